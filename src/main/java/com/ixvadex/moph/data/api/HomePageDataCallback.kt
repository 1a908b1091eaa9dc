/*
 * Completes a suspended coroutine from an OkHttp callback. onResponse builds an
 * ApiCallerResponseHandler, hands it to the caller, then picks a conversion path by comparing the
 * class MainDTO against fixed types. It decrypts the body through handler.onDecrypt and turns it
 * into a MainDTO, resuming the shared continuation with the value or an exception. onFailure
 * passes I/O errors straight to the same continuation. Every path resumes it once, and the early
 * returns keep the final resume from running a second time.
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
import com.ixvadex.moph.data.api.dto.MainDTO
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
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
 * Owns the continuation of a single awaitHomePageResponse call, so an instance serves one request
 * only.
 */
class HomePageDataCallback internal constructor(
    private val caller: ApiCaller,
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<MainDTO>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            val handler = ApiCallerResponseHandler(caller.gson)
            caller.onResponse(handler)
            
            // The branch depends only on the class MainDTO, not on the response, so every call in
            // a build follows the same outer path; only the success and status checks below vary
            // per response.
            var result = when(MainDTO::class.java){
                Response::class.java -> {
                    @Suppress("UNCHECKED_CAST") handler.onDecrypt(
                        response, responseDecryption
                    ) as MainDTO
                }
                Headers::class.java -> {
                    @Suppress("UNCHECKED_CAST") response.headers as MainDTO
                }
                else -> if (!response.isSuccessful) {
                    // An unsuccessful response (status outside 200..299) fails here before any
                    // decryption; the body must be present, else !! throws and the catch below
                    // reports it.
                    val body = response.body!!
                    continuation.resumeWithException(
                        ApiCallerException(
                            // Fail with a copy of the response whose body has been read into memory
                            body.source().run {
                                val buffer = Buffer()
                                readAll(buffer)
                                response.newBuilder()
                                    .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                                    .build()
                            }
                        )
                    )
                    // Returning stops execution from reaching the resume at the end, which would
                    // resume the continuation twice.
                    return
                } else if (MainDTO::class.java == Ignored::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    Ignored as MainDTO
                } else {
                    // A 204 passes isSuccessful but carries no body to convert, so it fails with
                    // the response; for example 200 continues, 204 fails, and 404 already failed
                    // above.
                    if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        continuation.resumeWithException(ApiCallerException(response))
                        return
                    }
                    // The body is decrypted first; the branches below read decryptedResponse.body,
                    // never the raw response.
                    val decryptedResponse = handler.onDecrypt(response, responseDecryption)
                    // A second dispatch on MainDTO's class selects how the decrypted body becomes
                    // the result.
                    @Suppress("UNCHECKED_CAST") when (MainDTO::class.java) {
                        Unit::class.java -> Unit as MainDTO
                        ResponseBody::class.java -> {
                            decryptedResponse.body
                        }
                        // Example: a JSON body of "hi" yields hi without quotes, while {"a":1} is
                        // parsed and re-serialized by Gson; a missing or non-JSON content type
                        // returns the raw text.
                        String::class.java -> {
                            val mediaType = decryptedResponse.body!!.contentType()
                            if (mediaType?.type == "application" && mediaType.subtype == "json") {
                                val tree = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
                                if (tree is JsonPrimitive && tree.isString) {
                                    tree.asString
                                } else {
                                    caller.gson.toJson(tree)
                                }
                            } else {
                                decryptedResponse.body!!.string()
                            }
                        }
                        CharSequence::class.java -> {
                            val mediaType: MediaType? = decryptedResponse.body!!.contentType()
                            if (mediaType?.type == "application" && mediaType.subtype == "json") {
                                val tree = caller.gson.fromJson(
                                    decryptedResponse.body!!.charStream(), JsonElement::class.java
                                )
                                if (tree is JsonPrimitive && tree.isString) {
                                    tree.asString
                                } else {
                                    caller.gson.toJson(tree)
                                }
                            } else if (mediaType?.type == "text" && mediaType.subtype == "html") {
                                // HTML bodies become a styled Spanned in legacy mode; the JSON
                                // handling above matches the String branch.
                                HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                            } else {
                                decryptedResponse.body!!.string()
                            }
                        }
                        else -> {
                            if (DataObject::class.java.isAssignableFrom(
                                    MainDTO::class.java
                                )
                            ) {
                                // The body must be a JSON object mapping to Map<String, Any>; an
                                // empty body makes Gson return null, so !! throws and the catch
                                // fails the continuation.
                                DataObject(
                                    caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(), MapTypeToken()
                                    )!!
                                )
                            } else if (Collection::class.java.isAssignableFrom(
                                    MainDTO::class.java
                                ) || Array<Any>::class.java.isAssignableFrom(
                                    MainDTO::class.java
                                )
                            ) {
                                // Element type decides whether items are wrapped as DataObject
                                val typeArgument =
                                    (object : TypeToken<MainDTO>() {}.type as ParameterizedType).actualTypeArguments[0]
                                // A MainDTO that is not a parameterized type makes the cast above
                                // throw; otherwise a concrete DataObject element class turns each
                                // parsed map into a DataObject.
                                if (typeArgument is Class<*> && DataObject::class.java.isAssignableFrom(
                                        typeArgument
                                    )
                                ) {
                                    caller.gson.fromJson(decryptedResponse.body!!.charStream(), MapListTypeToken())!!.map { map -> DataObject(map) }
                                } else if (typeArgument is WildcardType) {
                                    // Wildcards such as List<out DataObject> arrive as ? extends
                                    // DataObject, so the upper bounds are checked for a DataObject
                                    // subtype.
                                    if (typeArgument.upperBounds.any { type ->
                                            type is Class<*> && DataObject::class.java.isAssignableFrom(
                                                type
                                            )
                                        }
                                    ) {
                                        caller.gson.fromJson(
                                            decryptedResponse.body!!.charStream(), WildcardMapListTypeToken()
                                        )!!.map { map ->
                                            DataObject(map)
                                        }
                                    } else {
                                        caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<MainDTO>() {})
                                    }
                                } else {
                                    // Any other element type is left to Gson with MainDTO's full
                                    // generic type.
                                    caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<MainDTO>() {})
                                }
                            } else {
                                // use closes the body after Gson reads it, including when parsing
                                // throws.
                                decryptedResponse.body!!.use { body ->
                                    caller.gson.fromJson(
                                        body.charStream(), object : TypeToken<MainDTO>() {}
                                    )
                                }
                            } 
                        }
                    }
                }
            }
            // A null result, such as a missing ResponseBody, makes this cast throw, which the
            // catch turns into a failure.
            continuation.resume(result as MainDTO)
        } catch (t: Throwable) {
            // caller.throwIfFatal sees the error first; if it returns, decryption, parsing or cast
            // errors resume the awaiting coroutine with that throwable.
            caller.throwIfFatal(t)
            continuation.resumeWithException(t)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        try {
            // Connection and I/O failures end the coroutine with the IOException as is.
            continuation.resumeWithException(e)
        } catch (t: Throwable) {
            // If resuming throws, the error is printed instead of escaping the callback.
            caller.throwIfFatal(t)
            t.printStackTrace()
        }
    }
}
