/*
 * Extension functions on ApiCaller that send HTTP requests through OkHttp and turn each response
 * into a type the caller picks with a reified parameter. The get, post, head, put, delete and
 * patch functions follow one sequence. They resolve the path, create an ApiCallerRequestBuilder,
 * run the caller-wide onRequestBuilders hooks and then the per-call builder, set the method, and
 * run afterRequestBuilders. They then set the final URL and pass the new Call to call. call
 * suspends on OkHttp's asynchronous enqueue, runs the response through an
 * ApiCallerResponseHandler, and chooses a conversion from T. Cancelling the coroutine cancels the
 * Call, and throwIfFatal keeps VM-level errors from being handed back as ordinary failures.
 */
package com.ixvadex.modules.api.apicaller.request

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Performs the provided [Call] and converts its response.
 * The response is first passed through the ApiCallerResponseHandler.
 *
 * Supported Types:
 *  - [Response]
 *  - [Headers]
 *  - [Unit]
 *  - [ResponseBody]
 *  - [String]
 *  - [DataObject]
 *  - [Ignored]
 *  - [CharSequence] (html text converted to a [Spanned] string)
 *  - [Collection] containing [DataObject] or [T]
 *  - [Array] containing [DataObject] or [T]
 *  - [List]
 *  - [T]
 *
 *  @param responseDecryption passed to the response handler's onDecrypt
 *  with the response before conversion
 *
 *  @throws ApiCallerException whenever the response is not successful or has no content (204)
 *  @throws IOException whenever the request fails
 *  @return decoded object or requested response aspect ([Response], [Headers] or [ResponseBody])
 */
