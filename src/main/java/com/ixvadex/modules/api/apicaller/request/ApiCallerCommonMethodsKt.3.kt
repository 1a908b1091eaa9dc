/*
 * Turns an OkHttp Call into a suspending call: it enqueues the call asynchronously and converts
 * the reply into the reified type T that the caller asks for. For each response, a new
 * ApiCallerResponseHandler built from the caller's Gson is first given to caller.onResponse and
 * then used to decrypt the response. The requested class selects the result: raw Response,
 * Headers, Ignored, Unit, ResponseBody, text, DataObject, collections, or plain Gson decoding.
 * Transport failures, non-2xx codes and a 204 without Ignored resume the coroutine with an
 * exception, and cancelling the coroutine cancels the call.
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

suspend inline fun <reified T : Any> Call.performCall(caller: ApiCaller, responseDecryption: ApiCallerEncryption): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { this@performCall.cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            try {
                continuation.resumeWithException(e)
            } catch (t: Throwable) {
                // A throwable raised while resuming is passed to caller.throwIfFatal and, if that
                // returns, only printed, so it does not escape into OkHttp's callback.
                caller.throwIfFatal(t)
                t.printStackTrace()
            }
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // caller.onResponse receives this handler before onDecrypt is called on it below.
                val handler = ApiCallerResponseHandler(caller.gson)
                caller.onResponse(handler)

                when {
                    // Checked before the status code, so any code yields the decrypted Response;
                    // it is left open, and whoever receives it owns and must close it.
                    Response::class.java == T::class.java -> continuation.resume(handler.onDecrypt(response, responseDecryption) as T)

                    // Headers are returned for any status code, and the response is closed because
                    // its body is not needed.
                    Headers::class.java == T::class.java -> continuation.resume(response.headers.also { response.close() } as T)

                    // Every remaining type is produced only for 2xx codes; all other codes go to
                    // the final branch.
                    response.isSuccessful -> when {
                        // Ignored closes the response and succeeds even for a 204.
                        Ignored::class.java == T::class.java -> continuation.resume(Ignored.also { response.close() } as T)

                        // A 204 has no body to decode, so for every type except Ignored it falls
                        // to the ApiCallerException branch.
                        response.code != 204 -> {
                            val successResponse = handler.onDecrypt(response, responseDecryption)
                            continuation.resume(when {
                                T::class.java == Unit::class.java -> Unit.also { successResponse.close() } as T

                                // The body is returned unread and open; the receiver must close
                                // it.
                                T::class.java == ResponseBody::class.java -> successResponse.body as T

                                // With a JSON media type, a top-level JSON string such as "abc" is
                                // unwrapped to abc, and any other JSON is re-serialized by Gson. A
                                // missing or non-JSON content type returns the raw text.
                                T::class.java == String::class.java -> run {
                                    val mediaType = successResponse.body.contentType()
                                    when {
                                        mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                            val json = caller.gson.fromJson(successResponse.body.charStream(), JsonElement::class.java)
                                            if (json is JsonPrimitive && json.isString) json.asString else caller.gson.toJson(json)
                                        }
                                        else -> successResponse.body.string()
                                    }
                                } as T

                                // Same as String, except that text/html is rendered with
                                // HtmlCompat in legacy mode into styled text.
                                T::class.java == CharSequence::class.java -> run {
                                    val mediaType = successResponse.body.contentType()
                                    when {
                                        mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                            val json = caller.gson.fromJson(successResponse.body.charStream(), JsonElement::class.java)
                                            if (json is JsonPrimitive && json.isString) json.asString else caller.gson.toJson(json)
                                        }
                                        mediaType?.type == "text" && mediaType.subtype == "html" -> HtmlCompat.fromHtml(successResponse.body.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as T
                                        else -> successResponse.body.string()
                                    }
                                } as T

                                // The body must be a JSON object. A body that decodes to null
                                // makes the !! below throw, and the outer catch turns that into an
                                // exception for the caller.
                                DataObject::class.java.isAssignableFrom(T::class.java) -> successResponse.body.let {
                                    val jsonMap = caller.gson.fromJson<Map<String, Any>>(it.charStream(), object : TypeToken<Map<String, Any>>() {})
                                    DataObject(jsonMap!!) as T
                                }

                                Collection::class.java.isAssignableFrom(T::class.java) || Array<Any>::class.java.isAssignableFrom(T::class.java) -> {
                                    // The element type of T decides whether items are wrapped as DataObject
                                    val type = object : TypeToken<T>() {}.type
                                    // For List<DataObject> the type is parameterized and its first
                                    // argument is used. For an array type, the element is the raw
                                    // class's component type.
                                    val elementType = if (type is ParameterizedType) type.actualTypeArguments[0] else TypeToken.get(type).rawType.componentType
                                    when (elementType) {
                                        is Class<*> ->
                                            when {
                                                // Each JSON object is wrapped in a DataObject. The
                                                // list is then converted to an array when T is an
                                                // array, to a mutable set when T is a Set, and left
                                                // as a list otherwise.
                                                DataObject::class.java.isAssignableFrom(elementType) -> {
                                                    successResponse.body.let {
                                                        val jsonList = caller.gson.fromJson<List<Map<String, Any>>>(it.charStream(), object : TypeToken<List<Map<String, Any>>>() {})!!
                                                        jsonList.map { element ->
                                                            DataObject(element)
                                                        }.let { list -> if (T::class.java.isArray) list.toTypedArray() else if (Set::class.java.isAssignableFrom(T::class.java)) list.toMutableSet() else list } as T
                                                    }
                                                }

                                                else -> successResponse.body.let {
                                                    // Element classes other than DataObject are decoded
                                                    // by Gson directly into T.
                                                    caller.gson.fromJson<T>(it.charStream(), object : TypeToken<T>() {})
                                                }
                                            }

                                        is WildcardType ->
                                            when {
                                                // Kotlin's covariant List<out E> can appear as a
                                                // wildcard such as ? extends DataObject, so the
                                                // upper bounds are checked instead. This branch has
                                                // no array conversion.
                                                elementType.upperBounds.firstOrNull {
                                                    it is Class<*> && DataObject::class.java.isAssignableFrom(it)
                                                } != null -> {
                                                    successResponse.body.let {
                                                        val jsonList = caller.gson.fromJson<List<Map<String, Any>>>(it.charStream(), object : TypeToken<List<Map<String, Any>>>() {})!!

                                                        jsonList.map { element ->
                                                            DataObject(element) as Any
                                                        }.let { list -> if (Set::class.java.isAssignableFrom(T::class.java)) list.toMutableSet() else list } as T
                                                    }
                                                }

                                                else -> successResponse.body.let {
                                                    caller.gson.fromJson<T>(it.charStream(), object : TypeToken<T>() {})
                                                }
                                            }

                                        else -> successResponse.body.let { caller.gson.fromJson<T>(it.charStream(), object : TypeToken<T>() {}) }
                                    }!!
                                }

                                else -> successResponse.body.let {
                                    // Every other type goes straight through Gson, and a null
                                    // result throws here.
                                    caller.gson.fromJson<T>(it.charStream(), object : TypeToken<T>() {})!!
                                }
                            })
                        }

                        else -> continuation.resumeWithException(ApiCallerException(response))
                    }

                    else -> {
                        // Copy the error body into memory so the exception can still read it
                        val body = response.body
                        val buffer = Buffer()
                        // readAll drains the whole error body from the network into memory, so the
                        // exception does not depend on the open connection.
                        body.source().readAll(buffer)
                        // The copy keeps the original content type and length on a rebuilt
                        // response.
                        val bufferedResponse = response.newBuilder()
                            .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                            .build()
                        continuation.resumeWithException(ApiCallerException(bufferedResponse))
                    }
                }
            } catch (t: Throwable) {
                // Decoding errors, body read failures and !! null failures are checked by
                // throwIfFatal and then delivered to the suspended caller.
                caller.throwIfFatal(t)
                continuation.resumeWithException(t)
            }
        }
    })
}
