/*
 * Turns an OkHttp call into a suspending request that yields a list of MinistryGuideDTO. The call
 * is enqueued, and cancelling the coroutine cancels it. On a response, a handler built from the
 * caller's Gson first goes to the caller's onResponse hook, then checks run in a fixed order. A
 * non-success status fails with ApiCallerException over a buffered body, and a 204 also fails.
 * Otherwise the body is decrypted and parsed by Gson into the shape chosen by class tests. A
 * throwable at any step closes the response and, unless throwIfFatal rethrows it, resumes the
 * coroutine with that failure; transport errors arrive through onFailure instead.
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
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO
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

/**
 * Suspends until the enqueued call reaches onResponse or onFailure; the coroutine is resumed
 * exactly once from whichever branch ends first, each branch returning right after its resume.
 */
internal suspend fun performDirectoriesCall(
    call: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
) = suspendCancellableCoroutine<List<MinistryGuideDTO>>{ continuation ->
    continuation.invokeOnCancellation { call.cancel() }
    // Enqueue runs the call asynchronously, so both callbacks run off the coroutine's thread and
    // report back only through the continuation.
    call.enqueue(object : Callback {

        override fun onResponse(call: Call, response: Response) {
            try {
                val responseHandler = ApiCallerResponseHandler(caller.gson)
                // The handler goes to the caller's onResponse hook before any decryption, so
                // whatever the hook sets up applies to every onDecrypt call below.
                caller.onResponse.invoke(responseHandler)

                // Each class comparison below selects a result shape; the first that matches
                // resumes the continuation and returns, so later checks are skipped.
                if (List::class.java == Response::class.java) {
                    continuation.resumeWith(
                        Result.success(
                            responseHandler.onDecrypt(
                                response,
                                encryption
                            ) as List<MinistryGuideDTO>
                        )
                    )
                    return
                }

                if (List::class.java == Headers::class.java) {
                    continuation.resumeWith(Result.success(response.headers as List<MinistryGuideDTO>))
                    return
                }

                if (!response.isSuccessful) {
                    val body = response.body
                    // buffer the error body so the exception can still read it
                    val buffer = Buffer()
                    // readAll drains the original source completely, and the rebuilt body keeps
                    // the original content type and declared length.
                    body.source().readAll(buffer)
                    val newBody = buffer.asResponseBody(body.contentType(), body.contentLength())
                    continuation.resumeWith(
                        Result.failure(
                            ApiCallerException(
                                response.newBuilder().body(newBody).build()
                            )
                        )
                    )
                    return
                }

                if (List::class.java == Ignored::class.java) {
                    continuation.resumeWith(Result.success(Ignored as List<MinistryGuideDTO>))
                    return
                }

                // This runs only after the success check, so a 204 with its empty body becomes a
                // failure instead of an empty list; for example, status 204 resumes with
                // ApiCallerException here.
                if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    continuation.resumeWith(Result.failure(ApiCallerException(response)))
                    return
                }

                // This shadows the callback's response, so everything below reads the decrypted
                // body, while the catch block still closes the original response.
                val response = responseHandler.onDecrypt(response, encryption)
                val value = when {
                    Unit::class.java == List::class.java -> Unit
                    ResponseBody::class.java == List::class.java -> response.body
                    List::class.java == String::class.java -> {
                        val contentType = response.body.contentType()
                        when {
                            // A JSON string primitive is unwrapped, so a body of "abc" yields abc;
                            // an object such as {"a":1} is re-serialized with toJson.
                            contentType != null && contentType.type == "application" && contentType.subtype == "json" -> {
                                val jsonElement = caller.gson.fromJson(response.body.charStream(), JsonElement::class.java)
                                when {
                                    jsonElement is JsonPrimitive && jsonElement.isString -> jsonElement.asString
                                    else -> caller.gson.toJson(jsonElement)
                                }
                            }
                            else -> response.body.string()
                        }
                    }
                    List::class.java == CharSequence::class.java -> {
                        val contentType = response.body.contentType()
                        when {
                            contentType != null && contentType.type == "application" && contentType.subtype == "json" -> {
                                val jsonElement = caller.gson.fromJson(response.body.charStream(), JsonElement::class.java)
                                when {
                                    jsonElement is JsonPrimitive && jsonElement.isString -> jsonElement.asString
                                    else -> caller.gson.toJson(jsonElement)
                                }
                            }
                            contentType != null && contentType.type == "text" && contentType.subtype == "html" -> {
                                // HTML bodies are converted into styled text with legacy mode and
                                // no image getter or tag handler, instead of being returned as raw
                                // markup.
                                HtmlCompat.fromHtml(response.body.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                            }
                            else -> response.body.string()
                        }
                    }
                    // The body is parsed as one JSON object into a map and wrapped; a JSON null
                    // body makes the !! throw, which the catch turns into a failure.
                    DataObject::class.java.isAssignableFrom(List::class.java) -> DataObject(
                        caller.gson.fromJson<Map<String, Any?>>(
                            response.body.charStream(),
                            object : TypeToken<Map<String, Any?>>() {}
                        )!!
                    )
                    Collection::class.java.isAssignableFrom(List::class.java) || Array<Any>::class.java.isAssignableFrom(List::class.java) -> {
                        // element type of the expected collection decides whether items are wrapped as DataObject
                        val listType = object : TypeToken<List<MinistryGuideDTO>>() {}.type as ParameterizedType
                        // The element type may be a plain Class or a WildcardType, so both forms
                        // are checked for a DataObject element before falling back to plain list
                        // parsing.
                        when (val elementType = listType.actualTypeArguments[0]) {
                            is Class<*> -> if (DataObject::class.java.isAssignableFrom(elementType)) {
                                // Parses an array of objects into maps and wraps each one, so
                                // three JSON objects give three DataObject items.
                                caller.gson.fromJson<List<Map<String, Any?>>>(response.body.charStream(), object : TypeToken<List<Map<String, Any?>>>() {})!!
                                    .map { DataObject(it) }
                            } else caller.gson.fromJson(response.body.charStream(), object : TypeToken<List<MinistryGuideDTO>>() {})!!
                            is WildcardType -> if (elementType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }) {
                                // Same wrapping as the Class case, chosen when any upper bound of
                                // the wildcard is DataObject or a subtype of it.
                                caller.gson.fromJson<List<Map<String, Any?>>>(response.body.charStream(), object : TypeToken<List<Map<String, Any?>>>() {})!!
                                    .map { DataObject(it) }
                            } else caller.gson.fromJson(response.body.charStream(), object : TypeToken<List<MinistryGuideDTO>>() {})!!
                            else -> caller.gson.fromJson(response.body.charStream(), object : TypeToken<List<MinistryGuideDTO>>() {})!!
                        }
                    }
                    else -> caller.gson.fromJson(response.body.charStream(), object : TypeToken<List<MinistryGuideDTO>>() {})!!
                } as List<MinistryGuideDTO>
                // Reached only when no earlier branch returned; the parsed list is the coroutine's
                // result.
                continuation.resumeWith(Result.success(value))
            } catch (e: Throwable) {
                // Closing here releases the connection even when parsing fails partway through the
                // body.
                response.close()
                // throwIfFatal runs before resuming, so any throwable it rethrows leaves the
                // coroutine unresumed by this block.
                caller.throwIfFatal(e)
                continuation.resumeWith(Result.failure(e))
            }
        }

        // OkHttp calls this on transport errors, including the IOException raised after the call
        // is cancelled.
        override fun onFailure(call: Call, e: IOException) {
            try {
                continuation.resumeWith(Result.failure(e))
            } catch (e: Throwable) {
                // A throwable from resuming is checked by throwIfFatal and otherwise only printed,
                // so it is not rethrown out of the callback.
                caller.throwIfFatal(e)
                e.printStackTrace()
            }
        }

    })
}
