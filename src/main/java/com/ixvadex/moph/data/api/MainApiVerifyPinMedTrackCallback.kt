/*
 * Turns the OkHttp outcome of a request into the result of a suspended coroutine that expects a
 * MedTrackDetailsDTO. onResponse first lets the ApiCaller configure a fresh
 * ApiCallerResponseHandler. It then compares the target class against several special cases to
 * decide what to return: the decrypted response, its headers, the Ignored marker, Unit, the body,
 * text, DataObject wrappers or a Gson-parsed object. Success bodies are decrypted through
 * responseDecryption before they are read, while error bodies are buffered unread-decrypted into
 * an ApiCallerException. Anything thrown closes the response and goes through caller.throwIfFatal
 * before the continuation fails, and onFailure forwards transport IOExceptions the same way.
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
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Callback
import okhttp3.ResponseBody.Companion.asResponseBody
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection

/**
 * Implementation of [Callback] to resume the [CancellableContinuation] upon finishing the request.
 *
 * @param caller The [ApiCaller] instance.
 * @param responseDecryption The optional [ApiCallerEncryption] instance to use for decrypting the response body.
 *
 * @param continuation The [CancellableContinuation] to call its [CancellableContinuation.resume...][CancellableContinuation.resume] methods upon finishing the request.
 */
