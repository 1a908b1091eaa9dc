/*
 * Turns an OkHttp asynchronous Call into a suspending function whose result is converted to the
 * reified type T. The call is enqueued inside suspendCancellableCoroutine, and cancelling the
 * coroutine cancels the call. A transport failure resumes with the IOException. On a response,
 * onResponse picks a conversion path from T's class and the response status. Bodies pass through a
 * handler built from gson and onResponse and are decrypted with responseDecryption, then returned
 * raw, as text, as HTML Spanned, as DataObject wrappers or parsed by Gson, while unsuccessful
 * responses resume with an ApiCallerException over a buffered copy.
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
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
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
 * U, W and T must be reified so that T::class and the TypeToken<T> objects below see the caller's
 * actual type; the unchecked casts rely on the branch that matched T.
 */
internal suspend inline fun <reified U, reified W, reified T> ApiCaller<U, W, T>.performCall(
    call: Call,
    responseDecryption: ApiCallerEncryption<U>
): T {

    // The coroutine stays suspended here until one of the callbacks below resumes it; OkHttp runs
    // those callbacks on its own threads.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                try {
                    // resumeWithException can throw, for example if the continuation was already
                    // resumed, and the catch keeps that from escaping into OkHttp's callback
                    // thread.
                    continuation.resumeWithException(e)
                } catch (t: Throwable) {
                    // t goes to throwIfFatal first; after that the printed stack trace is the only
                    // trace left, since the continuation cannot take the error.
                    throwIfFatal(t)
                    t.printStackTrace()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A new handler is built for each response from the caller's gson and
                    // onResponse block; its onDecrypt is the only place responseDecryption is
                    // applied.
                    val responseHandler = ApiCallerResponseHandler<U, W>(gson).apply(onResponse)

                    // Order matters: Response and Headers are returned whatever the status, so
                    // callers asking for them also receive 4xx and 5xx responses, while every
                    // other type first needs a successful status.
                    when {
                        // The decrypted Response is returned unread, so the caller owns its body
                        // and has to close it.
                        T::class == Response::class -> {
                            continuation.resume(responseHandler.onDecrypt(response, responseDecryption) as T)
                        }
                        // Headers are already held by the Response object, so the body is closed
                        // to release the connection and nothing is read.
                        T::class == Headers::class -> {
                            response.close()
                            continuation.resume(response.headers as T)
                        }
                        // isSuccessful covers codes 200 to 299.
                        response.isSuccessful -> when {
                            // Ignored is checked before the 204 rule, so a 204 still succeeds when
                            // T is Ignored.
                            T::class == Ignored::class -> {
                                response.close()
                                continuation.resume(Ignored as T)
                            }
                            // A successful response without content is reported as a failure
                            response.code == 204 -> {
                                continuation.resumeWithException(ApiCallerException(response))
                            }
                            else -> {
                                // Every branch below except Unit asserts the body with !!, and a
                                // NullPointerException from a missing body is caught at the bottom
                                // and resumed as the failure.
                                val body = responseHandler
                                    .onDecrypt(response, responseDecryption)
                                    .body

                                // T::class is compared for exact equality, so only T exactly
                                // String or exactly CharSequence takes those text branches.
                                when (T::class) {
                                    Unit::class -> {
                                        // The content is discarded, but the body is still closed
                                        // so the connection is released.
                                        body?.close()
                                        @Suppress("UNCHECKED_CAST")
                                        continuation.resume(Unit as T)
                                    }
                                    // The raw body is handed over unread, and closing it becomes
                                    // the caller's job.
                                    ResponseBody::class -> {
                                        @Suppress("UNCHECKED_CAST")
                                        continuation.resume(body!! as T)
                                    }
                                    String::class -> {
                                        val contentType = body!!.contentType()

                                        when {
                                            // A top-level JSON string is unwrapped: a body of "hi"
                                            // with quotes yields hi without quotes, while an
                                            // object such as {"a":1} is turned back into JSON text
                                            // by gson.toJson.
                                            contentType?.type == "application"
                                                    && contentType.subtype == "json" -> {
                                                // use closes the body once Gson has parsed the
                                                // stream.
                                                val json = body.charStream().use { gson.fromJson(it, JsonElement::class.java) }

                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(
                                                    (when {
                                                        json is JsonPrimitive && json.isString -> json.asString
                                                        else -> gson.toJson(json)
                                                    }) as T
                                                )
                                            }
                                            else -> {
                                                // Any non-JSON content type, or none at all, is
                                                // returned as text; string() reads the whole body
                                                // and closes it.
                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(body.string() as T)
                                            }
                                        }
                                    }
                                    CharSequence::class -> {
                                        val contentType = body!!.contentType()

                                        when {
                                            contentType?.type == "application"
                                                    && contentType.subtype == "json" -> {
                                                val json = body.charStream().use { gson.fromJson(it, JsonElement::class.java) }

                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(
                                                    (when {
                                                        json is JsonPrimitive && json.isString -> json.asString
                                                        else -> gson.toJson(json)
                                                    }) as T
                                                )
                                            }
                                            // HTML is parsed into styled Spanned text in legacy
                                            // mode, with no image getter and no tag handler.
                                            contentType?.type == "text"
                                                    && contentType.subtype == "html" -> {

                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(
                                                    HtmlCompat.fromHtml(
                                                        body.string(),
                                                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                        null,
                                                        null
                                                    ) as T
                                                )
                                            }
                                            else -> {
                                                // Plain fallback for every other content type.
                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(body.string() as T)
                                            }
                                        }
                                    }
                                    else -> {
                                        when {
                                            // A top-level JSON object is parsed into a
                                            // string-keyed map and wrapped in one DataObject; a
                                            // null parse result makes map!! throw, and the outer
                                            // catch resumes with that exception.
                                            DataObject::class.java.isAssignableFrom(T::class.java) -> {
                                                val map = body!!.charStream().use {
                                                    gson.fromJson<Map<String, *>>(
                                                        it,
                                                        object : TypeToken<Map<String, *>>() {}
                                                    )
                                                }

                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(DataObject(map!!) as T)
                                            }
                                            // Only arrays of reference types are assignable to
                                            // Array<Any>; a primitive array such as IntArray goes
                                            // on to the generic Gson branch.
                                            Collection::class.java.isAssignableFrom(T::class.java) ||
                                                    Array<Any>::class.java.isAssignableFrom(T::class.java) -> {

                                                // Element type of the requested collection decides whether items are wrapped in DataObject
                                                val requestedType = object : TypeToken<T>() {}.type
                                                // For List<DataObject> the first type argument is
                                                // DataObject; a non-parameterized type stands for
                                                // itself, so Array<DataObject> yields the array
                                                // class itself and is left to Gson.
                                                val itemType = (requestedType as? ParameterizedType)
                                                    ?.actualTypeArguments?.get(0) ?: requestedType

                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(
                                                    when {
                                                        // Both DataObject branches return a Set when a Set was
                                                        // requested and a List otherwise.
                                                        itemType is Class<*>
                                                                && DataObject::class.java.isAssignableFrom(itemType) -> {

                                                            // A JSON array of objects becomes a list of maps
                                                            // with one DataObject per map, so
                                                            // [{"id":1},{"id":2}] gives two DataObjects, turned
                                                            // into a Set only when T is a Set.
                                                            body!!.charStream().use {
                                                                gson.fromJson<List<Map<String, *>>>(
                                                                    it,
                                                                    object : TypeToken<List<Map<String, *>>>() {}
                                                                )
                                                            }!!.map { DataObject(it) }.let {
                                                                if (Set::class.java.isAssignableFrom(T::class.java)) it.toSet() else it
                                                            }
                                                        }
                                                        // An item type that arrives as a wildcard, such as ?
                                                        // extends DataObject, is matched through its upper
                                                        // bounds and gets the same DataObject handling.
                                                        itemType is WildcardType
                                                                && itemType.upperBounds.any {
                                                            it is Class<*>
                                                                    && DataObject::class.java.isAssignableFrom(it)
                                                        } -> {

                                                            body!!.charStream().use {
                                                                gson.fromJson<List<Map<String, *>>>(
                                                                    it,
                                                                    object : TypeToken<List<Map<String, *>>>() {}
                                                                )
                                                            }!!.map { DataObject(it) }.let {
                                                                if (Set::class.java.isAssignableFrom(T::class.java)) it.toSet() else it
                                                            }
                                                        }
                                                        // Wildcards with other bounds, and every other item
                                                        // type, are deserialized by Gson with the full
                                                        // reified type.
                                                        itemType is WildcardType -> {
                                                            body!!.charStream().use { gson.fromJson(it, object : TypeToken<T>() {}) }!!
                                                        }
                                                        else -> {
                                                            body!!.charStream().use { gson.fromJson(it, object : TypeToken<T>() {}) }!!
                                                        }
                                                    } as T
                                                )
                                            }
                                            else -> {
                                                // Any other T is parsed by Gson with the full
                                                // reified type so its generic arguments are kept; a
                                                // null result, such as from a JSON null, makes !!
                                                // throw and resume exceptionally.
                                                @Suppress("UNCHECKED_CAST")
                                                continuation.resume(
                                                    body!!.charStream().use { gson.fromJson(it, object : TypeToken<T>() {}) }!!
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // Buffer the error body so it can still be read from the exception
                            val responseBody = response.body!!
                            // The error body is copied into memory because use below closes the
                            // original stream, which could not be read afterwards.
                            val source = Buffer()

                            // readAll drains the whole body into the buffer before use closes it.
                            responseBody.use { it.source().readAll(source) }
                            // The rebuilt response keeps status and headers but carries the
                            // buffered copy with the original content type and length, so the
                            // exception can expose the body after the connection is released.
                            val errorResponse = response.newBuilder()
                                .body(
                                    source.asResponseBody(
                                        responseBody.contentType(),
                                        responseBody.contentLength()
                                    )
                                )
                                .build()

                            continuation.resumeWithException(ApiCallerException(errorResponse))
                        }
                    }
                } catch (t: Throwable) {
                    // Parse failures, cast failures and failed !! checks become the coroutine's
                    // failure after throwIfFatal; without this catch they would escape onto
                    // OkHttp's thread and leave the coroutine suspended.
                    throwIfFatal(t)
                    continuation.resumeWithException(t)
                }
            }
        })
    }
}
