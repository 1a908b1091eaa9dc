/*
 * Turns an OkHttp callback into exactly one resumption of a coroutine waiting for an
 * AppSettingsDTO, and is the callback that awaitAppSetting enqueues. onResponse builds a response
 * handler from the caller's Gson, lets the caller see it, then chooses a decoding path by
 * comparing the target class against special types such as Response, Headers, String, DataObject
 * and collections. Unsuccessful statuses and successful 204 responses resume with an
 * ApiCallerException that carries the response. Any error thrown while decoding closes the
 * response and resumes the coroutine with that error, and onFailure forwards network IOExceptions.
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
import com.ixvadex.moph.data.api.dto.AppSettingsDTO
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
import kotlin.coroutines.resumeWithException

/**
 * The caller supplies Gson and the onResponse and throwIfFatal hooks, while responseDecryption is
 * handed to onDecrypt before any body is read.
 */
class AppSettingCallback(
        private val caller: ApiCaller,
        private val responseDecryption: ApiCallerEncryption,
        private val continuation: CancellableContinuation<AppSettingsDTO>
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        try {
            // A fresh handler is built for each response, and caller.onResponse sees it before
            // onDecrypt runs.
            val apiCallerResponseHandler =  ApiCallerResponseHandler(caller.gson)
            caller.onResponse(apiCallerResponseHandler)
            // The branch expression is evaluated in full before resumeWith, so paths that return
            // early after resumeWithException never reach this success resumption and the
            // continuation resumes only once.
            continuation.resumeWith(Result.success(if (Response::class.java == AppSettingsDTO::class.java) {
                apiCallerResponseHandler.onDecrypt(response, responseDecryption) as AppSettingsDTO
            } else if (Headers::class.java == AppSettingsDTO::class.java) {
                response.headers as AppSettingsDTO
            } else {
                if (!response.isSuccessful) {
                    // Copy the error body into memory and attach it to a rebuilt response
                    val originalBody = response.body!!
                    val buffer = Buffer()
                    // readAll drains the network source, so the rebuilt response must carry this
                    // in-memory copy for the error body to stay readable from the exception.
                    originalBody.source().readAll(buffer)

                    val errorBody = buffer.asResponseBody(originalBody.contentType(), originalBody.contentLength())

                    return continuation.resumeWithException(ApiCallerException(response.newBuilder().body(errorBody).build()))

                } else
                    if (AppSettingsDTO::class.java == Ignored::class.java) {
                        Ignored as AppSettingsDTO
                    } else if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        // A 204 counts as a failure even though it is successful, because there is
                        // no body to decode.
                        return continuation.resumeWithException(ApiCallerException(response))
                    } else {
                        // From here on `response` names the decrypted response that onDecrypt
                        // returns, and every body read below uses it rather than the raw one.
                        val response = apiCallerResponseHandler.onDecrypt(response,
                                responseDecryption)
                        if (Unit::class.java == AppSettingsDTO::class.java) {
                            Unit as AppSettingsDTO
                        } else if (ResponseBody::class.java == AppSettingsDTO::class.java) {
                            response.body as AppSettingsDTO
                        } else
                            if (String::class.java == AppSettingsDTO::class.java) {
                                val contentType = response.body!!.contentType()
                                // For a JSON body, a JSON string is unwrapped and any other JSON
                                // is reserialized: a body of "hi" becomes hi, while {"a":1} stays
                                // {"a":1}.
                                if (contentType?.type == "application" && contentType?.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(response.body!!.charStream(), JsonElement::class.java)

                                    if (jsonElement is JsonPrimitive && jsonElement.isString()) {
                                        jsonElement.asString as AppSettingsDTO
                                    } else {
                                        caller.gson.toJson(jsonElement) as AppSettingsDTO
                                    }
                                } else {
                                    // Any non-JSON content type, or a missing one, is returned as
                                    // the raw body text.
                                    response.body!!.string() as AppSettingsDTO
                                }
                            } else if (CharSequence::class.java == AppSettingsDTO::class.java) {
                                val contentType = response.body!!.contentType()
                                if (contentType?.type == "application" && contentType?.subtype == "json") {
                                    val jsonElement = caller.gson.fromJson(response.body!!.charStream(), JsonElement::class.java)

                                    if (jsonElement is JsonPrimitive && jsonElement.isString()) {
                                        jsonElement.asString as AppSettingsDTO
                                    } else {
                                        caller.gson.toJson(jsonElement) as AppSettingsDTO
                                    }
                                } else if (contentType?.type == "text" && contentType?.subtype == "html") {
                                    // Legacy mode is used, and null getters mean images and
                                    // unknown tags get no handling.
                                    HtmlCompat.fromHtml(response.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as AppSettingsDTO
                                } else {
                                    response.body!!.string() as AppSettingsDTO
                                }
                            } else if (DataObject::class.java.isAssignableFrom(AppSettingsDTO::class.java)) {
                                // The body is decoded into a string-keyed map and wrapped in
                                // DataObject; an empty or literal null body makes `!!` throw,
                                // which the catch turns into a failed resumption.
                                val rawMap: Map<String, Any?> = caller.gson.fromJson(response.body!!.charStream(), AppSettingMapTypeToken())!!
                                DataObject(rawMap) as AppSettingsDTO
                            } else
                                if (Collection::class.java.isAssignableFrom(AppSettingsDTO::class.java)
                                        || Array<Any>::class.java.isAssignableFrom(AppSettingsDTO::class.java)) {
                                    val type = object : com.google.gson.reflect.TypeToken<AppSettingsDTO>() {}.type
                                    // The first type argument of the target type decides how
                                    // elements are built; for example, List<DataObject> yields the
                                    // DataObject class and takes the next branch.
                                    val genericType = (type as ParameterizedType).actualTypeArguments[0]

                                    if (genericType is Class<*> && DataObject::class.java.isAssignableFrom(genericType)) {
                                        val rawList: List<Map<String, Any?>> = caller.gson.fromJson(response.body!!.charStream(), MapListTypeToken())!!
                                        rawList.map { DataObject(it) } as AppSettingsDTO
                                    } else if (genericType is WildcardType) {
                                        // Element type is given by the wildcard's upper bounds
                                        var dataObjects: List<DataObject>? = null
                                        // Only the first upper bound that is a DataObject subtype
                                        // is used, and break stops the loop so the body stream is
                                        // read just once.
                                        for (bound in genericType.upperBounds) {
                                            if (bound is Class<*> && DataObject::class.java.isAssignableFrom(bound)) {
                                                val rawList: List<Map<String, Any?>> = caller.gson.fromJson(response.body!!.charStream(), object : com.google.gson.reflect.TypeToken<List<Map<String, Any?>>?>() {})!!
                                                dataObjects = rawList.map { DataObject(it) }
                                                break
                                            }
                                        }
                                        if (dataObjects != null) {
                                            dataObjects as AppSettingsDTO
                                        } else {
                                            // When no bound is a DataObject subtype, the body
                                            // falls back to a plain Gson decode into the target
                                            // type.
                                            caller.gson.fromJson(response.body!!.charStream(), object : com.google.gson.reflect.TypeToken<AppSettingsDTO?>() {})!!
                                        }
                                    } else {
                                        caller.gson.fromJson(response.body!!.charStream(), object : com.google.gson.reflect.TypeToken<AppSettingsDTO?>() {})!!
                                    }
                                } else caller.gson.fromJson(response.body!!.charStream(), object : com.google.gson.reflect.TypeToken<AppSettingsDTO?>() {})!!
                    }
            }))
        } catch (throwable: Throwable) {
            // The original response is closed before the error is reported, so a failed decode
            // does not keep its connection open.
            response.close()
            // throwIfFatal sees the throwable first, and the continuation resumes with it only if
            // that call returns normally.
            caller.throwIfFatal(throwable)
            continuation.resumeWithException(throwable)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        try {
            // IOExceptions from OkHttp, including those caused by cancellation, reach the
            // coroutine unchanged.
            continuation.resumeWithException(e)
        } catch (throwable: Throwable) {
            // If resuming itself throws, the error goes to throwIfFatal and is otherwise only
            // printed, so it does not propagate out of onFailure.
            caller.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }
}
