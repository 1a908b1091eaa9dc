/*
 * Runs an OkHttp call as a suspending request and turns its outcome into an
 * AdvancedNurseryInformationDTO or an exception. The call is enqueued, and the coroutine waits
 * until one callback resumes it; cancelling the coroutine cancels the call. On a response, a new
 * ApiCallerResponseHandler is passed to the caller and then used to decrypt the response. The
 * branch is then chosen by comparing the target class with Response, Headers, Ignored, Unit,
 * ResponseBody, String, CharSequence, DataObject and collection or array types, with Gson
 * deserialization as the fallback. Unsuccessful responses, a 204 status and any error thrown while
 * handling resume the coroutine with an exception.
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
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Sets the JVM method name, so Java callers and the bytecode see
 * performAdvancedNurseryInformationCall instead of performSuspend.
 */
@JvmName("performAdvancedNurseryInformationCall")
internal suspend fun Call.performSuspend(
        caller: ApiCaller,
        encryption: ApiCallerEncryption
): AdvancedNurseryInformationDTO = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // Enqueue returns at once, and the coroutine stays suspended until onResponse or onFailure
    // resumes the continuation.
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            try {
                // A new handler is built for each response, and the caller gets it before any
                // decryption, so whatever the caller does to it applies to onDecrypt below.
                val handler = ApiCallerResponseHandler(caller.gson)
                caller.onResponse(handler)
                when {
                    // These two type checks come before the isSuccessful check, so they apply
                    // whatever the status code is; the Headers case returns the headers without
                    // reading the body.
                    Response::class.java == AdvancedNurseryInformationDTO::class.java -> {
                        continuation.resumeWith(Result.success(handler.onDecrypt(response, encryption) as AdvancedNurseryInformationDTO))
                    }

                    Headers::class.java == AdvancedNurseryInformationDTO::class.java -> {
                        continuation.resumeWith(Result.success(response.headers as AdvancedNurseryInformationDTO))
                    }

                    response.isSuccessful -> {
                        // An Ignored target resumes without reading or decrypting the body.
                        if (AdvancedNurseryInformationDTO::class.java == Ignored::class.java) {
                            continuation.resumeWith(Result.success(Ignored as AdvancedNurseryInformationDTO))
                        } else if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
                            // Every body read below uses this decrypted response, not the raw one.
                            val newResponse = handler.onDecrypt(response, encryption)
                            @Suppress("IMPLICIT_CAST_TO_ANY")
                            val result = when {
                                Unit::class.java == AdvancedNurseryInformationDTO::class.java -> Unit
                                ResponseBody::class.java == AdvancedNurseryInformationDTO::class.java -> newResponse.body!!
                                AdvancedNurseryInformationDTO::class.java == String::class.java -> {
                                    newResponse.body!!.contentType().run {
                                        // A JSON body is parsed into a JsonElement. A JSON string
                                        // such as "abc" in quotes is unwrapped to abc, while an
                                        // object such as {"a":1} is written back out as JSON text;
                                        // other content types are returned as the raw body text.
                                        if (this?.type == "application" && this.subtype == "json") {
                                            val jsonElement = caller.gson.fromJson(
                                                    newResponse.body!!.charStream(),
                                                    JsonElement::class.java
                                            )
                                            if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                                jsonElement.asString
                                            } else {
                                                caller.gson.toJson(jsonElement)
                                            }
                                        } else {
                                            newResponse.body!!.string()
                                        }
                                    }
                                }

                                AdvancedNurseryInformationDTO::class.java
                                        == CharSequence::class.java -> {
                                    newResponse.body!!.contentType().run {
                                        when {
                                            this?.type == "application" && this.subtype == "json" -> {
                                                val jsonElement = caller.gson.fromJson(
                                                        newResponse.body!!.charStream(),
                                                        JsonElement::class.java
                                                )
                                                if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                                    jsonElement.asString
                                                } else {
                                                    caller.gson.toJson(jsonElement)
                                                }
                                            }

                                            // A text/html body becomes a styled Spanned rather
                                            // than a plain string; other non-JSON types fall
                                            // through to the raw text.
                                            this?.type == "text" && this.subtype == "html" -> {
                                                // Legacy HTML mode is used; no image getter or tag
                                                // handler is passed.
                                                HtmlCompat.fromHtml(
                                                        newResponse.body!!.string(),
                                                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                        null,
                                                        null
                                                )
                                            }

                                            else -> newResponse.body!!.string()
                                        }
                                    }
                                }

                                // A body that is JSON null makes fromJson return null, and the !!
                                // then throws; the outer catch turns that into a failed resume.
                                DataObject::class.java.isAssignableFrom(AdvancedNurseryInformationDTO::class.java) -> {
                                    DataObject(
                                            caller.gson.fromJson<Map<String, Any>>(
                                                    newResponse.body!!.charStream(),
                                                    AppSettingMapTypeToken().type
                                            )!!
                                    )
                                }

                                Collection::class.java.isAssignableFrom(AdvancedNurseryInformationDTO::class.java)
                                        || Array<Any>::class.java.isAssignableFrom(AdvancedNurseryInformationDTO::class.java) -> {
                                    // The anonymous TypeToken keeps the full generic type, and its
                                    // first type argument decides the element handling; for
                                    // example, List<DataObject> gives the DataObject class, so
                                    // each parsed map is wrapped in a DataObject.
                                    val type = object : TypeToken<AdvancedNurseryInformationDTO>() {}.type
                                    // The cast assumes a parameterized type; for an array class it
                                    // throws ClassCastException, which the outer catch reports as
                                    // a failure.
                                    val typeArgument = (type as ParameterizedType).actualTypeArguments[0]
                                    when {
                                        typeArgument is Class<*> && DataObject::class.java.isAssignableFrom(
                                                typeArgument
                                        ) -> {
                                            caller
                                                    .gson
                                                    .fromJson<List<Map<String, Any>>>(
                                                            newResponse.body!!.charStream(),
                                                            AppSettingMapListTypeToken().type
                                                    )!!
                                                    .map { DataObject(it) }
                                        }

                                        // A wildcard argument such as "? extends DataObject" is
                                        // checked through its upper bounds, and it gets DataObject
                                        // wrapping only if one bound is a DataObject class.
                                        typeArgument is WildcardType -> {
                                            if (typeArgument
                                                            .upperBounds
                                                            .any {
                                                                it is Class<*> && DataObject::class.java.isAssignableFrom(
                                                                        it
                                                                )
                                                            }
                                            ) {
                                                caller
                                                        .gson
                                                        .fromJson<List<Map<String, Any>>>(
                                                                newResponse.body!!.charStream(),
                                                                AppSettingMapListTypeToken().type
                                                        )!!
                                                        .map { DataObject(it) }
                                            } else {
                                                caller.gson.fromJson<AdvancedNurseryInformationDTO>(
                                                        newResponse.body!!.charStream(),
                                                        object : TypeToken<AdvancedNurseryInformationDTO>() {}.type
                                                )!!
                                            }
                                        }

                                        else -> {
                                            caller.gson.fromJson<AdvancedNurseryInformationDTO>(
                                                    newResponse.body!!.charStream(),
                                                    object : TypeToken<AdvancedNurseryInformationDTO>() {}.type
                                            )!!
                                        }
                                    }
                                }

                                else -> {
                                    // The fallback lets Gson map the JSON directly onto the target
                                    // type.
                                    caller.gson.fromJson<AdvancedNurseryInformationDTO>(
                                            newResponse.body!!.charStream(),
                                            object : TypeToken<AdvancedNurseryInformationDTO>() {}.type
                                    )!!
                                }
                            }
                            // The cast checks the branch result against the target type; a
                            // mismatch throws ClassCastException, which the catch below reports.
                            continuation.resumeWith(Result.success(result as AdvancedNurseryInformationDTO))
                        } else continuation.resumeWith(Result.failure(ApiCallerException(response)))
                    }

                    else -> {
                        // Buffer the error body so the exception can still read it.
                        val originalBody: ResponseBody = response.body!!
                        // readAll copies the whole error body into memory, so a very large error
                        // body is held in full.
                        val bufferedSource = Buffer()
                        originalBody.source().readAll(bufferedSource)

                        // The rebuilt response keeps the original status and headers, plus the
                        // content type and length of the original body.
                        continuation.resumeWith(
                                Result.failure(
                                        ApiCallerException(
                                                response.newBuilder()
                                                        .body(
                                                                bufferedSource.asResponseBody(
                                                                        originalBody.contentType(),
                                                                        originalBody.contentLength()
                                                                )
                                                        )
                                                        .build()
                                        )
                                )
                        )
                    }
                }
            } catch (e: Throwable) {
                // The response is closed before the error is reported. Because throwIfFatal runs
                // before resumeWithException, if it throws, the continuation is not resumed here.
                response.close()
                caller.throwIfFatal(e)
                continuation.resumeWithException(e)
            }
        }

        // Network failures, including those caused by cancellation through invokeOnCancellation,
        // arrive here as an IOException.
        override fun onFailure(call: Call, e: IOException) {
            try {
                // A Throwable from resuming is passed to throwIfFatal and then printed, instead of
                // leaving this callback.
                continuation.resumeWithException(e)
            } catch (e: Throwable) {
                caller.throwIfFatal(e)
                e.printStackTrace()
            }
        }
    })
}