suspend inline fun <reified T> ApiCaller.call(
    performCall: Call,
    responseDecryption: ApiCallerEncryption = this@call.defaultDecryption
): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { performCall.cancel() }
    // enqueue runs the request on OkHttp's dispatcher threads, and OkHttp invokes exactly one of
    // onResponse or onFailure for the call, so the continuation is resumed from one of those two
    // places.
    performCall.enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            try {
                // A new handler is built for every response from the caller's gson and configured
                // by applying the caller's onResponse lambda to it, so handler settings are never
                // shared between calls.
                val apiCallerResponseHandler = ApiCallerResponseHandler(gson).apply(this@call.onResponse)

                // The whole when expression is evaluated before resume runs. Branches that resume
                // with an exception must return from onResponse straight away, or resume would be
                // reached as well and the continuation would be resumed twice.
                continuation.resume(
                    when (T::class) {

                        // The status code is not checked here, so error responses are returned
                        // too, after decryption. The caller then holds an open Response and must
                        // close it.
                        Response::class -> {
                            val processedResponse = apiCallerResponseHandler.onDecrypt(
                                response,
                                responseDecryption
                            )
                            processedResponse as T
                        }

                        // Headers are taken from the raw response, without decryption and without
                        // a status check. The response is closed at once because its body is never
                        // read, so head() also returns the headers of error responses.
                        Headers::class ->
                            response.headers.also { response.close() } as T

                        else -> {
                            // Every other type is converted only for codes 200 to 299, OkHttp's
                            // definition of a successful response.
                            if (response.isSuccessful) {
                                when {

                                    // Ignored is tested before the 204 check, so a call that asks
                                    // for Ignored also succeeds on No Content, and its body is
                                    // never decrypted or read.
                                    T::class == Ignored::class -> Ignored.also { response.close() } as T

                                    // For any other type, a 204 response has nothing to decode, so
                                    // it is reported as an ApiCallerException, and the return
                                    // skips the outer resume.
                                    response.code == HttpURLConnection.HTTP_NO_CONTENT -> {
                                        continuation.resumeWithException(ApiCallerException(response))
                                        return
                                    }

                                    else -> {
                                        // Decryption happens only after the status checks, so
                                        // error bodies reach ApiCallerException in their
                                        // undecrypted form.
                                        val processedResponse = apiCallerResponseHandler.onDecrypt(
                                            response,
                                            responseDecryption
                                        )

                                        when {

                                            // Unit discards the body but closes the processed
                                            // response so that its connection is released.
                                            Unit::class == T::class -> Unit.also { processedResponse.close() } as T

                                            // The body is returned unread and open, so the caller
                                            // is responsible for consuming and closing it.
                                            ResponseBody::class == T::class ->
                                                processedResponse.body as T

                                            // Only the exact String class matches here. A JSON
                                            // content type is parsed into a JsonElement so that a
                                            // string literal comes back unquoted: the body
                                            // "\"abc\"" yields abc and 42 yields "42". Other
                                            // primitives, objects, arrays and null are serialized
                                            // again by gson. OkHttp's MediaType keeps parameters
                                            // out of the subtype, so "application/json;
                                            // charset=utf-8" still matches. A missing or non-JSON
                                            // type returns the raw text.
                                            T::class == String::class -> {
                                                val mediaType = processedResponse.body.contentType()

                                                // Make sure value is a String:
                                                // JsonString:
                                                //     "\"this is a json south\""
                                                // Html:
                                                //      "<span>This is full html</span>"

                                                when {
                                                    // For smallest json value types:
                                                    // - JsonPrimitive (Strings, Boolean, Number)
                                                    // - JsonNull
                                                    // - SerializedNulls
                                                    mediaType?.type == "application" &&
                                                            mediaType.subtype == "json" ->

                                                        when (val jsonElement =
                                                            gson.fromJson(
                                                                processedResponse.body.charStream(),
                                                                JsonElement::class.java
                                                            )
                                                        ) {
                                                            is JsonPrimitive -> {
                                                                // isString separates JSON string literals, whose
                                                                // quotes are removed, from numbers and booleans,
                                                                // which are re-serialized as their literal text, for
                                                                // example true becomes "true".
                                                                if (jsonElement.isString)
                                                                    jsonElement.asString as T
                                                                else
                                                                    gson.toJson(jsonElement) as T
                                                            }

                                                            else -> gson.toJson(jsonElement) as T
                                                        }

                                                    // Fallback to string media types:
                                                    // - text
                                                    // - text/xml
                                                    // - text/json
                                                    // - application/xml
                                                    else -> processedResponse.body.string() as T
                                                }
                                            }

                                            // The match is on exact CharSequence equality, so
                                            // asking for Spanned falls through to the generic gson
                                            // branch. JSON is handled as in the String branch.
                                            // text/html is parsed by HtmlCompat in legacy mode,
                                            // which returns a Spanned with markup applied, so
                                            // "<b>x</b>" becomes a bold x. Other types return
                                            // plain text.
                                            T::class == CharSequence::class -> {
                                                val mediaType = processedResponse.body.contentType()

                                                // Make sure values are either
                                                //  - a json String
                                                //  - or Spanned String
                                                // JsonString:
                                                //     "\"this is a json south\""
                                                // Html:
                                                //      "<span>This is full html</span>"

                                                when {
                                                    // For smallest json value types:
                                                    // - JsonPrimitive (Strings, Boolean, Number)
                                                    // - JsonNull
                                                    // - SerializedNulls
                                                    mediaType?.type == "application" &&
                                                            mediaType.subtype == "json" ->

                                                        when (val jsonElement =
                                                            gson.fromJson(
                                                                processedResponse.body.charStream(),
                                                                JsonElement::class.java
                                                            )
                                                        ) {
                                                            is JsonPrimitive -> {
                                                                if (jsonElement.isString)
                                                                    jsonElement.asString as T
                                                                else
                                                                    gson.toJson(jsonElement) as T
                                                            }

                                                            else -> gson.toJson(jsonElement) as T
                                                        }

                                                    // Make sure html is converted to a Spanned String
                                                    mediaType?.type == "text" &&
                                                            mediaType.subtype == "html" ->
                                                        HtmlCompat.fromHtml(
                                                            processedResponse.body.string(),
                                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                                        ) as T

                                                    // Fallback to standard string
                                                    // - text
                                                    // - text/xml
                                                    // - text/json
                                                    // - application/xml
                                                    else -> processedResponse.body.string() as T
                                                }
                                            }

                                            // The body must be a JSON object. It is parsed into a
                                            // mutable map and wrapped in a DataObject. A JSON null
                                            // body gives a null result, which !! turns into a
                                            // NullPointerException that the catch below passes to
                                            // the caller.
                                            DataObject::class.java.isAssignableFrom(T::class.java) ->
                                                DataObject(
                                                    gson.fromJson<MutableMap<String, Any>>(
                                                        processedResponse.body.charStream(),
                                                        object : TypeToken<MutableMap<String, Any>>() {}
                                                    )!!
                                                ) as T

                                            // Any Collection matches, and so does any array of
                                            // objects, because Java arrays are covariant. An array
                                            // of primitives such as IntArray does not match
                                            // Object[], so it reaches the last else branch.
                                            Collection::class.java.isAssignableFrom(T::class.java) ||
                                                    Array<Any>::class.java.isAssignableFrom(T::class.java) ->

                                                run {
                                                    // Only the first type argument, or an array's
                                                    // element type, is checked, which matches
                                                    // single-element-type collections.
                                                    val argument = ((object : TypeToken<T>() {}).type as? ParameterizedType)?.actualTypeArguments?.get(0)
                                                        ?: T::class.java.componentType
                                                    // argument is the first type argument of the full
                                                    // generic type, or the element class for arrays; for
                                                    // List<DataObject> it is DataObject or a wildcard
                                                    // bounded by it. A covariant element type such as
                                                    // List's can reach this point as a wildcard, which
                                                    // is why the wildcard branches below check upper
                                                    // bounds.
                                                    when {
                                                        // DataObject elements are parsed as a list of maps
                                                        // and wrapped one by one. The result is a List,
                                                        // a Set where one was asked for, or an array.
                                                        argument is Class<*> &&
                                                                DataObject::class.java.isAssignableFrom(
                                                                    argument
                                                                ) ->
                                                            gson.fromJson<List<MutableMap<String, Any>>>(
                                                                processedResponse.body.charStream(),
                                                                object : TypeToken<List<MutableMap<String, Any>>>() {}
                                                            )!!.map { DataObject(it) }.let { if (T::class.java.isArray) it.toTypedArray() else if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it } as T

                                                        // A wildcard bounded by DataObject gets the same
                                                        // list-of-maps parsing. The result is a mutable set
                                                        // when a Set was requested and a List otherwise.
                                                        // Arrays never reach this branch because their
                                                        // element type is a Class, not a wildcard.
                                                        argument is WildcardType &&
                                                                argument.upperBounds.any {
                                                                    // Only bounds that are plain classes are checked. A
                                                                    // bound that is itself parameterized does not match,
                                                                    // so that type is decoded by gson in the branch
                                                                    // below.
                                                                    it is Class<*> &&
                                                                            DataObject::class.java.isAssignableFrom(
                                                                                it
                                                                            )
                                                                } ->
                                                            gson.fromJson<List<MutableMap<String, Any>>>(
                                                                processedResponse.body.charStream(),
                                                                object : TypeToken<List<MutableMap<String, Any>>>() {}
                                                            )!!.map { DataObject(it) }.let { if (Set::class.java.isAssignableFrom(T::class.java)) it.toMutableSet() else it } as T

                                                        // Wildcards without a DataObject bound, and all
                                                        // other element types, are decoded by gson directly
                                                        // from the full reified type, so element conversion
                                                        // follows the caller's registered gson adapters.
                                                        argument is WildcardType ->
                                                            gson.fromJson<T>(
                                                                processedResponse.body.charStream(),
                                                                object : TypeToken<T>() {}
                                                            )!!

                                                        else -> gson.fromJson<T>(
                                                            processedResponse.body.charStream(),
                                                            object : TypeToken<T>() {}
                                                        )!!
                                                    }
                                                }

                                            else ->
                                                gson.fromJson<T>(
                                                    processedResponse.body.charStream(),
                                                    object : TypeToken<T>() {}
                                                )!!
                                        }
                                    }
                                }
                            } else {
                                // Copy the body into a buffer so the error response
                                // stays readable after the original response is closed
                                with(response.body) {
                                    // Reading the source into the buffer consumes the whole body.
                                    // The rebuilt response keeps the original content type and
                                    // length, so the exception can expose the error body. The
                                    // outer resume is skipped by the return below.
                                    continuation.resumeWithException(
                                        ApiCallerException(
                                            response.newBuilder()
                                                .body(
                                                    Buffer().apply { source().readAll(this) }
                                                        .asResponseBody(contentType(), contentLength())
                                                )
                                                .build()
                                        )
                                    )
                                }
                                // This return leaves onResponse so that the when expression never
                                // produces a value for the outer resume after the exception has
                                // already been delivered.
                                return
                            }
                        }

                    }
                )
            } catch (throwable: Throwable) {
                // Fatal errors are rethrown on OkHttp's thread. Everything else is delivered to
                // the suspended caller instead: ClassCastException from a checked cast to T, gson
                // parse errors, and NullPointerException from !!.
                throwable.throwIfFatal()
                continuation.resumeWithException(throwable)
            }
        }

        // OkHttp calls this for connection and I/O failures, and also when the call is cancelled,
        // for example through invokeOnCancellation above.
        override fun onFailure(call: Call, e: IOException) {
            // Any non-fatal error thrown while resuming is printed instead of being propagated
            // into OkHttp's dispatcher thread.
            try {
                continuation.resumeWithException(e)
            } catch (error: Throwable) {
                error.throwIfFatal()
                error.printStackTrace()
            }
        }
    })
}

