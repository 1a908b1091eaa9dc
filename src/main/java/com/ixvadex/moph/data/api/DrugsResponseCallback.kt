/*
 * Turns an OkHttp callback into the result of a suspended coroutine that awaits a DrugDTO. On a
 * response, a handler is built and given to caller, and the body is decrypted. The value is then
 * chosen by comparing DrugDTO's class with a fixed chain of special types (whole Response,
 * Headers, Ignored, Unit, ResponseBody, String, CharSequence, DataObject, plain object,
 * collection). Non-2xx responses become an ApiCallerException that carries a buffered copy of the
 * body. Any throwable raised while handling resumes the continuation with that error, and network
 * failures reported to onFailure are forwarded unchanged.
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
import com.ixvadex.moph.data.api.dto.DrugDTO
import kotlinx.coroutines.CancellableContinuation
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

/**
 * Each path through onResponse resumes the continuation once and then returns or ends, so the
 * suspended caller gets either a DrugDTO or an exception.
 */
internal class DrugsResponseCallback(
    private val caller: ApiCaller,
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<DrugDTO>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            // A new handler is made for each response and passed to caller.onResponse before it is
            // used for decryption, so onDecrypt below runs with whatever caller set up.
            val handler = ApiCallerResponseHandler(caller.gson)

            caller.onResponse(handler)
            // The whole-Response and Headers targets are checked before the status code, so for
            // them an error status is handed back as a value instead of being raised.
            if (Response::class.java == DrugDTO::class.java) {
                @Suppress("UNCHECKED_CAST")
                continuation.resume(handler.onDecrypt(response, responseDecryption) as DrugDTO)
                return
            } else if (Headers::class.java == DrugDTO::class.java) {
                @Suppress("UNCHECKED_CAST")
                continuation.resume(response.headers as DrugDTO)
                return
            } else if (response.isSuccessful) {
                if (DrugDTO::class.java == Ignored::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    continuation.resume(Ignored as DrugDTO)
                    return
                } else if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    continuation.resumeWithException(ApiCallerException(response))
                    return
                } else {
                    // Decryption happens once here, and every branch below reads the body of
                    // newResponse, not the original response.
                    val newResponse = handler.onDecrypt(response, responseDecryption)
                    continuation.resume(
                        when {
                            Unit::class.java == DrugDTO::class.java -> Unit as DrugDTO
                            ResponseBody::class.java == DrugDTO::class.java -> newResponse.body!! as DrugDTO
                            // For a String target with a JSON content type, a body of "abc" in
                            // quotes yields abc without the quotes, while {"a":1} is re-serialized
                            // by Gson; any other content type returns the raw text.
                            DrugDTO::class.java == String::class.java -> {
                                val type = newResponse.body!!.contentType()
                                @Suppress("SENSELESS_COMPARISON")
                                if (type?.type == "application" && type.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(
                                        newResponse.body!!.charStream(),
                                        JsonElement::class.java
                                    )
                                    if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                        @Suppress("UNCHECKED_CAST")
                                        jsonElement.asString as DrugDTO
                                    } else {
                                        @Suppress("UNCHECKED_CAST")
                                        caller.gson.toJson(jsonElement) as DrugDTO
                                    }
                                } else {
                                    newResponse.body!!.string() as DrugDTO
                                }
                            }
                            // Same handling as the String branch, except that a text/html body is
                            // parsed by HtmlCompat in legacy mode.
                            DrugDTO::class.java == CharSequence::class.java -> {
                                val type = newResponse.body!!.contentType()
                                @Suppress("SENSELESS_COMPARISON")
                                if (type?.type == "application" && type.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(
                                        newResponse.body!!.charStream(),
                                        JsonElement::class.java
                                    )
                                    if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                        @Suppress("UNCHECKED_CAST")
                                        jsonElement.asString as DrugDTO
                                    } else {
                                        @Suppress("UNCHECKED_CAST")
                                        caller.gson.toJson(jsonElement) as DrugDTO
                                    }
                                } else if (type?.type == "text" && type.subtype == "html") {
                                    // Legacy HTML mode is used. The result is a Spanned
                                    // rather than a String.
                                    @Suppress("UNCHECKED_CAST")
                                    HtmlCompat.fromHtml(newResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as DrugDTO
                                } else {
                                    newResponse.body!!.string() as DrugDTO
                                }
                            }
                            // The body is parsed as a string-keyed map and wrapped; if Gson yields
                            // null, as it does for an empty body or a JSON null, the !! throws and
                            // the catch below resumes with that error.
                            DataObject::class.java.isAssignableFrom(DrugDTO::class.java) -> {
                                @Suppress("UNCHECKED_CAST")
                                DataObject(
                                    caller.gson.fromJson<Map<String, Any>>(
                                        newResponse.body!!.charStream(),
                                        object : TypeToken<Map<String, Any>>() {}.type
                                    )!!
                                ) as DrugDTO
                            }
                            // Any target that is neither a Collection nor an array is deserialized
                            // by Gson directly, using the type captured by the anonymous
                            // TypeToken.
                            !(Collection::class.java.isAssignableFrom(DrugDTO::class.java)
                                    || Array<Any>::class.java.isAssignableFrom(DrugDTO::class.java))
                            -> {
                                @Suppress("UNCHECKED_CAST")
                                caller.gson.fromJson<DrugDTO>(
                                    newResponse.body!!.charStream(),
                                    object : TypeToken<DrugDTO>() {}.type
                                )!!
                            }
                            else -> {
                                // Element type decides whether items are wrapped as DataObject
                                val elementType = (object : TypeToken<DrugDTO>() {}.type as ParameterizedType).actualTypeArguments[0]
                                // The first type argument picks the path: a DataObject class, or a
                                // wildcard bounded by one such as List<out DataObject>, is parsed
                                // as a list of maps with each map wrapped; any other element type
                                // goes to Gson directly.
                                when {
                                    elementType is Class<*> && DataObject::class.java.isAssignableFrom(elementType) -> {
                                        @Suppress("UNCHECKED_CAST")
                                        (caller.gson.fromJson<List<Map<String, Any>>>(
                                            newResponse.body!!.charStream(),
                                            object : TypeToken<List<Map<String, Any>>>() {}.type
                                        )!!).map { DataObject(it) } as DrugDTO
                                    }
                                    elementType is WildcardType && elementType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) } -> {
                                        @Suppress("UNCHECKED_CAST")
                                        (caller.gson.fromJson<List<Map<String, Any>>>(
                                            newResponse.body!!.charStream(),
                                            object : TypeToken<List<Map<String, Any>>>() {}.type
                                        )!!).map { DataObject(it) } as DrugDTO
                                    }
                                    // A wildcard without a DataObject bound, and the plain case
                                    // after it, both defer to Gson with the full captured type.
                                    elementType is WildcardType -> {
                                        @Suppress("UNCHECKED_CAST")
                                        caller.gson.fromJson<DrugDTO>(
                                            newResponse.body!!.charStream(),
                                            object : TypeToken<DrugDTO>() {}.type
                                        )!!
                                    }
                                    else -> {
                                        @Suppress("UNCHECKED_CAST")
                                        caller.gson.fromJson<DrugDTO>(
                                            newResponse.body!!.charStream(),
                                            object : TypeToken<DrugDTO>() {}.type
                                        )!!
                                    }
                                }
                            }
                        }
                    )
                }
            } else {
                // Buffer the error body so it stays readable after this callback returns
                val body = response.body!!
                // The whole source is read into an okio Buffer, and use closes the original body;
                // the rebuilt body keeps the original content type and length.
                val buffer = Buffer()
                body.use { it.source().readAll(buffer) }
                // The exception holds a copy of the response whose only change is the buffered
                // body, so its status and headers still match the server reply.
                continuation.resumeWithException(
                    ApiCallerException(response.newBuilder()
                        .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                        .build()
                    )
                )
            }
        } catch (e: Throwable) {
            // This covers Gson parse errors, NullPointerExceptions from the !! reads and
            // decryption failures; the error is first given to caller.throwIfFatal and then
            // delivered to the suspended caller.
            caller.throwIfFatal(e)
            continuation.resumeWithException(e)
        }
    }

    /**
     * Connection errors, timeouts and OkHttp's own cancellation arrive here as IOException and are
     * passed on unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            continuation.resumeWithException(e)
        } catch (error: Throwable) {
            // If resuming throws, the error goes to caller.throwIfFatal and is otherwise only
            // printed, so it does not leave this callback.
            caller.throwIfFatal(error)
            error.printStackTrace()
        }
    }
}
