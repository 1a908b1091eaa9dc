/*
 * Turns an OkHttp call into a suspending request: the call is enqueued, and cancelling the
 * coroutine cancels the call. On a response, an ApiCallerResponseHandler is built from the
 * caller's Gson and handed to caller.onResponse. Its onDecrypt then turns the raw response into
 * the processed one using the given encryption. The value returned depends on the target class:
 * the response itself, its headers, the Ignored marker, Unit, the body, text, DataObject forms, or
 * a plain Gson parse. Non-success statuses and 204 become ApiCallerException, and transport
 * failures and thrown errors resume the coroutine as exceptions.
 */
package com.ixvadex.moph.data.api

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.ixvadex.moph.data.api.dto.NurserySectionDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Enqueues this call and suspends until its response is mapped to a [NurserySectionDTO].
 */
@Suppress("UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog")
suspend fun Call.getNurserySectionCall(caller: ApiCaller, encryption: ApiCallerEncryption): NurserySectionDTO = suspendCancellableCoroutine { continuation ->

    continuation.invokeOnCancellation { cancel() }
    // The callback runs on OkHttp's thread, and every path below ends by resuming the continuation
    // with a value or an exception.
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {

            try {
                val gson = caller.gson

                val handler = ApiCallerResponseHandler(gson)
                caller.onResponse(handler)

                // These identity checks come before the status check, so a Response or Headers
                // target is returned even for error statuses.
                if (NurserySectionDTO::class.java == Response::class.java) {
                    return continuation.resume(handler.onDecrypt.invoke(response, encryption) as NurserySectionDTO)
                }

                if (NurserySectionDTO::class.java == Headers::class.java) {
                    return continuation.resume(response.headers as NurserySectionDTO)
                }

                if (!response.isSuccessful) {

                    // Copy the error body so it can still be read after this callback returns
                    return continuation.resumeWithException(ApiCallerException(response.newBuilder().body(response.body!!.let { body ->
                        Buffer().also { body.source().readAll(it) }.asResponseBody(body.contentType(), body.contentLength())
                    }).build()))
                }

                // The Ignored target skips body parsing but only after the status check, so errors
                // still throw.
                if (NurserySectionDTO::class.java == Ignored::class.java) {
                    return continuation.resume(Ignored as NurserySectionDTO)
                }

                // A 204 passes isSuccessful but has no body to map, so it is turned into an
                // exception here.
                if (response.code == HTTP_NO_CONTENT)
                    return continuation.resumeWithException(ApiCallerException(response))

                val processedResponse = handler.onDecrypt.invoke(response, encryption)
                // The finally block closes both the processed and raw responses unless a
                // ResponseBody target is returned, in which case the caller owns the open body.
                val returnObject = (try { when (NurserySectionDTO::class.java) {
                    Unit::class.java -> Unit
                    ResponseBody::class.java -> processedResponse.body
                    // For JSON bodies, a top-level string is unwrapped, so "ok" in quotes yields
                    // ok, while an object such as {"a":1} is re-serialized by gson.toJson. Other
                    // content types, or no content type via the elvis fallback, give the raw text.
                    String::class.java -> processedResponse.body!!.contentType()?.run { if (type == "application" && subtype == "json") gson.fromJson<JsonElement>(processedResponse.body!!.charStream(), JsonElement::class.java).let { if (it is JsonPrimitive && it.isString) it.asString else gson.toJson(it) } else processedResponse.body!!.string() }
                        ?: processedResponse.body!!.string()
                    // Same as the String case, except that text/html is converted to styled text
                    // by HtmlCompat.fromHtml in legacy mode.
                    CharSequence::class.java -> processedResponse.body!!.contentType()?.run { if (type == "application" && subtype == "json") gson.fromJson<JsonElement>(processedResponse.body!!.charStream(), JsonElement::class.java).let { if (it is JsonPrimitive && it.isString) it.asString else gson.toJson(it) } else if (type == "text" && subtype == "html") HtmlCompat.fromHtml(processedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) else processedResponse.body!!.string() }
                        ?: processedResponse.body!!.string()
                    else -> when {
                        // A DataObject target reads the body as a JSON object into Map<String,
                        // Any> and wraps it.
                        DataObject::class.java.isAssignableFrom(NurserySectionDTO::class.java) -> DataObject(gson.fromJson(processedResponse.body!!.charStream(), StringMapTypeToken()))
                        Collection::class.java.isAssignableFrom(NurserySectionDTO::class.java) || Array<Any>::class.java.isAssignableFrom(NurserySectionDTO::class.java) -> {
                            // The element type is the first type argument of the target's generic
                            // type, which this cast requires to be parameterized.
                            val genericType = (object : TypeToken<NurserySectionDTO>() {}.type as ParameterizedType).actualTypeArguments[0]
                            if (genericType is Class<*> && DataObject::class.java.isAssignableFrom(genericType))
                                gson.fromJson(processedResponse.body!!.charStream(), MapListTypeToken())!!.map { map -> DataObject(map) }
                            else if (genericType is WildcardType)
                                // For a wildcard element such as out DataObject, a DataObject
                                // upper bound gives a list of wrapped maps. Otherwise the body is
                                // parsed as the full target type.
                                genericType.upperBounds.find { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }?.let { gson.fromJson(processedResponse.body!!.charStream(), MapListTypeToken2())!!.map { map -> DataObject(map) } }
                                    ?: gson.fromJson(processedResponse.body!!.charStream(), object : TypeToken<NurserySectionDTO>() {})
                            else
                                gson.fromJson(processedResponse.body!!.charStream(), object : TypeToken<NurserySectionDTO>() {})
                        }
                        else -> gson.fromJson(processedResponse.body!!.charStream(), object : TypeToken<NurserySectionDTO>() {})
                    }
                } } finally { if (NurserySectionDTO::class.java != ResponseBody::class.java) { processedResponse.close(); response.close() } }) as NurserySectionDTO

                continuation.resume(returnObject)

            } catch (t: Throwable) {
                // throwIfFatal sees the throwable first, and if it returns, the throwable is
                // delivered to the suspended caller.
                caller.throwIfFatal(t)
                continuation.resumeWithException(t)
            }
        }

        // Transport failures such as timeouts or refused connections arrive here as IOException.
        override fun onFailure(call: Call, e: IOException) {
            try {
                continuation.resumeWithException(e)
            } catch (error: Throwable) {
                // A throw while resuming goes through throwIfFatal and is then only printed, not
                // rethrown from the callback.
                caller.throwIfFatal(error)
                error.printStackTrace()
            }
        }
    })
}
