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
import com.ixvadex.moph.data.api.dto.NurseriesListDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Suspends until the enqueued call finishes, then resumes with the decoded body or a failure.
 * Cancelling the coroutine also cancels the HTTP call.
 */
suspend inline fun performCall(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): NurseriesListDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CancelNurseriesListCall(call))
        call.enqueue(object : Callback {
            @Suppress("UNCHECKED_CAST")
            override fun onResponse(call: Call, response: Response) {
                try {
                    val gson = caller.gson
                    val handler = ApiCallerResponseHandler(gson)
                    caller.onResponse.invoke(handler)
                    // Branches are checked in order, so the raw Response and Headers cases come
                    // before the success check and also apply to non-2xx responses.
                    when {
                        Response::class.java == NurseriesListDTO::class.java ->
                            continuation.resumeWith(Result.success(handler.onDecrypt.invoke(response, encryption) as NurseriesListDTO))
                        Headers::class.java == NurseriesListDTO::class.java ->
                            continuation.resumeWith(Result.success(response.headers as NurseriesListDTO))
                        // A 2xx response with code 204 fails with ApiCallerException, because it
                        // has no content to decode. The only exception is an Ignored target, which
                        // succeeds without reading the body.
                        response.isSuccessful -> continuation.resumeWith(
                            if (NurseriesListDTO::class.java == Ignored::class.java)
                                Result.success(Ignored as NurseriesListDTO)
                            else if (response.code == HttpURLConnection.HTTP_NO_CONTENT)
                                Result.failure(ApiCallerException(response))
                            else Result.success(
                                handler.onDecrypt.invoke(response, encryption).run {
                                    when {
                                        Unit::class.java == NurseriesListDTO::class.java -> Unit
                                        ResponseBody::class.java == NurseriesListDTO::class.java -> body
                                        String::class.java == NurseriesListDTO::class.java -> {
                                            val contentType = body!!.contentType()
                                            // A JSON string primitive is unwrapped and any other
                                            // JSON is re-serialized. For example, a body "\"ok\""
                                            // gives ok, and {"a":1} gives {"a":1}.
                                            if ((contentType?.type == "application") && (contentType.subtype == "json")) caller.gson.fromJson(body!!.charStream(), JsonElement::class.java).let {
                                                if (it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it)
                                            } else body!!.string()
                                        }
                                        // Same as the String case, except that text/html is
                                        // rendered to styled text in legacy mode instead of being
                                        // returned raw.
                                        CharSequence::class.java == NurseriesListDTO::class.java -> {
                                            val contentType = body!!.contentType()
                                            if ((contentType?.type == "application") && (contentType.subtype == "json")) caller.gson.fromJson(body!!.charStream(), JsonElement::class.java).let {
                                                if (it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it)
                                            } else if ((contentType?.type == "text") && (contentType.subtype == "html")) HtmlCompat.fromHtml(
                                                body!!.string(),
                                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                null,
                                                null
                                            )
                                            else body!!.string()
                                        }
                                        // The body must be a JSON object; it is parsed into a map
                                        // and wrapped.
                                        DataObject::class.java.isAssignableFrom(NurseriesListDTO::class.java) ->
                                            DataObject(caller.gson.fromJson<Map<String, Any?>>(body!!.charStream(), NurseriesListMapTypeToken().type)!!) as NurseriesListDTO
                                        Collection::class.java.isAssignableFrom(NurseriesListDTO::class.java)
                                                || Array<Any>::class.java.isAssignableFrom(NurseriesListDTO::class.java) -> {
                                            // The element type comes from the token's first type
                                            // argument and decides whether elements are wrapped as
                                            // DataObject.
                                            val typeArg = (NurseriesListElementTypeToken().type as ParameterizedType).actualTypeArguments[0]
                                            if (typeArg is Class<*> && DataObject::class.java.isAssignableFrom(typeArg))
                                                caller.gson.fromJson<List<Map<String, Any?>>>(body!!.charStream(), NurseriesListMapListTypeToken().type)!!.map { DataObject(it) } as NurseriesListDTO
                                            else if (typeArg is WildcardType) {
                                                // For a wildcard, any DataObject upper bound selects
                                                // the map-list parse. Otherwise the whole body is
                                                // parsed with the wildcard token.
                                                typeArg.upperBounds.find { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }
                                                    ?.run {
                                                        caller.gson.fromJson<List<Map<String, Any?>>>(body!!.charStream(), NurseriesListWildcardMapListTypeToken().type)!!
                                                            .map { DataObject(it) }
                                                    } ?: caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListWildcardTypeToken().type)
                                            } else caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListValueTypeToken().type)
                                        }
                                        else -> caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListValueTypeToken().type)
                                    }
                                } as NurseriesListDTO
                            )
                        )
                        else -> continuation.resumeWith(Result.failure(ApiCallerException(response.run {
                            // copy the error body into memory before handing the response on
                            val body = body!!
                            // The rebuilt body keeps the original content type and declared
                            // length, so the exception can still be read after the network stream
                            // is consumed.
                            val context = Buffer()
                            body.source().readAll(context)
                            newBuilder().body(
                                context.asResponseBody(
                                    body.contentType(),
                                    body.contentLength()
                                )
                            ).build()
                        })))
                    }
                } catch (e: Throwable) {
                    // Fatal throwables propagate. Any other error, including a parse failure,
                    // resumes the coroutine as a failure.
                    caller.throwIfFatal(e)
                    continuation.resumeWith(Result.failure(e))
                }
            }

            // Called when no response was received, for example on a connection error or
            // cancellation.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    continuation.resumeWith(Result.failure(e))
                } catch (e: Throwable) {
                    caller.throwIfFatal(e)
                    // A throwing resume is logged so it does not escape the OkHttp callback
                    // thread.
                    e.printStackTrace()
                }
            }
        })
    }
}