internal class MainApiVerifyPinMedTrackCallback (
    private val caller: ApiCaller,
    /**
     * The optional [ApiCallerEncryption] instance to use for decrypting the response body.
     *
     * @see ApiCallerEncryption
     */
    private val responseDecryption: ApiCallerEncryption,
    private val continuation: CancellableContinuation<MedTrackDetailsDTO>,
) : Callback {

    /**
     * The suppression covers the many casts of computed values to MedTrackDetailsDTO, which are
     * unchecked whenever the branch produces some other runtime type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        try {
            /* let the caller configure the response handler */
            val responseHandler = ApiCallerResponseHandler(caller.gson)
            // The handler is built with the caller's Gson and must be configured here, before any
            // onDecrypt call below uses it.
            caller.onResponse(responseHandler)
            // When the target class is okhttp3.Response, the whole decrypted response is the
            // result, and the early return skips all status and body handling.
            if(okhttp3.Response::class.java == MedTrackDetailsDTO::class.java) {
                continuation.resumeWith(Result.success(responseHandler.onDecrypt(response, responseDecryption) as MedTrackDetailsDTO))
                return
            }
            // Likewise for Headers: the headers are returned as they arrived, with no decryption
            // and regardless of the status code.
            if(okhttp3.Headers::class.java == MedTrackDetailsDTO::class.java) {
                continuation.resumeWith(Result.success(response.headers as MedTrackDetailsDTO))
                return
            }

            // This starts as the raw response, so the error branch further down reads the body
            // exactly as received.
            var decryptedResponse = response
            if(response.isSuccessful) {
                // For the Ignored target, the singleton is returned without touching the body.
                if(MedTrackDetailsDTO::class.java == com.ixvadex.modules.api.apicaller.response.Ignored::class.java)
                    continuation.resumeWith(Result.success(com.ixvadex.modules.api.apicaller.response.Ignored as MedTrackDetailsDTO))
                else {
                    // A 204 on a non-Ignored target fails with ApiCallerException, because there
                    // is no body to build a value from.
                    if(response.code == HttpURLConnection.HTTP_NO_CONTENT) //? No Content
                        continuation.resumeWith(Result.failure(ApiCallerException(response)))
                    else {
                        // Decryption runs only for successful responses that carry content.
                        decryptedResponse = responseHandler.onDecrypt(response, responseDecryption)
                        continuation.resumeWith(
                        Result.success(
                        when(MedTrackDetailsDTO::class.java) {
                            // For a Unit target, the body is never read.
                            Unit::class.java -> Unit as MedTrackDetailsDTO
                            okhttp3.ResponseBody::class.java -> decryptedResponse.body as MedTrackDetailsDTO
                            // For JSON content, a string primitive is unwrapped and any other
                            // element is re-serialised, so a body "abc" in quotes yields abc and
                            // {"a":1} yields {"a":1}. Any other content type is read as raw text.
                            String::class.java -> {
                                val type = decryptedResponse.body!!.contentType()
                                if(type != null && type.type == "application" && type.subtype == "json") caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java).let { element ->
                                    if (element is JsonPrimitive && element.isString) element.asString else caller.gson.toJson(element)
                                } else decryptedResponse.body!!.string()
                            }
                            // This works like the String case, except that text/html bodies become
                            // a Spanned through HtmlCompat's legacy mode.
                            CharSequence::class.java -> {
                                val type = decryptedResponse.body!!.contentType()
                                if(type != null && type.type == "application" && type.subtype == "json") caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java).let { element ->
                                    if (element is JsonPrimitive && element.isString) element.asString else caller.gson.toJson(element)
                                } else if(type != null && type.type == "text" && type.subtype == "html") {
                                     //? parse HTML into a Spanned
                                    HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else decryptedResponse.body!!.string()
                            }
                            else -> {
                                // The body is parsed as a string-keyed map and wrapped in a
                                // DataObject. A null parse result makes !! throw, and the catch
                                // turns that into a failure.
                                if(DataObject::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java))
                                    DataObject(caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<Map<String, Any?>>() {})!!)
                                else if(Collection::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java) || Array<Any>::class.java.isAssignableFrom(MedTrackDetailsDTO::class.java)) {
                                    // The first type argument of the target type decides whether
                                    // elements are wrapped. If the type is not parameterised, the
                                    // cast throws and the catch handles it.
                                    @Suppress("UNCHECKED_CAST")
                                    val type = object : TypeToken<MedTrackDetailsDTO>() {}.type as ParameterizedType
                                    val actualTypeParameter = type.actualTypeArguments[0]
                                    when {
                                        actualTypeParameter is Class<*> && DataObject::class.java.isAssignableFrom(actualTypeParameter) ->
                                                                    caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<List<Map<String, Any?>>>() {})!!.map { DataObject(it) }
                                        // For a wildcard element type such as one bounded by
                                        // DataObject, the scan stops at the first upper bound
                                        // assignable to DataObject.
                                        actualTypeParameter is WildcardType -> {
                                            var found = false
                                            for (upperBound in actualTypeParameter.upperBounds) {
                                                if (upperBound is Class<*> && DataObject::class.java.isAssignableFrom(upperBound)) {
                                                    found = true
                                                    break
                                                }
                                            }
                                            // If such a bound was found, each JSON object in the
                                            // list is wrapped in a DataObject. Otherwise Gson
                                            // parses straight into the target type.
                                            if (found) caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<List<Map<String, Any?>>>() {})!!.map { DataObject(it) }
                                            else caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<MedTrackDetailsDTO>() {})!!
                                        }
                                        else -> caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<MedTrackDetailsDTO>() {})!!
                                    }
                                } else caller.gson.fromJson(decryptedResponse.body!!.charStream(), object : TypeToken<MedTrackDetailsDTO>() {})!!
                            }
                        } as MedTrackDetailsDTO)
                        )
                    }
                }
            } else {
                // This branch covers non-2xx codes, and decryptedResponse is still the undecrypted
                // original here.
                val errorBody = decryptedResponse.body!!
                val errorBodySource = okio.Buffer()
                // readAll drains the network source fully into memory, so the exception keeps a
                // body that stays readable after the connection is gone.
                errorBody.source().readAll(errorBodySource)
                //? Copy the error body into a buffer and rebuild the response with it
                val errorResponse = decryptedResponse.newBuilder()
                .body(errorBodySource.asResponseBody(errorBody.contentType(), errorBody.contentLength()))
                .build()
                // The rebuilt response keeps the original status, headers, content type and
                // length, so callers can inspect the error payload.
                continuation.resumeWith(Result.failure(ApiCallerException(errorResponse)))
            }
        } catch(e: Throwable) {
            // Closing first releases the connection even when the failure came mid-read or from a
            // cast. throwIfFatal may rethrow instead of resuming.
            response.close()
            /* Check fatality and throw the exception if fatal. */
            caller.throwIfFatal(e)

            /* resume the request with exception. */
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * OkHttp calls this for transport-level failures, including cancellation through call.cancel.
     * The guard keeps an exception thrown while resuming from escaping into OkHttp's dispatcher
     * thread unless throwIfFatal rethrows it.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        try {
            /* resume the request with exception. */
            continuation.resumeWith(Result.failure(e))
        } catch (e: Throwable) {
            /* Check fatality and throw the exception if fatal. */
            caller.throwIfFatal(e)

            /* print the exception */
            e.printStackTrace()
        }
    }
}
