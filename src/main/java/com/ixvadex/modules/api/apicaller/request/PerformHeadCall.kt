/*
 * Runs an OkHttp call asynchronously and suspends the calling coroutine until a callback reports
 * the outcome, returning the response headers. Cancelling the coroutine cancels the underlying
 * call, and a network failure resumes the coroutine with its IOException. For a response, a new
 * ApiCallerResponseHandler is first handed to the caller. A chain of checks then chooses one
 * outcome: the headers, an ApiCallerException for an unsuccessful or 204 response, or a value that
 * Gson decodes from the decrypted body. Any throwable raised while handling the response goes to
 * caller.throwIfFatal and, if that returns, becomes the coroutine's exception.
 */
package com.ixvadex.modules.api.apicaller.request

import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import kotlinx.coroutines.CancellableContinuation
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
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend inline fun performHeadCall(
    performCall: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): Headers {
    // The coroutine stays suspended without blocking its thread until one of the OkHttp callbacks
    // below resumes it.
    return suspendCancellableCoroutine { continuation: CancellableContinuation<Headers> ->
        continuation.invokeOnCancellation { performCall.cancel() }

        performCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                try {
                    // Once the call has been cancelled, OkHttp reports it here as an IOException,
                    // and resuming a continuation that is already cancelled has no effect.
                    continuation.resumeWithException(e)
                } catch (e: Throwable) {
                    // Resuming can itself throw, for example when the continuation was already
                    // resumed. The error goes to caller.throwIfFatal first and is otherwise only
                    // printed.
                    caller.throwIfFatal(e)
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val gson: Gson = caller.gson
                    // Each response gets its own handler, and caller.onResponse receives it before
                    // any branch calls onDecrypt on it.
                    val handler = ApiCallerResponseHandler(gson)
                    caller.onResponse(handler)

                    when {
                        Response::class == Headers::class -> {
                            continuation.resume(handler.onDecrypt(response, encryption) as Headers)
                        }
                        Headers::class == Headers::class -> {
                            // Closing releases the body and its connection, and the headers can
                            // still be read afterwards.
                            response.close()
                            continuation.resume(response.headers)
                        }
                        !response.isSuccessful -> {
                            val body: ResponseBody = response.body!!

                            // if body is null, can not change it to ApiException.
                            val buffer = Buffer()
                            // The whole body is copied into memory, and the rebuilt response wraps
                            // that copy with the original content type and length. The exception
                            // therefore carries a body that can still be read after this callback
                            // returns.
                            body.source().readAll(buffer)
                            val rawResponse: Response = response.newBuilder().body(
                                buffer.asResponseBody(body.contentType(), body.contentLength())
                            ).build()

                            continuation.resumeWithException(ApiCallerException(rawResponse))
                        }
                        Headers::class == Ignored::class -> {
                            continuation.resume(Ignored as Headers)
                        }
                        // A 204 response has no body to decode, so it is reported as an
                        // ApiCallerException that carries the response.
                        response.code == HttpURLConnection.HTTP_NO_CONTENT -> continuation.resumeWithException(ApiCallerException(response))
                        else -> {
                            // Every decoding branch below reads from the decrypted response, not
                            // from the original body.
                            val decryptedResponse = handler.onDecrypt(response, encryption)

                            val result: Headers = when {
                                Unit::class == Headers::class -> Unit as Headers

                                ResponseBody::class == Headers::class -> decryptedResponse.body as Headers

                                Headers::class == String::class -> {
                                    val mediaType = decryptedResponse.body!!.contentType()
                                    // A JSON string primitive is unwrapped, so the body "abc"
                                    // (with its quotes) yields abc. Any other JSON element is
                                    // written back out by Gson, so { "a" : 1 } becomes {"a":1}. A
                                    // body of any other media type is returned as raw text.
                                    if (mediaType?.type == "application" && mediaType.subtype == "json") {
                                        val jsonElement =
                                            gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
                                        if (jsonElement is JsonPrimitive && jsonElement.isString)
                                            jsonElement.asString as Headers
                                        else
                                            gson.toJson(jsonElement) as Headers
                                    } else
                                        decryptedResponse.body!!.string() as Headers
                                }

                                // Handles JSON the same way as the String case. A text/html body
                                // is rendered to styled text with HtmlCompat legacy mode, with the
                                // image getter and tag handler passed as null.
                                Headers::class == CharSequence::class -> {
                                    val mediaType = decryptedResponse.body!!.contentType()
                                    when {
                                        (mediaType?.type == "application" && mediaType.subtype == "json") -> {
                                            val jsonElement =
                                                gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
                                            if (jsonElement is JsonPrimitive && jsonElement.isString)
                                                jsonElement.asString as Headers
                                            else
                                                gson.toJson(jsonElement) as Headers
                                        }
                                        (mediaType?.type == "text" && mediaType.subtype == "html") -> {
                                            HtmlCompat.fromHtml(
                                                decryptedResponse.body!!.string(),
                                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                null,
                                                null
                                            ) as Headers
                                        }
                                        else -> decryptedResponse.body!!.string() as Headers
                                    }
                                }

                                // The body is parsed as a JSON object into a string-keyed map,
                                // which is then wrapped in DataObject. If Gson reads the body as
                                // null, for example the literal null, the !! throws a
                                // NullPointerException.
                                DataObject::class.java.isAssignableFrom(Headers::class.java) ->
                                    DataObject(
                                        gson.fromJson(
                                            decryptedResponse.body!!.charStream(),
                                            object : TypeToken<Map<String, *>>() {}
                                        )!!
                                    ) as Headers

                                Collection::class.java.isAssignableFrom(Headers::class.java)
                                        || Array<Any>::class.java.isAssignableFrom(Headers::class.java) -> {
                                    // The element type is the first type argument of the captured
                                    // type, so that type must be a ParameterizedType or the cast
                                    // throws.
                                    val collectionResult: Headers? = when (val typeArgument =
                                        (object : TypeToken<Headers>() {}.type as ParameterizedType)
                                            .actualTypeArguments[0]
                                    ) {
                                        is Class<*> -> {
                                            // Gson cannot build DataObject elements directly, so
                                            // the array is parsed as a list of maps and each map
                                            // is wrapped. For example, [{"id":1},{"id":2}] gives
                                            // two DataObject instances.
                                            if (DataObject::class.java.isAssignableFrom(typeArgument))
                                                gson.fromJson(
                                                    decryptedResponse.body!!.charStream(),
                                                    object : TypeToken<List<Map<String, *>>>() {}
                                                )!!.map(::DataObject) as Headers
                                            else
                                                gson.fromJson(
                                                    decryptedResponse.body!!.charStream(),
                                                    object : TypeToken<Headers>() {}
                                                )
                                        }
                                        is WildcardType -> {
                                            // A wildcard element type such as ? extends X counts
                                            // as DataObject when any of its upper bounds is a
                                            // DataObject class.
                                            if (typeArgument.upperBounds.any {
                                                    it is Class<*>
                                                            && DataObject::class.java.isAssignableFrom(it)
                                                })
                                                gson.fromJson(
                                                    decryptedResponse.body!!.charStream(),
                                                    object : TypeToken<List<Map<String, *>>>() {}
                                                )!!.map(::DataObject) as Headers
                                            else
                                                gson.fromJson(
                                                    decryptedResponse.body!!.charStream(),
                                                    object : TypeToken<Headers>() {}
                                                )
                                        }
                                        else -> {
                                            // Any other kind of element type falls back to Gson
                                            // decoding the whole captured type.
                                            gson.fromJson(
                                                decryptedResponse.body!!.charStream(),
                                                object : TypeToken<Headers>() {}
                                            )
                                        }
                                    }
                                    // A null from Gson, as for a body that holds only null,
                                    // becomes a NullPointerException here and is caught below.
                                    collectionResult!!
                                }
                                else ->
                                    gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        object : TypeToken<Headers>() {}
                                    )!!
                            }

                            continuation.resume(result)
                        }
                    }
                } catch (t: Throwable) {
                    // Failures in decrypting or parsing go to caller.throwIfFatal and, if it
                    // returns, are delivered to the coroutine as its exception.
                    caller.throwIfFatal(t)
                    continuation.resumeWithException(t)
                }
            }
        })
    }
}
