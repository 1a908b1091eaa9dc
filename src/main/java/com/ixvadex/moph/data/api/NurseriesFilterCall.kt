/*
 * Turns an OkHttp call into a suspending result whose type is chosen by the reified T. The call is
 * enqueued, and cancelling the coroutine cancels the call. The callback then picks a decoding
 * path. Raw Response and Headers are returned whatever the status. Other types need a successful
 * status: the response is decrypted through ApiCallerResponseHandler and read as Unit, a body,
 * text or Gson-parsed data. Non-success statuses resume with an ApiCallerException. The type
 * tokens declared next to this function let Gson read maps and lists of maps.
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
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resume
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
 * Marked PublishedApi so the public inline function below can use it; it cancels the OkHttp call
 * once the coroutine is cancelled.
 */
@PublishedApi
internal fun NurseriesFilterCancelHandler(call: Call): (Throwable?) -> Unit = { call.cancel() }

/**
 * Registers cancellation before enqueueing, so a cancel that arrives during the request still
 * reaches the call.
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <reified T : Any> performNurseriesFilterCall(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): T = suspendCancellableCoroutine {
    it.invokeOnCancellation(NurseriesFilterCancelHandler(call))
    call.enqueue(object : Callback {
        // Any error thrown while resuming goes to caller.throwIfFatal and is otherwise only
        // printed, so it never escapes the OkHttp callback thread.
        override fun onFailure(call: Call, e: IOException) {
            try {
                it.resumeWithException(e)
            } catch (ex: Throwable) {
                caller.throwIfFatal(ex)
                ex.printStackTrace()
            }
        }

        override fun onResponse(call: Call, response: Response) {
            try {
				// A fresh ApiCallerResponseHandler is built for each response and passed to
				// caller.onResponse before any branch below uses it.
				val gson = caller.gson
                val apiCallerResponseHandler = ApiCallerResponseHandler(gson)
                caller.onResponse(apiCallerResponseHandler)

                // Response and Headers are checked before isSuccessful, so callers asking for them
                // also get error statuses and must inspect the code themselves.
                if (Response::class.java == T::class.java) {
                    val value = apiCallerResponseHandler.onDecrypt(response, encryption) as T
                    it.resume(value)
                } else if (Headers::class.java == T::class.java) {
                    // Only headers are needed here, so the response is closed before resuming.
                    val value = response.headers as T
                    response.close()
                    it.resume(value)
                } else if (response.isSuccessful) {
                    // Ignored is accepted for any successful status, including 204, and the body
                    // is discarded.
                    if (T::class.java == Ignored::class.java) {
                        val value = Ignored as T
                        response.close()
                        it.resume(value)
                    } else if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
                        val okHttpResponse = apiCallerResponseHandler.onDecrypt(response, encryption)
                        val value = when {
                            // Unit drops the body but still closes the decrypted response; a
                            // ResponseBody result is returned unread and left open for the caller.
                            Unit::class.java == T::class.java -> Unit.also { okHttpResponse.close() } as T
                            ResponseBody::class.java == T::class.java -> okHttpResponse.body!! as T
                            // For JSON bodies a top-level JSON string is unwrapped, so "ok" in
                            // quotes yields ok; any other JSON is re-serialised by Gson. Other
                            // content types give the raw text.
                            T::class.java == String::class.java -> when (okHttpResponse.body!!.contentType()?.type to okHttpResponse.body!!.contentType()?.subtype) {
                                "application" to "json" -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), JsonElement::class.java).let { element ->
                                    if (element is JsonPrimitive && element.isString) element.asString else caller.gson.toJson(element)
                                } as T
                                else -> okHttpResponse.body!!.string() as T
                            }
                            // Same as the String case, except that text/html is turned into a
                            // styled CharSequence by HtmlCompat in legacy mode.
                            T::class.java == CharSequence::class.java -> when (okHttpResponse.body!!.contentType()?.type to okHttpResponse.body!!.contentType()?.subtype) {
                                "application" to "json" -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), JsonElement::class.java).let { element ->
                                    if (element is JsonPrimitive && element.isString) element.asString else caller.gson.toJson(element)
                                } as T
                                "text" to "html" -> HtmlCompat.fromHtml(okHttpResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as T
                                else -> okHttpResponse.body!!.string() as T
                            }
                            // The body is parsed as Map<String, Any> and wrapped in a single
                            // DataObject.
                            DataObject::class.java.isAssignableFrom(T::class.java) -> DataObject(caller.gson.fromJson(okHttpResponse.body!!.charStream(), NurseriesMapTypeToken())!!) as T
                            // Collections of DataObject are read as lists of maps and wrapped one by one
                            Collection::class.java.isAssignableFrom(T::class.java) || Array<Any>::class.java.isAssignableFrom(T::class.java) -> when (val typeArg: Type = ((object : TypeToken<T>() {}).type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: T::class.java.componentType ?: Any::class.java) {
                                is Class<*> -> when {
                                    // The element type is read from a TypeToken of T, or from the
                                    // array component type, falling back to Any. For example,
                                    // List<DataObject> reads a list of maps and wraps each one,
                                    // and an array T becomes a typed array.
                                    DataObject::class.java.isAssignableFrom(typeArg) -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), NurseriesMapListTypeToken())!!.map { map -> DataObject(map) }.let { list -> if (T::class.java.isArray) list.toTypedArray() as T else list as T }
                                    else -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                                }
                                is WildcardType -> when (typeArg.upperBounds.any { bound -> bound is Class<*> && DataObject::class.java.isAssignableFrom(bound) }) {
                                    // For wildcard elements such as List<out DataObject>, the
                                    // upper bounds decide; this branch always yields a List.
                                    true -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), NurseriesMapListWildcardTypeToken())!!.map { map -> DataObject(map) } as T
                                    else -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                                }
                                else -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                            }
                            else -> caller.gson.fromJson(okHttpResponse.body!!.charStream(), object : TypeToken<T>() {})!!
                        }
                        it.resume(value)
                    } else {
                        it.resumeWithException(ApiCallerException(response))
                    }
                } else {
                    // The error body is copied into an in-memory Buffer and the response is
                    // rebuilt around it, so the exception carries a body that can still be read
                    // after this callback returns.
                    val errorBody = response.body!!
                    val buffer = Buffer()
                    errorBody.source().readAll(buffer)
                    val errorResponse = response.newBuilder().body(buffer.asResponseBody(errorBody.contentType(), errorBody.contentLength())).build()
                    it.resumeWithException(ApiCallerException(errorResponse))
                }
            } catch (e: Throwable) {
                // Any failure while decoding, such as a Gson parse error or a missing body hit by
                // !!, resumes the coroutine with that throwable once caller.throwIfFatal has seen
                // it.
                caller.throwIfFatal(e)
                it.resumeWithException(e)
            }
        }
    })
}
