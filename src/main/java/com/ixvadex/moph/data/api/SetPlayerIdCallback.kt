/*
 * Completes the continuation created by await with the outcome of an OkHttp call. A network
 * failure resumes it with the IOException. A successful response other than 204 goes through the
 * response handler's onDecrypt with the given encryption, then resumes with Unit. A 204 or an
 * error status resumes with ApiCallerException; an error body is first copied into memory.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler

import java.io.IOException
import java.net.HttpURLConnection

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

import okio.Buffer

internal class SetPlayerIdCallback(
    private val caller: ApiCaller,
    private val encryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<Unit>
) : okhttp3.Callback {
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // Resuming a continuation that was already resumed throws, so the error is offered to
        // throwIfFatal and otherwise only printed.
        try {
            continuation.resumeWithException(e)
        } catch (e: Throwable) {
            caller.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    override fun onResponse(call: okhttp3.Call, response: Response) {
        try {
            val gson = caller.gson
            val responseHandler = ApiCallerResponseHandler(gson)
            // The caller gets the handler before any status check, so this happens for every
            // delivered response, failing ones included.
            caller.onResponse(responseHandler)

            if (response.isSuccessful) {
                // A 204 is treated as an error, so it resumes with ApiCallerException rather than
                // Unit.
                if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    continuation.resumeWithException(ApiCallerException(response))
                } else {
                    responseHandler.onDecrypt(response, encryption)
                    continuation.resume(Unit)
                }
            } else {
                // The !! throws if the error response has no body; the catch below then closes the
                // response and resumes with that exception.
                val body = response.body!!

                // copy the error body so the exception can still read it
                val clonedBodyBuffer = Buffer().apply { body.source().readAll(this) }
                // The copy keeps the original content type and length, so the rebuilt response
                // reads like the consumed one.
                val clonedBody =
                    clonedBodyBuffer.asResponseBody(body.contentType(), body.contentLength())
                val newResponse = response.newBuilder().body(clonedBody).build()
                continuation.resumeWithException(
                    ApiCallerException(
                        newResponse
                    )
                )
            }
        } catch (e: Throwable) {
            // Any throw from handling, a failing decrypt included, lands here; the response is
            // closed first so it is released even if throwIfFatal throws.
            response.close()
            caller.throwIfFatal(e)
            continuation.resumeWithException(e)
        }
    }
}
