/*
 * Turns an asynchronous OkHttp call into a suspending call that produces a SimilarDrugDTO. It
 * enqueues the call and ties coroutine cancellation to it. When a response arrives, it picks one
 * decoding branch by comparing SimilarDrugDTO's class with Response, Headers, Ignored, Unit,
 * ResponseBody, String, CharSequence, DataObject and collection types. Bodies pass through
 * ApiCallerResponseHandler.onDecrypt with the given encryption, then through caller.gson with one
 * of the SimilarDrug type tokens. Errors thrown while handling a response go through
 * caller.throwIfFatal before they are delivered as failures.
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
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody

import okio.Buffer

/**
 * Performs raw API call.
 *
 * @param call the API call.
 * @param caller the API caller instance.
 * @param encryption the API encryption instance.
 * @return a [SimilarDrugDTO] response.
 */
suspend fun performSimilarDrugCall(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): SimilarDrugDTO {
    // The coroutine stays suspended until one of the callbacks below calls resumeWith, and those
    // callbacks run on OkHttp's dispatcher thread.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CallCanceller(call))
        // OkHttp invokes exactly one of onResponse or onFailure for an enqueued call.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A new handler is built on the caller's Gson for each response, and
                    // caller.onResponse receives it before any onDecrypt call below.
                    val gson = caller.gson
                    val responseHandler = ApiCallerResponseHandler(gson)
                    caller.onResponse(responseHandler)

                    // Branches are tested in order, so the Response and Headers branches apply
                    // even to error status codes, because the isSuccessful check only comes after
                    // them.
                    when {
                        // This branch is taken only when SimilarDrugDTO is okhttp3 Response
                        // itself, and it returns the decrypted response without reading its body.
                        Response::class.java == com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java -> {
                            @Suppress("UNCHECKED_CAST")
                            val targetResponse = responseHandler.onDecrypt(response, encryption) as Response
                            @Suppress("UNCHECKED_CAST")
                            continuation.resumeWith(Result.success(targetResponse as com.ixvadex.moph.data.api.dto.SimilarDrugDTO))
                        }
                        // This branch is taken only when SimilarDrugDTO is Headers, and it neither
                        // reads nor decrypts the body.
                        Headers::class.java == com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java -> {
                            @Suppress("UNCHECKED_CAST")
                            val targetResponse = response.headers as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                            continuation.resumeWith(Result.success(targetResponse))
                        }
                        // isSuccessful is false for any status outside 200 to 299, and such a
                        // status ends as a failure here.
                        !response.isSuccessful -> {
                            /* Clone the response with a buffered copy of its body */
                            val rawBody = response.body!!
                            val rawData = Buffer()
                            rawBody.source().readAll(rawData)
                            // The content type and declared length are copied from the original
                            // body, and the length is -1 when the server did not state one.
                            val clonedBody = rawData.asResponseBody(rawBody.contentType(), rawBody.contentLength())
                            val clonedResponse = response.newBuilder()
                                    .body(clonedBody)
                                    .build()

                            continuation.resumeWith(Result.failure(ApiCallerException(clonedResponse)))
                        }
                        // Ignored is returned for a successful response without touching the body.
                        com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java == Ignored::class.java -> {
                            continuation.resumeWith(Result.success(Ignored as com.ixvadex.moph.data.api.dto.SimilarDrugDTO))
                        }
                        // Any successful code except 204 is decoded here, while a 204 falls
                        // through to the last branch and fails.
                        response.code != 204 -> {
                            // Every branch below reads from this decrypted response, and each
                            // branch consumes its body at most once.
                            val targetResponse = responseHandler.onDecrypt(response, encryption) as Response

                            @Suppress("IMPLICIT_CAST_TO_ANY")
                            continuation.resumeWith(Result.success(when {
                                // For Unit the body is decrypted but never read.
                                Unit::class.java == com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java -> {
                                    Unit as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                }
                                ResponseBody::class.java == com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java -> {
                                    targetResponse.body as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                }
                                // When the body is JSON holding a single string, it is unwrapped;
                                // for example, the body "abc" in quotes yields abc, while any
                                // other JSON is re-serialised by Gson. A non-JSON body is returned
                                // as raw text.
                                com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java == String::class.java -> {
                                    val contentType = targetResponse.body!!.contentType()
                                    // A missing Content-Type gives a null contentType, so the body
                                    // takes the raw-text path.
                                    if (contentType?.type == "application" && contentType.subtype == "json") {
                                        val jsonElement = caller.gson.fromJson(targetResponse.body!!.charStream(), JsonElement::class.java)
                                        (if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.asString else caller.gson.toJson(jsonElement)) as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                    } else {
                                        targetResponse.body!!.string() as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                    }
                                }
                                // This branch works like the String case, but it adds text/html,
                                // which HtmlCompat.fromHtml turns into styled text with flags 0
                                // and no image getter or tag handler.
                                com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java == CharSequence::class.java -> {
                                    val contentType = targetResponse.body!!.contentType()
                                    when {
                                        contentType?.type == "application" && contentType.subtype == "json" -> {
                                            val jsonElement = caller.gson.fromJson(targetResponse.body!!.charStream(), JsonElement::class.java)
                                            (if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.asString else caller.gson.toJson(jsonElement)) as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                        }
                                        contentType?.type == "text" && contentType.subtype == "html" -> {
                                            val rawHtml = targetResponse.body!!.string()
                                            HtmlCompat.fromHtml(rawHtml, 0, null, null) as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                        }
                                        else -> targetResponse.body!!.string() as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                    }
                                }
                                // The body is parsed as a string-keyed map and wrapped in
                                // DataObject; a JSON null makes result null, and !! then throws
                                // into the catch below.
                                DataObject::class.java.isAssignableFrom(com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java) -> {
                                    val result = caller.gson.fromJson(
                                        targetResponse.body!!.charStream(),
                                        SimilarDrugMapTypeToken()
                                    )
                                    DataObject(result!!) as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                }
                                // The first type argument of SimilarDrugListTypeToken decides
                                // whether each element is wrapped in DataObject or the whole body
                                // goes straight to Gson.
                                Collection::class.java.isAssignableFrom(com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java) || Array<Any>::class.java.isAssignableFrom(com.ixvadex.moph.data.api.dto.SimilarDrugDTO::class.java) -> {
                                    val elementType = (SimilarDrugListTypeToken().type as ParameterizedType).actualTypeArguments[0]
                                    when {
                                        elementType is Class<*> && DataObject::class.java.isAssignableFrom(elementType) -> {
                                            val result = caller.gson.fromJson(
                                                targetResponse.body!!.charStream(),
                                                SimilarDrugMapListTypeToken()
                                            )
                                            result!!.map { DataObject(it) } as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                        }
                                        // A wildcard element type such as out T is matched against
                                        // DataObject through its upper bounds.
                                        elementType is WildcardType -> {
                                            if (elementType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }) {
                                                val result = caller.gson.fromJson(
                                                    targetResponse.body!!.charStream(),
                                                    SimilarDrugMapListUpperBoundTypeToken()
                                                )
                                                result!!.map { DataObject(it) } as com.ixvadex.moph.data.api.dto.SimilarDrugDTO
                                            } else {
                                                caller.gson.fromJson<com.ixvadex.moph.data.api.dto.SimilarDrugDTO>(
                                                    targetResponse.body!!.charStream(),
                                                    SimilarDrugWildcardTypeToken()
                                                )
                                            }
                                        }
                                        else -> {
                                            caller.gson.fromJson<com.ixvadex.moph.data.api.dto.SimilarDrugDTO>(
                                                targetResponse.body!!.charStream(),
                                                SimilarDrugPlainTypeToken()
                                            )
                                        }
                                    }!!
                                }
                                else -> {
                                    // In the default path Gson decodes the body directly into
                                    // SimilarDrugDTO, and !! turns a null result, such as a JSON
                                    // null body, into an exception.
                                    caller.gson.fromJson(
                                        targetResponse.body!!.charStream(),
                                        SimilarDrugObjectTypeToken()
                                    )!!
                                }
                            }))
                        }
                        else -> {
                            // A successful 204 reaches this branch, and its unread response is
                            // wrapped as the failure.
                            continuation.resumeWith(Result.failure(ApiCallerException(response)))
                        }
                    }
                } catch (e: Throwable) {
                    // caller.throwIfFatal sees the error first and may rethrow it instead of
                    // letting it reach the coroutine.
                    caller.throwIfFatal(e)
                    continuation.resumeWith(Result.failure(e))
                }
            }

            // Failures with no HTTP response at all, such as connection errors, arrive here as an
            // IOException and are passed on unchanged.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    continuation.resumeWith(Result.failure(e))
                } catch (t: Throwable) {
                    // If resuming itself throws, the error is checked with throwIfFatal and is
                    // otherwise only printed, since this callback has no caller to return it to.
                    caller.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
        })
    }
}
