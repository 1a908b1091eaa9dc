/*
 * Turns an OkHttp call into a suspending result and decodes the response into whatever type the
 * caller asks for. awaitResponse enqueues the call, builds a response handler from the caller's
 * gson and picks a path by the reified type: raw Response, Headers, Ignored or a decoded body,
 * while failed statuses become ApiCallerException carrying a buffered copy of the body. decodeBody
 * maps the target type to a reading strategy, using readBodyAsString for text and gson for the
 * rest, with special handling for DataObject and collections of it. Each path reads the body
 * stream at most once.
 */
package com.ixvadex.modules.api.apicaller.request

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
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Suspends until the enqueued call answers, and cancelling the coroutine cancels the call.
 * Response and Headers results are returned for any status; every other T is returned only for a
 * successful status, and a 204 fails unless T is Ignored, because there is no body to decode.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal suspend inline fun <reified T> Call.awaitResponse(
    caller: ApiCaller,
    responseDecryption: ApiCallerEncryption
): T {
    return suspendCancellableCoroutine {
        it.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: okhttp3.Response) {
                try {
                    with(caller) {
                        // A new handler is made for each response and passed to caller.onResponse
                        // before it is used for decryption.
                        ApiCallerResponseHandler(gson).also {
                            caller.onResponse(it)
                        }
                    }.let { handler ->
                        when {
                            // This test comes before isSuccessful, so asking for Response never
                            // throws on an error status.
                            T::class == Response::class -> {
                                @Suppress("UNCHECKED_CAST")
                                it.resume(handler.onDecrypt(response, responseDecryption) as T)
                            }
                            // Only the headers are kept and the response is closed, so the body is
                            // never read.
                            T::class == Headers::class -> it.resume(response.headers.also { response.close() } as T)
                            response.isSuccessful -> when {
                                T::class == Ignored::class -> {
                                    response.close()
                                    @Suppress("UNCHECKED_CAST")
                                    it.resume(Ignored as T)
                                }
                                // For example, 200 with a JSON body is decrypted and then decoded
                                // into T, while 204 reaches the exception branch below.
                                response.code != HttpURLConnection.HTTP_NO_CONTENT -> {
                                    it.resume(handler.onDecrypt(response, responseDecryption).decodeBody<T>(caller))
                                }
                                else -> {
                                    it.resumeWithException(ApiCallerException(response))
                                }
                            }
                            else -> {
                                // the error body is copied into a buffer so it stays readable after the call
                                response.body!!.let { responseBody ->
                                    Buffer().also { responseBody.source().readAll(it) }.let {
                                        // The copy keeps the original status and headers, but its
                                        // body is the in-memory buffer with the original content
                                        // type and length.
                                        response.newBuilder().body(
                                            it.asResponseBody(
                                                responseBody.contentType(),
                                                responseBody.contentLength()
                                            )
                                        )
                                    }.build()
                                }.let { errorResponse ->
                                    it.resumeWithException(ApiCallerException(errorResponse))
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Exceptions from handling or decoding go to throwIfFatal first; if it
                    // returns, they resume the coroutine with that error.
                    caller.throwIfFatal(e)
                    it.resumeWithException(e)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                try {
                    it.resumeWithException(e)
                } catch (e2: Throwable) {
                    // A throwable raised while resuming is checked by throwIfFatal and otherwise
                    // only printed, so it does not leave the callback.
                    caller.throwIfFatal(e2)
                    e2.printStackTrace()
                }
            }
        })
    }
}

/**
 * Exact classes are matched first, then assignability. Unit closes the response, and ResponseBody
 * hands over the unread body, which the receiver then has to close.
 */
internal inline fun <reified T> Response.decodeBody(caller: ApiCaller): T {
    return when (T::class) {
        Unit::class -> Unit.also { close() } as T
        ResponseBody::class -> body!! as T
        String::class -> readBodyAsString(caller) as T
        // JSON goes through readBodyAsString, HTML becomes styled text through HtmlCompat, and any
        // other or missing content type gives the raw string.
        CharSequence::class -> {
            body!!.contentType()?.let {
                when {
                    it.type == "application" && it.subtype == "json" -> readBodyAsString(caller) as T
                    it.type == "text" && it.subtype == "html" -> HtmlCompat.fromHtml(
                        body!!.string(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        null,
                        null
                    ) as T

                    else -> body!!.string() as T
                }
            } ?: body!!.string() as T
        }
        else -> when {
            // The top-level JSON object is read as Map<String, Any> and wrapped in a DataObject.
            DataObject::class.java.isAssignableFrom(T::class.java) -> {
                DataObject(
                    caller.gson.fromJson(
                        body!!.charStream(),
                        object : TypeToken<Map<String, Any>>() {}
                    )!!
                ) as T
            }
            Collection::class.java.isAssignableFrom(T::class.java)
                    || Array<Any>::class.java.isAssignableFrom(T::class.java) -> {
                // The element type comes from the generic argument, such as DataObject for
                // List<DataObject>; an array has no ParameterizedType, so its componentType is
                // used. A covariant argument can show up as a wildcard whose upper bound is the
                // element class, which the WildcardType branch handles. When no element is a
                // DataObject, null falls through to a plain gson decode with the full type T.
                @Suppress("UNCHECKED_CAST")
                when (
                    val argument = (object : TypeToken<T>() {}.type as? ParameterizedType)
                        ?.actualTypeArguments?.get(0) ?: T::class.java.componentType
                ) {
                    is Class<*> -> when {
                        DataObject::class.java.isAssignableFrom(argument) -> {
                            caller.gson.fromJson<List<Map<String, Any>>>(
                                body!!.charStream(),
                                object : TypeToken<List<Map<String, Any>>>() {}
                            )!!.map {
                                DataObject(it)
                            }.let { if (T::class.java.isArray) it.toTypedArray() else if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it } as T
                        }
                        else -> null
                    }
                    is WildcardType -> when {
                        argument.upperBounds.any {
                            it is Class<*> && DataObject::class.java.isAssignableFrom(it)
                        } -> {
                            caller.gson.fromJson<List<Map<String, Any>>>(
                                body!!.charStream(), object : TypeToken<List<Map<String, Any>>>() {}
                            )!!.map {
                                DataObject(it)
                            }.let { if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it } as T
                        }
                        else -> null
                    }
                    else -> null
                } ?: caller.gson.fromJson(body!!.charStream(), object : TypeToken<T>() {})!!
            }
            else -> caller.gson.fromJson(body!!.charStream(), object : TypeToken<T>() {})!!
        }
    }
}

/**
 * With application/json, a top-level JSON string is unwrapped, so the body "ok" in quotes yields
 * ok, while an object such as {"a":1} is written back out by gson. Any other content type returns
 * the body text unchanged.
 */
internal fun Response.readBodyAsString(caller: ApiCaller): String {
    return body!!.contentType().let {
        if (it?.type == "application" && it.subtype == "json")
            caller.gson.fromJson(body!!.charStream(), JsonElement::class.java).let { jsonElement ->
                if (
                    jsonElement is JsonPrimitive
                    && jsonElement.isString
                ) jsonElement.asString
                else caller.gson.toJson(jsonElement)
            }
        else body!!.string()
    }
}
