/*
 * Turns an OkHttp response into a SendPinMedTrackDTO and resumes a suspended coroutine with either
 * that value or an exception. onResponse chooses a mapping by comparing the target class against
 * special types (Response, Headers, Ignored, Unit, ResponseBody, strings, DataObject,
 * collections), and otherwise lets caller.gson parse the body of the onDecrypt result.
 * Unsuccessful responses, unless the target is Response or Headers, resume with
 * ApiCallerException, as do 204 replies. A throwable raised while mapping closes the response
 * before it is passed on, and onFailure forwards network IOExceptions to the same continuation.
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
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO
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
 * The continuation must be resumed at most once per response, so every branch below either returns
 * right after resuming with an exception or falls through to the single resume at the end.
 */
internal class SendPinMedTrackCallback(
    private val caller: ApiCaller,
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<SendPinMedTrackDTO>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            // A fresh handler is built on caller.gson for each response and handed to
            // caller.onResponse before any branch calls onDecrypt on it.
            val handler = ApiCallerResponseHandler(caller.gson)
            caller.onResponse(handler)
            // The target class drives every branch below. It is fixed to SendPinMedTrackDTO's
            // class, so the checks are plain class equality or assignability tests.
            val dtoClass: Class<*> = SendPinMedTrackDTO::class.java
            // Response and Headers are checked before isSuccessful, so those targets yield a value
            // even for error status codes.
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val responseDTO: SendPinMedTrackDTO = when {
                dtoClass == Response::class.java -> {
                    (handler.onDecrypt(response, responseDecryption)) as SendPinMedTrackDTO
                }
                // Only the headers are returned, so the body is never read in this branch.
                dtoClass == Headers::class.java -> {
                    response.headers as SendPinMedTrackDTO
                }
                response.isSuccessful -> {
                    when {
                        // The Ignored object is returned without reading the body.
                        dtoClass == Ignored::class.java -> Ignored as SendPinMedTrackDTO
                        // The return leaves onResponse straight away, so the continuation is not
                        // resumed a second time at the end.
                        response.code == HttpURLConnection.HTTP_NO_CONTENT -> {
                            // A 204 response is reported as an ApiCallerException.
                            return continuation.resumeWithException(ApiCallerException(response))
                        }
                        else -> {
                            val decryptedResponse =
                                handler.onDecrypt(response, responseDecryption)
                            val mapped: Any? = when {
                                // check if mapping is required, if not cast response into the wanted DTO.
                                Unit::class.java == dtoClass -> {
                                    // A Unit target ignores the body entirely.
                                    Unit
                                }
                                ResponseBody::class.java == dtoClass -> {
                                    decryptedResponse.body
                                }
                                // For a JSON body the text is parsed into a JsonElement first, so
                                // a JSON string literal loses its quotes: a body of "abc" yields
                                // abc, while a body of {"a":1} is re-serialized by caller.gson
                                // into JSON text.
                                dtoClass == String::class.java -> {
                                    // A null body makes the !! throw NullPointerException, which
                                    // the catch block hands to the continuation.
                                    val responseMediaType = decryptedResponse.body!!.contentType()
                                    if (responseMediaType != null &&
                                        responseMediaType.type == "application" &&
                                        responseMediaType.subtype == "json"
                                    ) {
                                        caller.gson.run {
                                            fromJson(
                                                decryptedResponse.body!!.charStream(),
                                                JsonElement::class.java
                                            )
                                        }.run {
                                            if (this is JsonPrimitive && this.isString) this.asString
                                            else caller.gson.toJson(this)
                                        }
                                    } else {
                                        decryptedResponse.body!!.string()
                                    }
                                }
                                // Same JSON handling as the String branch, but text/html bodies
                                // become a Spanned through HtmlCompat, and a Spanned is a
                                // CharSequence.
                                dtoClass == CharSequence::class.java -> {
                                    val responseMediaType = decryptedResponse.body!!.contentType()
                                    when {
                                        responseMediaType != null &&
                                            responseMediaType.type == "application" &&
                                            responseMediaType.subtype == "json" -> {
                                            caller.gson.run {
                                                fromJson(
                                                    decryptedResponse.body!!.charStream(),
                                                    JsonElement::class.java
                                                )
                                            }.run {
                                                if (this is JsonPrimitive && this.isString) this.asString
                                                else caller.gson.toJson(this)
                                            }
                                        }
                                        responseMediaType != null &&
                                            responseMediaType.type == "text" &&
                                            responseMediaType.subtype == "html" -> {
                                            HtmlCompat.fromHtml(
                                                decryptedResponse.body!!.string(),
                                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                null,
                                                null
                                            )
                                        }
                                        else -> {
                                            // Any other or missing media type returns the raw body
                                            // text.
                                            decryptedResponse.body!!.string()
                                        }
                                    }
                                }
                                // The body must be a JSON object. Its key/value pairs become the
                                // properties of a new DataObject.
                                DataObject::class.java.isAssignableFrom(dtoClass) -> {
                                    val properties: Map<String, Any> = caller.gson
                                        .fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<Map<String, Any>>() {})
                                    DataObject(properties)
                                }
                                // Arrays and collections share one branch. The element type
                                // decides whether each JSON object is wrapped in a DataObject.
                                Collection::class.java.isAssignableFrom(dtoClass) ||
                                    Array<Any>::class.java.isAssignableFrom(dtoClass) -> {
                                    // Reads the first type argument from the captured generic
                                    // type. For List<DataObject> this is DataObject, and the cast
                                    // throws if the captured type is not parameterized.
                                    val itemsType =
                                        ((object : TypeToken<SendPinMedTrackDTO>() {}).type as ParameterizedType)
                                            .actualTypeArguments[0]
                                    if (itemsType is Class<*> && DataObject::class.java.isAssignableFrom(itemsType)) {
                                        caller.gson.fromJson<List<Map<String, Any>>>(
                                            decryptedResponse.body!!.charStream(),
                                            object : TypeToken<List<Map<String, Any>>>() {}
                                        ).map { DataObject(it) }
                                    } else {
                                        // A wildcard argument such as ? extends DataObject is
                                        // matched by its upper bounds, so it is also mapped to a
                                        // list of DataObject.
                                        if (itemsType is WildcardType &&
                                            itemsType.upperBounds.any {
                                                it is Class<*> &&
                                                    DataObject::class.java.isAssignableFrom(
                                                        it
                                                    )
                                            }
                                        ) {
                                            caller.gson.fromJson<List<Map<String, Any>>>(
                                                decryptedResponse.body!!.charStream(),
                                                object : TypeToken<List<Map<String, Any>>>() {}
                                            ).map { DataObject(it) }
                                        } else {
                                            // Elements of any other type are left to Gson, using
                                            // the full captured generic type.
                                            caller.gson.fromJson(
                                                decryptedResponse.body!!.charStream(),
                                                object : TypeToken<SendPinMedTrackDTO>() {}
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    // Default path: Gson parses the body straight into the
                                    // captured target type.
                                    caller.gson.fromJson(
                                        decryptedResponse.body!!.charStream(),
                                        object : TypeToken<SendPinMedTrackDTO>() {}
                                    )
                                }
                            }
                            // If the mapped value is not a SendPinMedTrackDTO, the cast throws and
                            // the catch block delivers that exception.
                            mapped as SendPinMedTrackDTO
                        }
                    }
                }
                else -> {
                    // A null error body makes the !! throw, and the catch block reports that
                    // exception instead of an ApiCallerException.
                    val body = response.body!!
                    val buffer = Buffer()
                    // Reads the whole error body into memory so the copied response still has
                    // readable content after the original source is drained.
                    body.source().readAll(buffer)

                    // Copies the response with the buffered body, keeping the original content
                    // type and length.
                    val errorResponse = response.newBuilder()
                        .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                        .build()
                    return continuation.resumeWithException(ApiCallerException(errorResponse))
                }
            }

            // Only reached by branches that produced a value without returning early.
            continuation.resume(responseDTO)
        } catch (throwable: Throwable) {
            // Releases the response's resources before the failure is reported, because no branch
            // that threw will consume it.
            response.close()
            // Called before resuming. If it throws, the continuation is not resumed here and the
            // throwable escapes onResponse.
            caller.throwIfFatal(throwable)
            continuation.resumeWithException(throwable)
        }
    }

    /**
     * Called by OkHttp when no response was received, for example on connection or timeout errors.
     */
    override fun onFailure(call: Call, throwable: IOException) {
        try {
            // Delivers the IOException to the suspended performCall caller.
            continuation.resumeWithException(throwable)
        } catch (throwable: Throwable) {
            // A throwable raised by the resume is checked first and, unless rethrown there, only
            // printed instead of escaping the callback.
            caller.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }
}
