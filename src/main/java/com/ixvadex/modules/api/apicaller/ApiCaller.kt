/*
 * Sends HTTP requests through OkHttp and turns each reply into a value of the type the caller asks
 * for. A call resolves its path against the optional base URL and runs the request hooks, then the
 * caller's builder, then the after hooks. It enqueues the request and suspends until OkHttp's
 * callback resumes it. The shared response handler and the default encryption and decryption
 * settings apply to every call. The reply is decrypted and converted by matching the reified type
 * against a fixed series of cases.
 */
package com.ixvadex.modules.api.apicaller

import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.request.ApiCallerRequestBuilder
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

open class ApiCaller(
    val okHttpClient: OkHttpClient,
    val gson: Gson
) {
    /**
     * When this is null, every path passed to call must be a full absolute URL.
     */
    var baseHttpUrl: HttpUrl? = null

    var baseUrl: String?
        get() = baseHttpUrl?.toString()
        set(value) {
            // A string that does not parse as an HTTP URL sets the base to null rather than
            // failing, so later paths are treated as absolute.
            baseHttpUrl = value?.toHttpUrlOrNull()
        }

    /**
     * Null makes performCall use EmptyCoroutineContext, so the work stays on the caller's own
     * dispatcher.
     */
    var defaultDispatcher: CoroutineDispatcher? = Dispatchers.IO

    /**
     * Hooks run in insertion order before the per-call builder, so the caller's builder can
     * override anything they set.
     */
    val onRequestBuilders: MutableList<ApiCallerRequestBuilder.() -> Unit> = mutableListOf()
    /**
     * These run after the per-call builder, so they see and may change its final settings.
     */
    val afterRequestBuilders: MutableList<ApiCallerRequestBuilder.() -> Unit> = mutableListOf()
    /**
     * Only one response handler is held, and it is invoked on a fresh ApiCallerResponseHandler for
     * every reply.
     */
    var onResponse: ApiCallerResponseHandler.() -> Unit = { }

    fun onRequest(block: ApiCallerRequestBuilder.() -> Unit) {
        onRequestBuilders += block
    }

    fun afterRequest(block: ApiCallerRequestBuilder.() -> Unit) {
        afterRequestBuilders += block
    }

    /**
     * Replaces the previous handler instead of adding to it, unlike onRequest and afterRequest.
     */
    fun onResponse(block: ApiCallerResponseHandler.() -> Unit) {
        onResponse = block
    }

    /**
     * Reading returns only the first hook, or a no-op when the list is empty; assigning discards
     * all registered hooks and keeps just the new one.
     */
    @Deprecated("You can now have multiple onRequestBuilders. Please get the list using onRequestBuilders, or add a newone to the list using onRequest{} (just remove the '=').")
    var onRequest: ApiCallerRequestBuilder.() -> Unit
        get() = onRequestBuilders.firstOrNull() ?: { }
        set(value) {
            onRequestBuilders.clear()
            onRequestBuilders += value
        }

    var defaultEncryption: ApiCallerEncryption = ApiCallerEncryption.None
    var defaultDecryption: ApiCallerEncryption = ApiCallerEncryption.None

    /**
     * The anonymous subclass keeps T's full generic type, including type arguments, because T is
     * reified at the inline call site.
     */
    inline fun <reified T> gsonTypeToken(): TypeToken<T> = object : TypeToken<T>() {}

    suspend inline fun <reified T : Any> call(
        path: String,
        encryption: ApiCallerEncryption = defaultEncryption,
        responseDecryption: ApiCallerEncryption = defaultDecryption,
        builder: ApiCallerRequestBuilder.() -> Unit
    ): T {
        val pathHttpUrlBuilder = (baseHttpUrl?.newBuilder(path)
            ?: path.toHttpUrl().newBuilder())

        val requestBuilder = ApiCallerRequestBuilder(gson, encryption, pathHttpUrlBuilder)
        onRequestBuilders.forEach { onRequest ->
            onRequest(requestBuilder)
        }

        builder(requestBuilder)

        afterRequestBuilders.forEach { afterRequest ->
            afterRequest(requestBuilder)
        }

        // The URL is set only after all hooks and the builder have run, so it reflects their final
        // state.
        requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
        val request = requestBuilder.build()

        val call = okHttpClient.newCall(request)

        return call.performCall(responseDecryption)
    }

    /**
     * OkHttp's callback API becomes a suspending call here. Cancelling the coroutine cancels the
     * HTTP call, and each callback path resumes the continuation.
     */
    suspend inline fun <reified T : Any> Call.performCall(
        responseDecryption: ApiCallerEncryption
    ): T = withContext((defaultDispatcher ?: EmptyCoroutineContext)) {
        suspendCancellableCoroutine<T> { continuation ->
            continuation.invokeOnCancellation { this@performCall.cancel() }
            this@performCall.enqueue(object : Callback {
                // The catch keeps non-fatal throwables from resuming on OkHttp's callback thread
                // from escaping there, and only prints them.
                override fun onFailure(call: Call, e: IOException) {
                    try {
                        continuation.resumeWithException(e)
                    } catch (t: Throwable) {
                        throwIfFatal(t)
                        t.printStackTrace()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A new handler per response means settings made by onResponse never leak
                        // between replies.
                        val responseHandler = ApiCallerResponseHandler(gson)
                        this@ApiCaller.onResponse.invoke(responseHandler)

                        @Suppress("UNCHECKED_CAST")
                        when {
                            // The response is returned open after decryption, so the caller owns
                            // and must close its body.
                            T::class == Response::class -> {
                                val unwrapped = responseHandler.onDecrypt(response, responseDecryption)
                                continuation.resume(unwrapped as T)
                            }
                            // This case is checked before isSuccessful, so headers are returned
                            // for any status code. The body is closed because it is never read.
                            T::class == Headers::class -> {
                                response.close()
                                continuation.resume(response.headers as T)
                            }
                            response.isSuccessful -> {
                                if (T::class == Ignored::class) {
                                    response.close()
                                    continuation.resume(Ignored as T)
                                } else if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                                    continuation.resumeWithException(ApiCallerException(response))
                                } else {
                                    val unwrapped = responseHandler.onDecrypt(response, responseDecryption)
                                    val result: T = unwrapped.convertBodyToType()
                                    continuation.resume(result)
                                }
                            }
                            else -> {
                                // copy the error body so it stays readable after this callback
                                val responseBody = response.body
                                val buffer = Buffer()
                                responseBody.source().readAll(buffer)

                                // The original content type and length are kept on the buffered
                                // body, so the exception's response reports the same metadata.
                                val newResponse = response.newBuilder()
                                    .body(buffer.asResponseBody(responseBody.contentType(), responseBody.contentLength()))
                                    .build()
                                continuation.resumeWithException(ApiCallerException(newResponse))
                            }
                        }
                    } catch (t: Throwable) {
                        throwIfFatal(t)
                        continuation.resumeWithException(t)
                    }
                }
            })
        }
    }

    /**
     * Cases are tried top to bottom and the first match wins. Unit closes the body unread, while
     * ResponseBody is returned open and must be closed by the caller.
     */
    inline fun <reified T : Any> Response.convertBodyToType(): T {
        return when {
            T::class == Unit::class -> Unit.also { close() } as T
            T::class == ResponseBody::class -> body as T
            T::class == String::class -> {
                val contentType = body.contentType()
                // A JSON body that is a bare string such as "abc" yields abc, while an object such
                // as {"a":1} is parsed and re-serialized by gson.
                if (contentType?.type == "application" && contentType.subtype == "json") {
                    val jsonElement = gson.fromJson<JsonElement>(body.charStream(), JsonElement::class.java)
                    if (jsonElement is JsonPrimitive && jsonElement.isString) {
                        // unquote response when server responded quote string as response
                        jsonElement.asString as T
                    } else {
                        gson.toJson(jsonElement) as T
                    }
                } else {
                    // Any non-JSON content type, or a missing one, returns the raw body text.
                    body.string() as T
                }
            }
            // Same as the String case, except text/html bodies come back as formatted text instead
            // of the raw markup.
            T::class == CharSequence::class -> {
                val contentType = body.contentType()
                if (contentType?.type == "application" && contentType.subtype == "json") {
                    val jsonElement = gson.fromJson<JsonElement>(body.charStream(), JsonElement::class.java)
                    if (jsonElement is JsonPrimitive && jsonElement.isString) {
                        // unquote response when server responded quote string as response
                        jsonElement.asString as T
                    } else {
                        gson.toJson(jsonElement) as T
                    }
                } else if (contentType?.type == "text" && contentType.subtype == "html") {
                    // Legacy HTML mode is used, and the result is a Spanned.
                    HtmlCompat.fromHtml(body.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as T
                } else {
                    body.string() as T
                }
            }
            // Any DataObject type gets the body decoded as a Map of String to Any and wrapped in a
            // DataObject.
            DataObject::class.java.isAssignableFrom(T::class.java) -> {
                val data = gson.fromJson<Map<String, Any>>(
                    body.charStream(),
                    gsonTypeToken<Map<String, Any>>()
                )
                DataObject(data) as T
            }
            // Object arrays such as Array<String> match through array covariance, but primitive
            // arrays such as IntArray do not.
            Collection::class.java.isAssignableFrom(T::class.java) || Array<Any>::class.java.isAssignableFrom(T::class.java) -> {
                // For List<X> this is a ParameterizedType. For arrays the element type comes from
                // componentType instead.
                val type = gsonTypeToken<T>().type
                // Only the first type argument, or an array's element type, decides whether
                // elements become DataObject instances.
                when (val genericParameter: Type? = (type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: T::class.java.componentType) {
                    is Class<*> -> {
                        // With DataObject elements each JSON object becomes a DataObject, and the
                        // list is turned into an array when T is an array type.
                        if (DataObject::class.java.isAssignableFrom(genericParameter)) {
                            // List<DataObject> or Array<DataObject>
                            val data = gson.fromJson<List<Map<String, Any>>>(
                                body.charStream(),
                                gsonTypeToken<List<Map<String, Any>>>()
                            )
                            (data as List<Map<String, Any>>).map { json ->
                                DataObject(json)
                            }.let { if (T::class.java.isArray) it.toTypedArray() else it } as T
                        } else {
                            // Other element classes are left to gson, which decodes directly into
                            // the full generic T.
                            gson.fromJson(body.charStream(), gsonTypeToken())
                        }
                    }
                    is WildcardType -> {
                        // A declaration such as List<out DataObject> shows up as a wildcard whose
                        // upper bound is checked here.
                        @Suppress("LoopToCallChain")
                        val isDataObjectBound = genericParameter.upperBounds.any { bound ->
                            when (bound) {
                                is Class<*> -> DataObject::class.java.isAssignableFrom(bound)
                                else -> false
                            }
                        }
                        // This branch always yields a List, since wildcards only occur inside
                        // parameterized types.
                        if (isDataObjectBound) {
                            // List<out DataObject>
                            val data = gson.fromJson<List<Map<String, Any>>>(
                                body.charStream(),
                                gsonTypeToken<List<Map<String, Any>>>()
                            )
                            (data as List<Map<String, Any>>).map { json ->
                                DataObject(json)
                            } as T
                        } else {
                            gson.fromJson(body.charStream(), gsonTypeToken())
                        }
                    }
                    else -> gson.fromJson(body.charStream(), gsonTypeToken())
                }
            }
            else -> gson.fromJson(body.charStream(), gsonTypeToken())
        }
    }

    /**
     * Rethrows JVM-level errors such as OutOfMemoryError, ThreadDeath and linkage failures. Any
     * other throwable returns normally so the caller can report it.
     */
    fun throwIfFatal(t: Throwable) {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }

}
