/*
 * Runs an OkHttp call from a coroutine and turns its reply into a NewsDTO. The callback resumes
 * the suspended caller, and cancelling the coroutine cancels the request. On success, the
 * decrypted response is decoded by comparing the fixed result class with a series of special
 * types, and otherwise Gson parses the body as NewsDTO. A 204 reply, a non-2xx reply, a network
 * failure or any throwable raised while decoding resumes the caller with an exception. The
 * caller's onResponse receives the response handler before any decryption is done.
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
import com.ixvadex.moph.data.api.dto.NewsDTO
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.ResponseBody.Companion.asResponseBody

/**
 * The Call must not have been executed or enqueued before, because OkHttp rejects a second enqueue
 * on the same Call.
 */
suspend fun Call.performNewsCall(
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): NewsDTO {
    return suspendCancellableCoroutine<NewsDTO> { cont ->
        cont.invokeOnCancellation { this.cancel() }
        this.enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                try {
                    // The result class is always NewsDTO, and every class check below is a
                    // comparison against it.
                    val resultClass: Class<*> = NewsDTO::class.java
                    val responseHandler = ApiCallerResponseHandler(caller.gson)
                    // The handler is passed to the caller here, before any onDecrypt call below
                    // uses it.
                    caller.onResponse(responseHandler)
                    // Asking for a raw Response returns the decrypted response itself, without
                    // reading its body.
                    if (okhttp3.Response::class.java == resultClass) {
                        cont.resume(responseHandler.onDecrypt(response, encryption) as NewsDTO)
                    } else if (okhttp3.Headers::class.java == resultClass) {
                        // Asking for Headers returns only the headers, whatever the status code
                        // is.
                        cont.resume(response.headers as NewsDTO)
                    } else if (response.isSuccessful) {
                        if (resultClass == Ignored::class.java) {
                            // Ignored completes the call without decrypting or reading the body.
                            cont.resume(Ignored as NewsDTO)
                        } else {
                            // A 204 (No Content) response has no body to parse and is reported as an error
                            if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
                                // All of the body-reading branches below read from this decrypted
                                // copy rather than from the raw response.
                                val decryptedResponse = responseHandler.onDecrypt(
                                    response, encryption
                                )
                                val result: Any = if (Unit::class.java == resultClass) {
                                    Unit
                                } else if (okhttp3.ResponseBody::class.java == resultClass) {
                                    decryptedResponse.body!!
                                } else if (String::class.java == resultClass) {
                                    // A JSON body is parsed as a JsonElement. A bare JSON string
                                    // such as "ok" in quotes yields ok without the quotes, while
                                    // an object such as {"a":1} is written back out as JSON text.
                                    // Any other content type is returned as raw text.
                                    val contentType = decryptedResponse.body!!.contentType()
                                    if (contentType?.type == "application" && contentType.subtype == "json") {
                                        caller.gson.fromJson(
                                            decryptedResponse.body!!.charStream(),
                                            JsonElement::class.java
                                        ).let {
                                            if (it is JsonPrimitive && it.isString) {
                                                it.asString
                                            } else {
                                                caller.gson.toJson(it)
                                            }
                                        }
                                    } else {
                                        decryptedResponse.body!!.string()
                                    }
                                } else if (CharSequence::class.java == NewsDTO::class.java) {
                                    val contentType = decryptedResponse.body!!.contentType()
                                    if (contentType?.type == "application" && contentType.subtype == "json") {
                                        caller.gson.fromJson(
                                            decryptedResponse.body!!.charStream(),
                                            JsonElement::class.java
                                        ).let {
                                            if (it is JsonPrimitive && it.isString) {
                                                it.asString
                                            } else {
                                                caller.gson.toJson(it)
                                            }
                                        }
                                    } else if (contentType?.type == "text" && contentType.subtype == "html") {
                                        HtmlCompat.fromHtml(
                                            decryptedResponse.body!!.string(),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                                            null,
                                            null
                                        )
                                    } else {
                                        decryptedResponse.body!!.string()
                                    }
                                } else if (com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(
                                        NewsDTO::class.java
                                    )
                                ) {
                                    // A DataObject result is built from the body parsed as a
                                    // generic string-keyed map. A JSON body of null makes Gson
                                    // return null, so the !! that follows throws, and the catch
                                    // below reports that error to the caller.
                                    val map =
                                        caller.gson.fromJson<Map<String, Any?>>(
                                            decryptedResponse.body!!.charStream(),
                                            object : TypeToken<Map<String, Any?>>() {}.type
                                        )
                                    DataObject(map!!)
                                } else if (Collection::class.java.isAssignableFrom(NewsDTO::class.java) || Array<Any>::class.java.isAssignableFrom(
                                        NewsDTO::class.java
                                    )
                                ) {
                                    // For collection or array results, the first type argument
                                    // decides the decoding. When the element type is a DataObject,
                                    // each element is parsed as a map and wrapped in a DataObject,
                                    // and any other element type is parsed directly as NewsDTO.
                                    when (val typeArgument = (object :
                                        TypeToken<NewsDTO>() {}.type as java.lang.reflect.ParameterizedType).actualTypeArguments[0]) {
                                        is Class<*> -> if (com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(
                                                typeArgument
                                            )
                                        ) {
                                            caller.gson.fromJson<List<Map<String, Any?>>>(
                                                decryptedResponse.body!!.charStream(),
                                                object :
                                                    TypeToken<List<Map<String, Any?>>>() {}.type
                                            )!!.map { DataObject(it) }
                                        } else {
                                            caller.gson.fromJson<NewsDTO>(
                                                decryptedResponse.body!!.charStream(),
                                                object : TypeToken<NewsDTO>() {}.type
                                            )
                                        }
                                        is java.lang.reflect.WildcardType -> when {
                                            // This handles a wildcard element type such as out
                                            // DataObject by checking whether any of its upper
                                            // bounds is a DataObject class.
                                            typeArgument.upperBounds.any { type ->
                                                type is Class<*> && com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(
                                                    type
                                                )
                                            } -> caller.gson.fromJson<List<Map<String, Any?>>>(
                                                decryptedResponse.body!!.charStream(),
                                                object :
                                                    TypeToken<List<Map<String, Any?>>>() {}.type
                                            )!!.map { DataObject(it) }
                                            else -> caller.gson.fromJson<NewsDTO>(
                                                decryptedResponse.body!!.charStream(),
                                                object : TypeToken<NewsDTO>() {}.type
                                            )
                                        }
                                        else -> caller.gson.fromJson<NewsDTO>(
                                            decryptedResponse.body!!.charStream(),
                                            object : TypeToken<NewsDTO>() {}.type
                                        )
                                    }!!
                                } else {
                                    // This is the general path. The TypeToken subclass keeps the
                                    // full generic type of NewsDTO available at runtime so Gson
                                    // can read it, and a JSON null body fails at the !! check.
                                    caller.gson.fromJson<NewsDTO>(
                                        decryptedResponse.body!!.charStream(),
                                        object : TypeToken<NewsDTO>() {}.type
                                    )!!
                                }
                                cont.resume(result as NewsDTO)
                            } else {
                                // A 204 reply carries no body to decode, so the original response
                                // is wrapped in an ApiCallerException.
                                cont.resumeWithException(ApiCallerException(response))
                            }
                        }
                    } else {
                        // The error body is read fully into memory and rebuilt with its original
                        // content type and length. This lets whoever handles the
                        // ApiCallerException read it after this callback has returned. A response
                        // with no body throws at the !! check and goes to the catch below.
                        val errResponse =
                            response.newBuilder().body(response.body!!.let {
                                it.source().let {
                                    val buffer = okio.Buffer();it.readAll(buffer);buffer
                                }.asResponseBody(it.contentType(), it.contentLength())
                            }).build()
                        cont.resumeWithException(ApiCallerException(errResponse))
                    }
                } catch (t: Throwable) {
                    // The response is closed on every failure path to release the connection. The
                    // throwable is passed to throwIfFatal first, and if that returns normally, the
                    // coroutine is resumed with it.
                    response.close()
                    caller.throwIfFatal(t)
                    cont.resumeWithException(t)
                }
            }

            // OkHttp calls this for network errors and for cancelled calls. Anything thrown while
            // resuming goes through throwIfFatal and is then printed, rather than thrown into
            // OkHttp's dispatcher thread.
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                try {
                    cont.resumeWithException(e)
                } catch (t: Throwable) {
                    caller.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
        })
    }
}