/**
 * GET sends no body, and the request body is encoded with defaultEncryption because this function
 * has no encryption parameter. The builder lambda is optional and runs after the caller-wide
 * hooks, so per-call settings can override them.
 */
public suspend inline fun <reified T> ApiCaller.get(
    path: String,
    responseDecryption: ApiCallerEncryption = this@get.defaultDecryption,
    noinline builder: ApiCallerRequestBuilder.() -> Unit = {}
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, defaultEncryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    requestBuilder.get()
    afterRequestBuilders.forEach { it(requestBuilder) }
    // The URL is set last, from resolvedPathBuilder, after every hook has run, so any path changes
    // the hooks made are part of the request.
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(requestBuilder.build()), responseDecryption)
}

/**
 * POST requires a builder because a body is mandatory. encryption is given to the request builder
 * for body encoding, and responseDecryption is passed on to call.
 */
public suspend inline fun <reified T> ApiCaller.post(
    path: String,
    encryption: ApiCallerEncryption = this@post.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@post.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    // The body comes from whatever body builder the hooks or the per-call builder created. If none
    // was set, an IllegalArgumentException is thrown before any network call is made.
    val body = requestBuilder.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid POST request: body is missing")
    requestBuilder.post(body)
    afterRequestBuilders.forEach { it(requestBuilder) }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(requestBuilder.build()), responseDecryption)
}

