/*
 * Adapts an OkHttp callback to a suspended coroutine by resuming its continuation exactly from one
 * of the paths in onResponse or onFailure. onResponse first lets the caller set up a response
 * handler, then picks a result path by comparing the StaticPagesDTO class with fixed classes in a
 * set order. On a success the body is decrypted and converted; on an error status the body is
 * buffered into an ApiCallerException. Any throwable along the way is checked by
 * caller.throwIfFatal and otherwise becomes the coroutine's failure.
 */
package com.ixvadex.moph.data.api

import androidx.core.text.HtmlCompat
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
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
 * This file contains the callback definition to be used in [getTermsPerformCall]. It is used to
 * convert a possible encrypted response to its designated execution result.
 */
class GetTermsCallback(
    private val caller: ApiCaller,
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<StaticPagesDTO>
) : Callback {

    /**
     * Runs on OkHttp's callback thread; every branch below ends in one resumeWith call, either
     * directly or through the catch block.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val gson = caller.gson
            // The handler is passed to caller.onResponse before it is used, so any setup that
            // callback applies is in place when onDecrypt is read below.
            val handler = ApiCallerResponseHandler(gson).also { caller.onResponse.invoke(it) }

            // The first matching class test wins: raw Response and Headers results are checked
            // before the status code, so they are returned even for error responses.
            @Suppress("UNCHECKED_CAST")
            if (Response::class.java == StaticPagesDTO::class.java) {
                continuation.resumeWith(
                    Result.success(
                        handler.onDecrypt.invoke(response, responseDecryption) as StaticPagesDTO
                    )
                )
            } else if (Headers::class.java == StaticPagesDTO::class.java) {
                continuation.resumeWith(
                    Result.success(
                        response.headers as StaticPagesDTO
                    )
                )
            } else if (response.isSuccessful) {
                // An Ignored result type resumes with the Ignored object and never reads or
                // decrypts the body.
                if (StaticPagesDTO::class.java == Ignored::class.java) {
                    continuation.resumeWith(
                        Result.success(
                            Ignored as StaticPagesDTO
                        )
                    )
                } else if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
                    // Only successful responses other than 204 reach decryption; a 204 goes to the
                    // else branch below and resumes with an ApiCallerException built from the
                    // original response.
                    val realResponse = handler.onDecrypt.invoke(response, responseDecryption)

                    // Converts the decrypted body to the requested result type.
                    val result: StaticPagesDTO = if (Unit::class.java == StaticPagesDTO::class.java) {
                        Unit as StaticPagesDTO
                    } else if (ResponseBody::class.java == StaticPagesDTO::class.java) {
                        realResponse.body as StaticPagesDTO
                    } else if (StaticPagesDTO::class.java == String::class.java) {
                        // For a String result, a JSON body is parsed to a JsonElement: a JSON
                        // string such as "abc" in quotes yields abc, while an object or number is
                        // re-serialized by the caller's gson. Non-JSON bodies are read as raw
                        // text. A missing body makes body!! throw, which the catch turns into a
                        // failure.
                        val type = realResponse.body!!.contentType()
                        if (type?.type == "application" && type.subtype == "json") {
                            val element = caller.gson.fromJson(realResponse.body!!.charStream(), JsonElement::class.java)
                            if (element is JsonPrimitive && element.isString) {
                                element.asString as StaticPagesDTO
                            } else {
                                caller.gson.toJson(element) as StaticPagesDTO
                            }
                        } else {
                            realResponse.body!!.string() as StaticPagesDTO
                        }
                    } else if (StaticPagesDTO::class.java == CharSequence::class.java) {
                        // The CharSequence path follows the String rules but adds a text/html
                        // case.
                        val type = realResponse.body!!.contentType()
                        if (type?.type == "application" && type.subtype == "json") {
                            val element = caller.gson.fromJson(realResponse.body!!.charStream(), JsonElement::class.java)
                            if (element is JsonPrimitive && element.isString) {
                                element.asString as StaticPagesDTO
                            } else {
                                caller.gson.toJson(element) as StaticPagesDTO
                            }
                        } else if (type?.type == "text" && type.subtype == "html") {
                            // Only the CharSequence result renders HTML, producing styled text;
                            // it uses the legacy mode.
                            HtmlCompat.fromHtml(realResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as StaticPagesDTO
                        } else {
                            realResponse.body!!.string() as StaticPagesDTO
                        }
                    } else if (DataObject::class.java.isAssignableFrom(StaticPagesDTO::class.java)) {
                        // A DataObject result is built from the body parsed as a string-keyed map;
                        // if gson yields null, map!! throws and the catch resumes with that
                        // failure.
                        val map = caller.gson.fromJson(
                            realResponse.body!!.charStream(),
                            object : TypeToken<Map<String, Any>>() {}
                        )
                        DataObject(map!!) as StaticPagesDTO
                    } else if (!Collection::class.java.isAssignableFrom(StaticPagesDTO::class.java) &&
                        !Array<Any>::class.java.isAssignableFrom(StaticPagesDTO::class.java)
                    ) {
                        // Any type that is neither a collection nor an array is read straight
                        // through a TypeToken, and use closes the reader afterward.
                        realResponse.body!!.charStream().use { reader ->
                            caller.gson.fromJson(
                                reader,
                                object : TypeToken<StaticPagesDTO>() {}
                            )
                        }!!
                    } else {
                        // Collections of data objects are parsed as maps and wrapped one by one.
                        val listType = (object : TypeToken<StaticPagesDTO>() {}).type as ParameterizedType
                        // The first type argument decides the item handling; for List<DataObject>,
                        // each parsed map is wrapped in its own DataObject. The cast above throws
                        // if the type is not parameterized, and that exception reaches the catch.
                        val itemType = listType.actualTypeArguments[0]
                        val parsed = if (itemType is Class<*> && DataObject::class.java.isAssignableFrom(itemType)) {
                            caller.gson.fromJson(
                                realResponse.body!!.charStream(),
                                object : TypeToken<List<Map<String, Any>>>() {}
                            )!!.map { DataObject(it) } as StaticPagesDTO
                        } else if (itemType is WildcardType) {
                            // A wildcard item type, such as one from List<out DataObject>, counts
                            // as data objects when any upper bound is a DataObject class.
                            if (itemType.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }) {
                                caller.gson.fromJson(
                                    realResponse.body!!.charStream(),
                                    object : TypeToken<List<Map<String, Any>>>() {}
                                )!!.map { DataObject(it) } as StaticPagesDTO
                            } else {
                                caller.gson.fromJson(
                                    realResponse.body!!.charStream(),
                                    object : TypeToken<StaticPagesDTO>() {}
                                )
                            }
                        } else {
                            caller.gson.fromJson(
                                realResponse.body!!.charStream(),
                                object : TypeToken<StaticPagesDTO>() {}
                            )
                        }
                        parsed!!
                    }

                    // Resumes only after conversion has fully succeeded, so a parse error never
                    // produces a partial result.
                    continuation.resumeWith(Result.success(result))
                } else {
                    continuation.resumeWith(
                        Result.failure(ApiCallerException(response))
                    )
                }
            } else { // Return failure due an unsuccessful response.
                // The error body is read completely into an in-memory buffer and attached to a
                // rebuilt response. This lets the ApiCallerException carry a body that can still
                // be read after this callback returns.
                val body = response.body!!

                val bufferedSource = body.source()
                val buffer = Buffer()
                bufferedSource.readAll(buffer)

                // Rebuild the response around the buffered copy of the body.
                val newResponse = response.newBuilder()
                    .body(buffer.asResponseBody(body.contentType(), body.contentLength()))
                    .build()
                continuation.resumeWith(
                    Result.failure(ApiCallerException(newResponse))
                )
            }
        } catch (e: Throwable) {
            // caller.throwIfFatal sees every throwable first; if it returns, the throwable becomes
            // the coroutine's failure.
            caller.throwIfFatal(e)
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * Transport failures such as timeouts or a cancelled call arrive here and resume the coroutine
     * with the IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            continuation.resumeWithException(e)
        } catch (e: Throwable) {
            // If resuming itself throws, the error is checked by throwIfFatal and then only
            // printed, because the continuation cannot take another result.
            caller.throwIfFatal(e)
            e.printStackTrace()
        }
    }
}
