/*
 * Turns one OkHttp response into a JobsDTO and resumes a suspended coroutine with it, or with an
 * exception. onResponse builds a response handler from the caller's Gson and shows it to the
 * caller. It then picks a decoding path by comparing JobsDTO's class against fixed classes, so the
 * same path is taken on every call. Successful bodies are decrypted and parsed. Error bodies are
 * buffered into an ApiCallerException. Any throwable raised along the way is passed to
 * caller.throwIfFatal before it resumes the continuation. onFailure forwards network IOExceptions
 * the same way.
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
import com.ixvadex.moph.data.api.dto.JobsDTO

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
 * Each path through onResponse or onFailure ends by resuming this continuation, either with a
 * value or with an exception.
 */
internal class GetJobsCallback(
    private val caller: ApiCaller,
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<JobsDTO>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            val handler = ApiCallerResponseHandler(
                caller.gson
            )
            // The new handler reaches caller.onResponse before any onDecrypt call below, so
            // whatever the caller does with it takes effect first.
            caller.onResponse(handler)

        // Response
            when (JobsDTO::class.java) {
                // The when compares classes by equality, so a branch matches only when JobsDTO is
                // exactly that class. This branch returns the decrypted response without checking
                // its status code.
                Response::class.java -> {
                    @Suppress("UNCHECKED_CAST")
                    continuation.resume(handler.onDecrypt(response, responseDecryption) as JobsDTO)
                }
        // Headers
                Headers::class.java -> {
                    // This branch hands back the raw headers, with no decryption and no status
                    // check.
                    @Suppress("UNCHECKED_CAST")
                    continuation.resume(response.headers as JobsDTO)
                }
                else -> {
                    // isSuccessful covers codes 200 to 299. Every other code goes to the error
                    // branch at the end.
                    if (response.isSuccessful) {
        // Ignored
                        if (JobsDTO::class.java == Ignored::class.java) {
                            // Ignored is checked before the 204 test, so it succeeds even on 204
                            // No Content, and no body is read. For any other type, a 204 becomes
                            // an ApiCallerException instead of a parse of an empty body.
                            @Suppress("UNCHECKED_CAST")
                            continuation.resume(Ignored as JobsDTO)
                        } else if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
        // 204 response
                            continuation.resumeWithException(ApiCallerException(response))
                        } else {
        // OK response
                            val decryptedResponse = handler.onDecrypt(response, responseDecryption)
                            // A decrypted response with no body throws NullPointerException here.
                            // The catch block then resumes the coroutine with it.
                            val responseBody = decryptedResponse.body!!
                            // Conditions are tried in order and the first match wins. For example,
                            // a DataObject subtype that is also a Collection takes the DataObject
                            // branch.
                            val result: JobsDTO = when {
        // Unit (void)
                                JobsDTO::class.java == Unit::class.java -> {
                                    @Suppress("UNCHECKED_CAST")
                                    Unit as JobsDTO
                                }
        // ResponseBody
                                JobsDTO::class.java == ResponseBody::class.java -> {
                                    @Suppress("UNCHECKED_CAST")
                                    responseBody as JobsDTO
                                }
        // String
                                JobsDTO::class.java == String::class.java -> {
                                    @Suppress("UNCHECKED_CAST")
                                    val mediaType = responseBody.contentType()
                                    (if (mediaType?.type == "application" && mediaType.subtype == "json") {
                                        // For JSON content, a top-level JSON string is unwrapped,
                                        // so a body of "ok" in quotes yields ok without quotes.
                                        // Any other JSON value is serialized again by Gson.
                                        // Non-JSON content is returned as raw text.
                                        val json = caller.gson.fromJson(responseBody.charStream(), JsonElement::class.java)
                                        if (json is JsonPrimitive && json.isString) {
                                            json.asString
                                        } else {
                                            caller.gson.toJson(json)
                                        }
                                    } else {
                                        responseBody.string()
                                    }) as JobsDTO
                                }
        // CharSequence
                                JobsDTO::class.java == CharSequence::class.java -> {
                                    // Same rules as the String branch, plus text/html is converted
                                    // to a Spanned with HtmlCompat's legacy mode.
                                    val mediaType = responseBody.contentType()
                                    (if (mediaType?.type == "application" && mediaType.subtype == "json") {
                                        val json = caller.gson.fromJson(responseBody.charStream(), JsonElement::class.java)
                                        if (json is JsonPrimitive && json.isString) {
                                            json.asString
                                        } else {
                                            caller.gson.toJson(json)
                                        }
                                    } else if (mediaType?.type == "text" && mediaType.subtype == "html") {
        // HTML -> Spanned
                                        HtmlCompat.fromHtml(responseBody.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                                    } else {
        // Plain text
                                        responseBody.string()
                                    }) as JobsDTO
                                }
        // DataObject model type
                                DataObject::class.java.isAssignableFrom(JobsDTO::class.java) -> {
                                    // The body is parsed as a string-keyed map and wrapped in a
                                    // DataObject. A JSON null body makes !! throw, and that error
                                    // goes to the catch block.
                                    caller.gson.fromJson<Map<String, Any?>>(
                                        responseBody.charStream(),
                                        object : TypeToken<Map<String, Any?>>() {}
                                    )!!.let(::DataObject) as JobsDTO
                                }
        // Collection model type
                                Collection::class.java.isAssignableFrom(JobsDTO::class.java)
                                        || Array<Any>::class.java.isAssignableFrom(JobsDTO::class.java) -> {
                                    // The cast needs JobsDTO's type to be parameterized. If it is
                                    // not, a ClassCastException reaches the catch block and
                                    // becomes the coroutine's error.
                                    val type = (object : TypeToken<JobsDTO>() {}).type
                                    val elementType = (type as ParameterizedType).actualTypeArguments[0]
                                    when {
                                        // When the element type is a DataObject subtype, each JSON
                                        // object in the list is read as a map and wrapped.
                                        elementType is Class<*> && DataObject::class.java.isAssignableFrom(elementType) -> {
                                            caller.gson.fromJson<List<Map<String, Any?>>>(
                                                responseBody.charStream(),
                                                object : TypeToken<List<Map<String, Any?>>>() {}
                                            ).map(::DataObject)
                                        }
                                        // This covers wildcard element types such as List<out X>,
                                        // where an upper bound is a DataObject subtype. They are
                                        // handled the same way as the case above.
                                        elementType is WildcardType
                                                && elementType.upperBounds.any { type ->
                                            type is Class<*> && DataObject::class.java.isAssignableFrom(type)
                                        } -> {
                                            caller.gson.fromJson<List<Map<String, Any?>>>(
                                                responseBody.charStream(),
                                                object : TypeToken<List<Map<String, Any?>>>() {}
                                            ).map(::DataObject)
                                        }
                                        else -> {
                                            // Any other element type is parsed by Gson against the
                                            // full JobsDTO type.
                                            caller.gson.fromJson<JobsDTO>(
                                                responseBody.charStream(),
                                                object : TypeToken<JobsDTO>() {}
                                            )
                                        }
                                    } as JobsDTO
                                }
        // Default Gson
                                else -> responseBody.use { caller.gson.fromJson(
                                    responseBody.charStream(),
                                    object : TypeToken<JobsDTO>() {}
                                )!! }
                            }
                            // Each branch that finishes without throwing reaches this single
                            // resume. Only the default Gson branch closes the body, through use.
                            continuation.resume(result)
                        }
                    } else {
        // Error response: buffer the body so it can still be read from the exception
                        val bufferedBody = Buffer().apply {
                            // The error body is read fully into memory so the exception can still
                            // be read after the response is closed. A missing body throws
                            // NullPointerException, which the catch block handles.
                            response.body!!.source().readAll(this)
                        }
                        // The copy keeps the original content type and length but reads from the
                        // in-memory buffer.
                        val preparedResponse = response.newBuilder()
                            .body(bufferedBody.asResponseBody(
                                contentType = response.body!!.contentType(),
                                contentLength = response.body!!.contentLength()
                            ))
                            .build()
                        continuation.resumeWithException(ApiCallerException(preparedResponse))
                    }
                }
            }
        } catch (t: Throwable) {
            // If throwIfFatal throws, the throwable escapes this block and the continuation is not
            // resumed here.
            caller.throwIfFatal(t)
            continuation.resumeWithException(t)
        }
    }

    /**
     * Connection-level failures arrive here, including the IOException OkHttp reports after
     * call.cancel().
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            continuation.resumeWithException(e)
        } catch (t: Throwable) {
            caller.throwIfFatal(t)
            // A throwable from resuming is only printed after throwIfFatal, never rethrown.
            t.printStackTrace()
        }
    }
}