/**
 * HEAD always returns the response headers. T is not needed because call is fixed to Headers, and
 * both encryption settings come from the caller's defaults.
 */
public suspend inline fun ApiCaller.head(
    path: String,
    noinline builder: ApiCallerRequestBuilder.() -> Unit = {}
): Headers {
    val encryption = defaultEncryption
    val decryption = defaultDecryption
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    requestBuilder.head()
    afterRequestBuilders.forEach { it(requestBuilder) }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    // In call, the Headers branch neither checks the status nor decrypts, so the decryption passed
    // here does not change the result.
    return call<Headers>(okHttpClient.newCall(requestBuilder.build()), decryption)
}

/**
 * PUT has the same sequence as POST: the per-call builder must set a body, and the body is encoded
 * with the given encryption.
 */
public suspend inline fun <reified T> ApiCaller.put(
    path: String,
    encryption: ApiCallerEncryption = this@put.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@put.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    val body = requestBuilder.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid PUT request: body is missing")
    requestBuilder.put(body)
    afterRequestBuilders.forEach { it(requestBuilder) }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(requestBuilder.build()), responseDecryption)
}

/**
 * DELETE accepts an optional body, and null is passed to delete when neither the hooks nor the
 * builder created one.
 */
public suspend inline fun <reified T> ApiCaller.delete(
    path: String,
    encryption: ApiCallerEncryption = this@delete.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@delete.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit = {}
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    val body = requestBuilder.currentBodyBuilder?.build()
    requestBuilder.delete(body)
    afterRequestBuilders.forEach { it(requestBuilder) }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(requestBuilder.build()), responseDecryption)
}

/**
 * PATCH has the same sequence as POST, and a request without a body is rejected before it is sent.
 */
public suspend inline fun <reified T> ApiCaller.patch(
    path: String,
    encryption: ApiCallerEncryption = this@patch.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@patch.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(requestBuilder) }
    builder(requestBuilder)
    val body = requestBuilder.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid PATCH request: body is missing")
    requestBuilder.patch(body)
    afterRequestBuilders.forEach { it(requestBuilder) }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(requestBuilder.build()), responseDecryption)
}

/**
 * VM, linkage and thread-death errors are rethrown, as [ApiCaller.throwIfFatal] does.
 */
fun Throwable.throwIfFatal() {
    // Any other throwable returns normally, so callers can go on to pass it to a continuation or
    // log it.
    when (this) {
        is VirtualMachineError -> throw this
        is ThreadDeath -> throw this
        is LinkageError -> throw this
    }
}
