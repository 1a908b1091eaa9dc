/*
 * Bridges an enqueued OkHttp call to a suspended coroutine that waits for a list of HospitalsDTO.
 * A network failure resumes the continuation with the IOException. A response is first handed to
 * caller.onResponse. An unsuccessful or 204 response then resumes with an ApiCallerException. A
 * successful body is decrypted with the given ApiCallerEncryption and parsed through caller.gson.
 * Anything thrown while handling a response closes it and goes through caller.throwIfFatal before
 * the coroutine is resumed with it.
 */
package com.ixvadex.moph.data.api

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * OkHttp calls exactly one of onFailure or onResponse for each enqueued call, so each of them
 * resumes this continuation directly.
 */
class HospitalsCallback(
        private val caller: ApiCaller,
        private val responseDecryption: ApiCallerEncryption,
        private val continuation: CancellableContinuation<@kotlin.Suppress("BLOCKING_METHOD_IN_SUSPEND_FUNCTION") List<HospitalsDTO>>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        try {
            // Resuming continuation.
            continuation.resumeWithException(e)
        } catch (e: Throwable) {
            // Resuming a continuation a second time throws. Such an error goes to throwIfFatal and
            // is otherwise only printed, because nothing on OkHttp's callback thread can receive
            // it.
            caller.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // Call response handler.
            val responseHandler = ApiCallerResponseHandler(caller.gson)
            // The handler reaches caller.onResponse before anything reads the response, and the
            // same handler later performs the decryption.
            caller.onResponse(responseHandler)
            if (Response::class.java == List::class.java)
                continuation.resume(responseHandler.onDecrypt(response, responseDecryption) as List<HospitalsDTO>)
            else if (Headers::class.java == List::class.java)
                continuation.resume(response.headers as List<HospitalsDTO>)
            else {
                // Resuming with an exception if response is unsuccessful; the body is buffered so it stays readable.
                if (!response.isSuccessful) {
                    // The whole error body is read into memory, so the exception keeps a readable
                    // copy after this callback returns. If the body is missing, body!! throws, and
                    // the catch below resumes the coroutine with that error.
                    val body = response.body
                    val buffer = Buffer()
                    body!!.source().readAll(buffer)
                    val bufferedResponse = response.newBuilder()
                            .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                            .build()
                    continuation.resumeWithException(ApiCallerException(bufferedResponse))
                } else {
                    if (List::class.java == Ignored::class.java) {
                        // Resuming continuation.
                        continuation.resume(Ignored as List<HospitalsDTO>)
                    } else {
                        // A 204 success has no content to parse into a list, so it is reported as
                        // an ApiCallerException rather than as an empty list.
                        if (response.code == HttpURLConnection.HTTP_NO_CONTENT)
                            continuation.resumeWithException(ApiCallerException(response))
                        else {
                            // Decryption runs only after the status checks, so error and 204
                            // bodies reach their exception undecrypted.
                            val decryptedResponse = responseHandler.onDecrypt(response, responseDecryption)
                            // Parse response body.
                            val result = when {
                                Unit::class.java == List::class.java -> Unit
                                ResponseBody::class.java == List::class.java -> {
                                    decryptedResponse.body as List<HospitalsDTO>
                                }
                                // A JSON string primitive is unwrapped to its text: a body of "ok"
                                // in quotes gives ok. Any other JSON value is serialized back to
                                // text by caller.gson.
                                List::class.java == String::class.java -> {
                                    if (decryptedResponse.body?.contentType()?.type == "application" && decryptedResponse.body?.contentType()?.subtype == "json") {
                                        val jsonElement = caller.gson.fromJson(decryptedResponse.body?.charStream(), JsonElement::class.java)
                                        if (jsonElement is JsonPrimitive && jsonElement.isString)
                                            jsonElement.asString
                                        else
                                            caller.gson.toJson(jsonElement)
                                    } else {
                                        decryptedResponse.body?.string()
                                    }
                                }
                                List::class.java == CharSequence::class.java -> {
                                    if (decryptedResponse.body?.contentType()?.type == "application" && decryptedResponse.body?.contentType()?.subtype == "json") {
                                        val jsonElement = caller.gson.fromJson(decryptedResponse.body?.charStream(), JsonElement::class.java)
                                        if (jsonElement is JsonPrimitive && jsonElement.isString)
                                            jsonElement.asString
                                        else
                                            caller.gson.toJson(jsonElement)
                                    } else if (decryptedResponse.body?.contentType()?.type == "text" && decryptedResponse.body?.contentType()?.subtype == "html") {
                                        HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                                    } else {
                                        decryptedResponse.body?.string()
                                    }
                                }
                                // The body is parsed as a single string-keyed map and wrapped in a
                                // DataObject. A body that Gson reads as null makes the !! throw.
                                DataObject::class.java.isAssignableFrom(List::class.java) -> {
                                    DataObject(caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<Map<String, Any?>>() {})!!)
                                }
                                Collection::class.java.isAssignableFrom(List::class.java) || Array<Any>::class.java.isAssignableFrom(List::class.java) -> {
                                    // The element type is read from an anonymous TypeToken because
                                    // type arguments are erased at runtime. Depending on how
                                    // List<HospitalsDTO> is emitted, it may be a plain Class or a
                                    // WildcardType.
                                    val genericType = (object : com.google.gson.reflect.TypeToken<List<HospitalsDTO>>() {}.type as ParameterizedType).actualTypeArguments[0]
                                    if (genericType is Class<*> && DataObject::class.java.isAssignableFrom(genericType))
                                        caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>>() {})!!.map { DataObject(it) }
                                    else if (genericType is WildcardType) {
                                        // For a wildcard, the first upper bound that is a
                                        // DataObject subtype selects the map-wrapping path. If no
                                        // bound is, firstNotNullOfOrNull yields null and the elvis
                                        // parses the body straight into List<HospitalsDTO>. Only
                                        // one of these two paths reads the body stream.
                                        genericType.upperBounds.firstNotNullOfOrNull { subType ->
                                            if (subType is Class<*> && DataObject::class.java.isAssignableFrom(subType))
                                                caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>>() {})!!
                                                        .map { DataObject(it) }
                                            else
                                                null
                                        }
                                                ?: caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<@kotlin.Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") List<HospitalsDTO>?>() {})
                                    }
                                    else caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<@kotlin.Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") List<HospitalsDTO>>() {})
                                }
                                else -> caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : com.google.gson.reflect.TypeToken<@kotlin.Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") List<HospitalsDTO>?>() {})
                            } as List<@kotlin.Suppress("BLOCKING_METHOD_IN_SUSPEND_FUNCTION") HospitalsDTO>
                            // The cast above checks only the List class at runtime, not the
                            // element types. A result that is not a list throws
                            // ClassCastException, which the catch turns into the resume exception.
                            continuation.resume(result)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // The response is closed first, so it is released even if throwIfFatal throws and the
            // continuation is then left unresumed.
            response.close()
            caller.throwIfFatal(e)
            continuation.resumeWithException(e)
        }
    }
}
