/*
 * Turns an OkHttp Call into a suspending function: the call is enqueued, the coroutine suspends,
 * and the Callback resumes it with a value of the reified type T or with an exception. On each
 * response a new ApiCallerResponseHandler is built from the caller's Gson and passed to
 * caller.onResponse before its onDecrypt produces the response that is actually read. The result
 * is chosen first by T (raw Response or Headers), then by HTTP status, then by T together with the
 * body's content type. Unsuccessful responses, and successful 204s requested as anything except
 * Response, Headers or Ignored, end as ApiCallerException, while transport failures resume with
 * their IOException.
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

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection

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
 * Enqueues the call and suspends until it completes, converting the response into [T]
 * according to the requested type and the response content type.
 */
internal suspend inline fun <reified T : Any> Call.performCall(
    caller: ApiCaller,
    responseDecryption: ApiCallerEncryption
): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        // Cancelling the coroutine cancels the OkHttp call through invokeOnCancellation; enqueue
        // runs the request on OkHttp's dispatcher, so both callbacks run off the calling thread.
        enqueue(
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Any throwable raised while decoding, including Gson parse errors and failed
                    // !! checks, is caught below and resumes the coroutine with it.
                    try {
                        // The handler reaches caller.onResponse before onDecrypt is called on it.
                        val responseHandler =
                            ApiCallerResponseHandler(caller.gson).also { caller.onResponse(it) }
                        when {
                            // Response and Headers are returned whatever the status code, and
                            // nothing here closes the returned Response's body.
                            T::class == Response::class -> {
                                @Suppress("UNCHECKED_CAST")
                                continuation.resume(responseHandler.onDecrypt(response, responseDecryption) as T)
                            }
                            T::class == Headers::class -> {
                                // Only the headers are needed, so the body is closed here to
                                // release the connection.
                                response.body?.close()
                                @Suppress("UNCHECKED_CAST")
                                continuation.resume(response.headers as T)
                            }
                            // From here T is neither Response nor Headers, and only 2xx codes go
                            // on to decoding.
                            response.isSuccessful -> {
                                when {
                                    // Ignored discards the body even when the response carries
                                    // content.
                                    T::class == Ignored::class -> {
                                        response.body?.close()
                                        @Suppress("UNCHECKED_CAST")
                                        continuation.resume(Ignored as T)
                                    }
                                    // A 204 asked for as any other type skips this branch and
                                    // resumes with ApiCallerException.
                                    response.code != HttpURLConnection.HTTP_NO_CONTENT -> {
                                        val decryptedResponse = responseHandler.onDecrypt(response, responseDecryption)
                                        @Suppress("IMPLICIT_CAST_TO_ANY")
                                        val result = when {
                                            T::class == Unit::class -> Unit.also { decryptedResponse.body?.close(); response.body?.close() }
                                            // The body is returned unread and unclosed, so closing
                                            // it is up to the caller.
                                            T::class == ResponseBody::class -> decryptedResponse.body
                                            T::class == String::class -> {
                                                val type = decryptedResponse.body!!.contentType()
                                                // Only an exact application/json type takes the JSON
                                                // path; application/problem+json has subtype
                                                // problem+json and is returned as plain text.
                                                if (type?.type == "application" && type.subtype == "json") {
                                                    // JSON string literals are unwrapped, anything else is re-serialized
                                                    val element = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
                                                    // A body of "ok" including the quotes yields ok,
                                                    // while {"a":1} is returned as Gson's serialization
                                                    // of the parsed tree.
                                                    if (element is JsonPrimitive && element.isString) {
                                                        element.asString
                                                    } else {
                                                        caller.gson.toJson(element)
                                                    }
                                                } else {
                                                    // With no content type or any non-JSON type, the
                                                    // text comes from OkHttp's string().
                                                    decryptedResponse.body!!.string()
                                                }
                                            }
                                            // CharSequence follows the String rules and adds
                                            // text/html, which HtmlCompat turns into a styled
                                            // Spanned in legacy mode instead of returning raw
                                            // markup.
                                            T::class == CharSequence::class -> {
                                                val type = decryptedResponse.body!!.contentType()
                                                if (type?.type == "application" && type.subtype == "json") {
                                                    val element = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
                                                    if (element is JsonPrimitive && element.isString) {
                                                        element.asString
                                                    } else {
                                                        caller.gson.toJson(element)
                                                    }
                                                } else if (type?.type == "text" && type.subtype == "html") {
                                                    HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                                                } else {
                                                    decryptedResponse.body!!.string()
                                                }
                                            }
                                            // Any T assignable to DataObject is built by parsing
                                            // the body as a string-keyed map and passing it to the
                                            // DataObject constructor; a body that parses to null
                                            // fails the !! check and reaches the catch.
                                            DataObject::class.java.isAssignableFrom(T::class.java) -> {
                                                val map = caller.gson.fromJson(decryptedResponse.body!!.charStream(), MapTypeToken())
                                                DataObject(map!!)
                                            }
                                            // The element type is T's first type argument when T
                                            // is parameterized, otherwise the array component
                                            // type.
                                            Collection::class.java.isAssignableFrom(T::class.java) || Array<Any>::class.java.isAssignableFrom(T::class.java) -> {
                                                // Element type decides whether items are wrapped as DataObject
                                                val elementType = (object : TypeToken<T>() {}.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: T::class.java.componentType
                                                when {
                                                    // Each parsed map becomes a DataObject, and the list
                                                    // is then turned into an array when T is an array,
                                                    // into a mutable set when T is a Set, or returned as
                                                    // a list.
                                                    elementType is Class<*> && DataObject::class.java.isAssignableFrom(elementType) -> {
                                                        caller.gson.fromJson(decryptedResponse.body!!.charStream(), MapListTypeToken())!!
                                                            .map { DataObject(it) }.let { if (T::class.java.isArray) it.toTypedArray() else if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it }
                                                    }
                                                    // A wildcard can only come from a type argument,
                                                    // never from an array component, so only the Set
                                                    // conversion applies here.
                                                    elementType is WildcardType && elementType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) } -> {
                                                        caller.gson.fromJson(decryptedResponse.body!!.charStream(), MapListTypeToken2())!!
                                                            .map { DataObject(it) }.let { if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it }
                                                    }
                                                    else -> {
                                                        // Other element types are left to Gson with the full
                                                        // generic type of T, so Gson builds the collection
                                                        // or array itself.
                                                        caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                                                    }
                                                }
                                            }
                                            else -> caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                                        }
                                        @Suppress("UNCHECKED_CAST")
                                        continuation.resume(result as T)
                                    }
                                    else -> continuation.resumeWithException(ApiCallerException(response))
                                }
                            }
                            else -> {
                                // Copy the error body so it stays readable after this callback returns
                                val responseBody = response.body!!
                                // readAll drains the whole error body into memory, and the copy
                                // keeps the original content type and length.
                                val buffer =
                                    Buffer().also { responseBody.source().readAll(it) }
                                val publicResponse = response.newBuilder()
                                    .body(buffer.asResponseBody(responseBody.contentType(), responseBody.contentLength()))
                                    .build()
                                // ApiCallerException receives the rebuilt response backed by the
                                // buffer.
                                continuation.resumeWithException(ApiCallerException(publicResponse))
                            }
                        }
                    } catch (e: Throwable) {
                        // throwIfFatal runs first; if it throws, the coroutine is not resumed from
                        // this catch.
                        caller.throwIfFatal(e)
                        continuation.resumeWithException(e)
                    }
                }

                // Network errors, timeouts and cancellation arrive as IOException and are rethrown
                // at the suspension point.
                override fun onFailure(call: Call, e: IOException) {
                    try {
                        continuation.resumeWithException(e)
                    } catch (t: Throwable) {
                        // A throwable from resuming goes to caller.throwIfFatal and is otherwise
                        // only printed instead of propagating out of the callback.
                        caller.throwIfFatal(t)
                        t.printStackTrace()
                    }
                }
            }
        )
    }
