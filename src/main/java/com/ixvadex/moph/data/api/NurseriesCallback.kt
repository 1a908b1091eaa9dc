/*
 * Turns a finished OkHttp response into the NurseriesDTO result of a suspended coroutine, or into
 * an exception for it. Every response goes through a fresh ApiCallerResponseHandler that the
 * caller can set up before decryption. A fixed order of class checks on the target type picks how
 * the body is decoded: plain text, HTML, a Gson map wrapped in DataObject, lists or a direct Gson
 * parse. Each path resumes the continuation exactly once, either by returning early after an
 * exception or through the single resume at the end.
 */
package com.ixvadex.moph.data.api

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.ixvadex.moph.data.api.dto.NurseriesDTO
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the response converted to the expected result type,
 * or with an [ApiCallerException] for unsuccessful and empty (204) responses.
 */
class NurseriesCallback(
    private val caller: ApiCaller,
    private val encryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<NurseriesDTO>
) : Callback {

    /**
     * OkHttp calls this on its callback thread; the handler is built and passed to
     * caller.onResponse before anything is decoded, so settings the caller applies affect the
     * onDecrypt calls below.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val responseHandler = ApiCallerResponseHandler(caller.gson)
            caller.onResponse(responseHandler)
            // The Response and Headers targets are checked before isSuccessful, so they return
            // even for error status codes; every later target fails on a non-2xx status.
            val result = if (Response::class.java == NurseriesDTO::class.java) {
                @Suppress("unchecked_cast")
                (responseHandler.onDecrypt(response, encryption) as NurseriesDTO)
            } else if (Headers::class.java == NurseriesDTO::class.java) {
                @Suppress("unchecked_cast")
                (response.headers as NurseriesDTO)
            } else {
                // Order matters: errors come first, then Ignored, then 204, so an Ignored target
                // accepts an empty 204 without reading any body.
                when {
                    !response.isSuccessful -> {
                        // Buffer the error body so it can still be read from the exception.
                        val body = response.body!!
                        val buffer = Buffer().also { body.source().readAll(it) }
                        val errorResponse = response.newBuilder()
                            .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                            .build()
                        continuation.resumeWithException(ApiCallerException(errorResponse))
                        // The return skips the resume at the end of the try block, which would
                        // otherwise resume the continuation a second time.
                        return
                    }
                    Ignored::class.java == NurseriesDTO::class.java -> @Suppress(
                        "unchecked_cast"
                    )
                    (Ignored as NurseriesDTO)
                    response.code == 204 -> {
                        continuation.resumeWithException(ApiCallerException(response))
                        return
                    }
                    else -> {
                        // All branches below read from the decrypted response's body, never from
                        // the raw one, and each consumes that body once.
                        val successResponse = responseHandler.onDecrypt(response, encryption)
                        when {
                            Unit::class.java == NurseriesDTO::class.java -> @Suppress(
                                "unchecked_cast"
                            ) (Unit as NurseriesDTO)
                            ResponseBody::class.java == NurseriesDTO::class.java -> @Suppress(
                                "unchecked_cast"
                            )
                            (successResponse.body as NurseriesDTO)
                            // For JSON bodies, a top-level string is unwrapped, so the body "abc"
                            // in quotes yields abc without them; any other element is written back
                            // out through Gson, so {"a": 1} yields compact text {"a":1}. Non-JSON
                            // bodies are returned as raw text.
                            NurseriesDTO::class.java == String::class.java -> @Suppress(
                                "unchecked_cast"
                            )
                            if (successResponse.body!!.contentType()?.type == "application" && successResponse.body!!.contentType()?.subtype == "json")
                                (caller.gson.fromJson(
                                    successResponse.body!!.charStream(),
                                    JsonElement::class.java
                                ).let { element ->
                                    if (element is JsonPrimitive && element.isString) {
                                        element.asString
                                    } else {
                                        caller.gson.toJson(element)
                                    }
                                } as NurseriesDTO)
                            else
                                (successResponse.body!!.string() as NurseriesDTO)
                            // Same JSON handling as the String target, with one more branch:
                            // text/html bodies become styled text through HtmlCompat in legacy
                            // mode.
                            NurseriesDTO::class.java == CharSequence::class.java -> @Suppress(
                                "unchecked_cast"
                            )
                            if (successResponse.body!!.contentType()?.type == "application" && successResponse.body!!.contentType()?.subtype == "json")
                                (caller.gson.fromJson(
                                    successResponse.body!!.charStream(),
                                    JsonElement::class.java
                                ).let { element ->
                                    if (element is JsonPrimitive && element.isString) {
                                        element.asString
                                    } else {
                                        caller.gson.toJson(element)
                                    }
                                } as NurseriesDTO)
                            else if (successResponse.body!!.contentType()?.type == "text" && successResponse.body!!.contentType()?.subtype == "html")
                                (HtmlCompat.fromHtml(
                                    successResponse.body!!.string(),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                ) as NurseriesDTO)
                            else
                                (successResponse.body!!.string() as NurseriesDTO)
                            // The body is parsed as a map through NurseriesMapToken and wrapped; a
                            // null parse result, such as a literal null body, fails the !! check
                            // and reaches the catch.
                            DataObject::class.java.isAssignableFrom(NurseriesDTO::class.java) -> @Suppress(
                                "unchecked_cast"
                            )
                            (DataObject(
                                caller.gson.fromJson(
                                    successResponse.body!!.charStream(),
                                    NurseriesMapToken()
                                )!!
                            ) as NurseriesDTO)
                            // The element type is read from the first type argument of
                            // NurseriesListToken and decides whether each parsed element is
                            // wrapped in a DataObject.
                            Collection::class.java.isAssignableFrom(NurseriesDTO::class.java) || Array<Any>::class.java.isAssignableFrom(
                                NurseriesDTO::class.java
                            ) -> @Suppress(
                                "unchecked_cast"
                            )
                            (
                                    when (val listType = (NurseriesListToken().type as ParameterizedType).actualTypeArguments[0]) {
                                        is Class<*> -> {
                                            // A concrete element class that is a DataObject is
                                            // parsed as a list of maps, and each map is wrapped;
                                            // any other class is parsed as is.
                                            if (DataObject::class.java.isAssignableFrom(listType)) {
                                                caller.gson.fromJson(
                                                    successResponse.body!!.charStream(),
                                                    NurseriesDataListToken()
                                                ).map { DataObject(it) }
                                            } else {
                                                caller.gson.fromJson(
                                                    successResponse.body!!.charStream(),
                                                    NurseriesPlainToken()
                                                )
                                            }
                                        }
                                        is WildcardType -> {
                                            // For a wildcard element type, such as "out
                                            // DataObject", only the upper bounds are checked; if
                                            // any bound is a DataObject class, the maps are
                                            // wrapped.
                                            if (listType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }) {
                                                caller.gson.fromJson(
                                                    successResponse.body!!.charStream(),
                                                    NurseriesWildcardListToken()
                                                ).map { DataObject(it) }
                                            } else {
                                                caller.gson.fromJson(
                                                    successResponse.body!!.charStream(),
                                                    NurseriesWildcardToken()
                                                )
                                            }
                                        }
                                        else -> caller.gson.fromJson(
                                            successResponse.body!!.charStream(),
                                            NurseriesPlainToken()
                                        )
                                    } as NurseriesDTO)
                            else -> caller.gson.fromJson(
                                successResponse.body!!.charStream(),
                                NurseriesDTOToken()
                            )!!
                        }
                    }
                }
            }
            // This is the only normal resume point, reached by every branch that did not return
            // early.
            continuation.resume(result)
        } catch (t: Throwable) {
            // Each failure goes to caller.throwIfFatal first; whatever it lets through is passed
            // to the coroutine as the failure.
            caller.throwIfFatal(t)
            continuation.resumeWithException(t)
        }
    }

    /**
     * OkHttp reports transport errors and call cancellation here, so the IOException goes directly
     * to the coroutine.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            continuation.resumeWithException(e)
        } catch (t: Throwable) {
            // Resuming can itself throw, for example on a continuation that already has a result;
            // there is nothing left to deliver such an error to, so after throwIfFatal it is only
            // printed.
            caller.throwIfFatal(t)
            t.printStackTrace()
        }
    }

}
