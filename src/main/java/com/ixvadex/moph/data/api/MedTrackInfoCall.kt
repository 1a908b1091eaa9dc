/*
 * Bridges one OkHttp call to a suspending MedTrackDetailsDTO result. The coroutine suspends while
 * the call runs, and the callback resumes it once. onResponse sends the response through the
 * ApiCallerResponseHandler that caller configures, then through a chain of type checks inside
 * runCatching. onFailure resumes with the network IOException. Successful bodies are decrypted
 * with the given encryption and parsed with caller.gson, while a 204 or a non-2xx status becomes
 * an ApiCallerException. Cancelling the coroutine runs the cancellation handler that is registered
 * before the call is enqueued.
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
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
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
import kotlin.coroutines.resumeWithException

/**
 * The call must not have been executed or enqueued yet, because OkHttp rejects a second enqueue.
 * The function returns or throws only after one of the callbacks resumes the continuation.
 */
suspend fun performMedTrackInfoCall(
    call: Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption
): MedTrackDetailsDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(MedTrackInfoCancellation(call))
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // runCatching turns every exception thrown while the response is handled into a
                // failed Result, including ApiCallerException, Gson parse errors and
                // NullPointerException from a missing body. The coroutine is resumed in every
                // case.
                continuation.resumeWith(runCatching<MedTrackDetailsDTO> {
                    val gson = caller.gson
                    val responseHandler = ApiCallerResponseHandler(gson)
                    // caller.onResponse acts on the fresh handler before any branch reads its
                    // onDecrypt.
                    caller.onResponse.invoke(responseHandler)
                    // Generic response handling specialised for MedTrackDetailsDTO; most type checks never match.
                    if (Response::class.java == MedTrackDetailsDTO::class.java) {
                        responseHandler.onDecrypt.invoke(response, encryption) as MedTrackDetailsDTO
                    } else if (Headers::class.java == MedTrackDetailsDTO::class.java) {
                        response.headers as MedTrackDetailsDTO
                    } else if (response.isSuccessful) {
                        if (MedTrackDetailsDTO::class.java == Ignored::class.java) {
                            Ignored as MedTrackDetailsDTO
                        } else if (response.code == 204) {
                            throw ApiCallerException(response)
                        } else {
                            // Decryption runs only for successful, non-204 responses, and every
                            // branch below reads the body of its result rather than the raw
                            // response.
                            val decryptedResponse =
                                responseHandler.onDecrypt.invoke(response, encryption)
                            if (Unit::class.java == MedTrackDetailsDTO::class.java) {
                                Unit as MedTrackDetailsDTO
                            } else if (ResponseBody::class.java == MedTrackDetailsDTO::class.java) {
                                decryptedResponse.body as MedTrackDetailsDTO
                            } else if (MedTrackDetailsDTO::class.java == String::class.java) {
                                // These branches require a body, and a missing one throws
                                // NullPointerException, which runCatching catches.
                                val contentType = decryptedResponse.body!!.contentType()
                                if (contentType?.type == "application" && contentType.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        JsonElement::class.java
                                    )
                                    // For example, a JSON body of "ok" yields ok without quotes,
                                    // while {"a":1} is serialised back to the text {"a":1}.
                                    if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.asString as MedTrackDetailsDTO
                                    else caller.gson.toJson(jsonElement) as MedTrackDetailsDTO
                                } else {
                                    decryptedResponse.body!!.string() as MedTrackDetailsDTO
                                }
                            } else if (MedTrackDetailsDTO::class.java == CharSequence::class.java) {
                                val contentType = decryptedResponse.body!!.contentType()
                                if (contentType?.type == "application" && contentType.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        JsonElement::class.java
                                    )
                                    if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.asString as MedTrackDetailsDTO
                                    else caller.gson.toJson(jsonElement) as MedTrackDetailsDTO
                                } else if (contentType?.type == "text" && contentType.subtype == "html") {
                                    // HTML is rendered into a styled CharSequence in legacy mode
                                    // instead of being returned as markup.
                                    HtmlCompat.fromHtml(
                                        decryptedResponse.body!!.string(),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                                        null,
                                        null
                                    ) as MedTrackDetailsDTO
                                } else {
                                    decryptedResponse.body!!.string() as MedTrackDetailsDTO
                                }
                            } else if (DataObject::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java)) {
                                // The whole body is read as one String-keyed map and wrapped in a
                                // DataObject.
                                val map: Map<String, Any> = caller.gson.fromJson(
                                    decryptedResponse.body!!.charStream(),
                                    MedTrackInfoMapTypeToken()
                                )
                                DataObject(map) as MedTrackDetailsDTO
                            } else if (Collection::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java)
                                || Array<Any>::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java)
                            ) {
                                // The first type argument of MedTrackInfoGenericTypeToken picks
                                // the parsing. DataObject or a subclass, or a wildcard bounded by
                                // one, selects list-of-map parsing.
                                val type = MedTrackInfoGenericTypeToken().type as ParameterizedType
                                val generic = type.actualTypeArguments[0]
                                // This stays null unless a DataObject path fills it, so null after
                                // the wildcard loop means no upper bound matched.
                                var genericResult: List<DataObject>? = null
                                if (generic is Class<*> && DataObject::class.java.isAssignableFrom(
                                        generic
                                    )
                                ) {
                                    val list: List<Map<String, Any>> = caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        MedTrackInfoMapListTypeToken()
                                    )
                                    genericResult = list.map { DataObject(it) }
                                } else if (generic is WildcardType) {
                                    // Only the first upper bound assignable to DataObject is used,
                                    // and break keeps the body from being read a second time.
                                    for (upper in generic.upperBounds) {
                                        if (upper is Class<*>
                                            && DataObject::class.java.isAssignableFrom(upper)
                                        ) {
                                            val list: List<Map<String, Any>> = caller.gson.fromJson(
                                                decryptedResponse.body!!.charStream(),
                                                MedTrackInfoWildcardMapListTypeToken()
                                            )
                                            genericResult = list.map { DataObject(it) }
                                            break
                                        }
                                    }
                                    if (genericResult == null) {
                                        // return@runCatching hands this parsed value back as the
                                        // result and skips the list cast below.
                                        return@runCatching caller.gson.fromJson(
                                            decryptedResponse.body!!.charStream(),
                                            MedTrackInfoWildcardTypeToken()
                                        )!!
                                    }
                                } else {
                                    return@runCatching caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        MedTrackInfoOtherTypeToken()
                                    )!!
                                }
                                genericResult as MedTrackDetailsDTO
                            } else {
                                // This is the usual path for MedTrackDetailsDTO: Gson parses the
                                // decrypted body with MedTrackInfoDtoTypeToken. A null result,
                                // such as for a literal JSON null body, fails at !! with
                                // NullPointerException.
                                caller.gson.fromJson(
                                    decryptedResponse.body!!.charStream(),
                                    MedTrackInfoDtoTypeToken()
                                )!!
                            }
                        }
                    } else {
                        val body = response.body
                        // Copy the error body so the exception carries a readable response.
                        val copiedBody = Buffer().also { body!!.source().readAll(it) }
                        // The rebuilt response keeps the status and headers but carries the
                        // buffered copy, with the original content type and declared length.
                        throw ApiCallerException(
                            response.newBuilder().body(
                                copiedBody.asResponseBody(
                                    body!!.contentType(),
                                    body.contentLength()
                                )
                            ).build()
                        )
                    }
                }.onFailure { caller.throwIfFatal(it) })
            }

            // OkHttp calls this for transport failures, including a cancelled call, so no response
            // exists and the IOException itself is the result.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    continuation.resumeWithException(e)
                } catch (t: Throwable) {
                    caller.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
        })
    }
}
