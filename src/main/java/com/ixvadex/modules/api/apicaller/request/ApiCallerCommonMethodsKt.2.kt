/*
 * performCall turns an OkHttp asynchronous call into a suspending function: it enqueues the call,
 * cancels it if the coroutine is cancelled, and resumes the coroutine from the OkHttp callback. On
 * a response it builds an ApiCallerResponseHandler with apiCaller's Gson, passes it to the
 * apiCaller.onResponse hook, and decrypts the response with responseDecryption only on the
 * branches that need it. A chain of class comparisons then picks the result shape: the raw
 * response, headers, Ignored, Unit, the body, text, a DataObject, lists, or a Gson-parsed object.
 * Non-2xx responses, 204 responses and any thrown error resume the coroutine with an exception.
 */
package com.ixvadex.modules.api.apicaller.request

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import java.io.IOException
import java.lang.reflect.ParameterizedType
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
 * Enqueues [call] and suspends until its response has been converted to the expected type,
 * or resumes with the failure.
 */
suspend fun performCall(call: Call, apiCaller: ApiCaller, responseDecryption: ApiCallerEncryption): Any? =
    suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { call.cancel() }

        // The callback runs on an OkHttp thread, so the result reaches the coroutine only through
        // cont.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The catch below makes every throw during conversion resume cont with an
                // exception, so the coroutine is not left suspended.
                try {
                    // The handler goes to the onResponse hook before onDecrypt is called, so
                    // whatever the hook does to it happens before decryption.
                    val responseHandler = ApiCallerResponseHandler(apiCaller.gson).also {
                        apiCaller.onResponse.invoke(it)
                    }
                    // Each branch is picked by comparing a fixed class with Any::class.java; this
                    // branch returns the decrypted response without checking its status.
                    if (Response::class.java == Any::class.java)
                        cont.resume(responseHandler.onDecrypt(response, responseDecryption))
                    else if (Headers::class.java == Any::class.java) {
                        // Headers are returned as received, with no decryption and no status
                        // check.
                        cont.resume(response.headers)
                    } else {
                        // isSuccessful covers codes 200 to 299; other codes go to the error
                        // branch, which keeps a copy of the body.
                        if (response.isSuccessful) {
                            // Ignored is returned without decrypting or reading the body.
                            if (Any::class.java == Ignored::class.java) {
                                cont.resume(Ignored)
                            } else {
                                // A 204 has no body to convert, so even this successful code
                                // resumes with ApiCallerException.
                                if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
                                    // All later branches read from this decrypted response, not
                                    // from the original one.
                                    val decryptedResponse =
                                        responseHandler.onDecrypt(response, responseDecryption)
                                    // The value of this when is passed to cont.resume by the
                                    // trailing also.
                                    when {
                                        Unit::class.java == Any::class.java -> {
                                            // The body is decrypted but never read here.
                                            Unit
                                        }
                                        ResponseBody::class.java == Any::class.java -> {
                                            // The body is handed over unread, so the receiver has
                                            // to close it.
                                            decryptedResponse.body!!
                                        }
                                        Any::class.java == String::class.java -> {
                                            // Only type and subtype are compared, so
                                            // "application/json; charset=utf-8" still takes the
                                            // JSON path.
                                            val contentType = decryptedResponse.body!!.contentType()
                                            if (
                                                contentType?.type == "application" && contentType.subtype == "json"
                                            ) {
                                                val jsonElement = apiCaller.gson.fromJson<JsonElement>(
                                                    decryptedResponse.body!!.charStream(),
                                                    JsonElement::class.java
                                                )
                                                // A JSON string literal is unquoted: a body of "ok"
                                                // in quotes yields ok, while {"a": 1} is written
                                                // back out by Gson as {"a":1}.
                                                if (jsonElement is JsonPrimitive && jsonElement.isString)
                                                    jsonElement.asString
                                                else
                                                    apiCaller.gson.toJson(jsonElement)
                                            } else {
                                                // string() reads the whole body and closes it.
                                                decryptedResponse.body!!.string()
                                            }
                                        }
                                        // Same as the String branch, except that HTML bodies are
                                        // handled separately.
                                        Any::class.java == CharSequence::class.java -> {
                                            val contentType = decryptedResponse.body!!.contentType()
                                            if (
                                                contentType?.type == "application" && contentType.subtype == "json"
                                            ) {
                                                val jsonElement = apiCaller.gson.fromJson<JsonElement>(
                                                    decryptedResponse.body!!.charStream(),
                                                    JsonElement::class.java
                                                )
                                                if (jsonElement is JsonPrimitive && jsonElement.isString)
                                                    jsonElement.asString
                                                else
                                                    apiCaller.gson.toJson(jsonElement)
                                            } else if (
                                                contentType?.type == "text" && contentType.subtype == "html"
                                            ) {
                                                // HTML bodies become styled text, parsed in
                                                // HtmlCompat's legacy mode.
                                                HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                            } else {
                                                // Content types other than JSON and HTML are
                                                // returned as the raw body text.
                                                decryptedResponse.body!!.string()
                                            }
                                        }
                                        // The body is parsed as a JSON object into a string-keyed
                                        // map and wrapped in DataObject; Gson returns null for an
                                        // empty body, so the !! throws and the catch below
                                        // delivers the error.
                                        DataObject::class.java.isAssignableFrom(Any::class.java) -> {
                                            DataObject(
                                                apiCaller.gson.fromJson<Map<String, Any>>(
                                                    decryptedResponse.body!!.charStream(),
                                                    MapTypeToken().type
                                                )!!
                                            )
                                        }
                                        (Collection::class.java.isAssignableFrom(Any::class.java))
                                                || (Array<Any>::class.java.isAssignableFrom(Any::class.java)) -> {

                                            // The element type is the first type argument of the
                                            // type that ParameterizedTypeToken holds.
                                            val collectionType = ParameterizedTypeToken().type
                                            val elementType =
                                                (collectionType as ParameterizedType).actualTypeArguments[0]
                                            // The shape of the element type picks both the type
                                            // token and whether each element is wrapped in
                                            // DataObject.
                                            when (elementType) {
                                                is Class<*> -> {
                                                    // For DataObject elements the body is parsed as a
                                                    // list of maps, and each map is wrapped, so
                                                    // [{"a":1},{"b":2}] gives two DataObjects.
                                                    if (DataObject::class.java.isAssignableFrom(elementType)) {
                                                        apiCaller.gson.fromJson<List<Map<String, Any>>>(
                                                            decryptedResponse.body!!.charStream(),
                                                            ListOfMapTypeToken().type
                                                        )!!
                                                            .map { DataObject(it) }
                                                    } else {
                                                        // Elements of other classes are parsed with
                                                        // GenericTypeToken's type and not wrapped.
                                                        apiCaller.gson.fromJson<Any>(
                                                            decryptedResponse.body!!.charStream(),
                                                            GenericTypeToken().type
                                                        )!!
                                                    }
                                                }
                                                is WildcardType -> {
                                                    // A wildcard element type, such as one declared with
                                                    // out in Kotlin, is matched through its upper
                                                    // bounds.
                                                    val typeBounds =
                                                        elementType.upperBounds
                                                    // True if any bound is a class that DataObject can
                                                    // be assigned from.
                                                    val isArrayTypeInheritedFromDataObject =
                                                        typeBounds.any {
                                                            it is Class<*> && DataObject::class.java.isAssignableFrom(
                                                                it
                                                            )
                                                        }
                                                    if (isArrayTypeInheritedFromDataObject) {
                                                        apiCaller.gson.fromJson<List<Map<String, Any>>>(
                                                            decryptedResponse.body!!.charStream(),
                                                            WildcardListOfMapTypeToken().type
                                                        )!!
                                                            .map { DataObject(it) }
                                                    } else {
                                                        // Wildcard elements without a DataObject bound are
                                                        // parsed with WildcardTypeToken's type.
                                                        apiCaller.gson.fromJson<Any>(
                                                            decryptedResponse.body!!.charStream(),
                                                            WildcardTypeToken().type
                                                        )!!
                                                    }
                                                }
                                                else -> {
                                                    // Element types that are neither a class nor a
                                                    // wildcard fall back to GenericTypeToken's type.
                                                    apiCaller.gson.fromJson<Any>(
                                                        decryptedResponse.body!!.charStream(),
                                                        GenericTypeToken().type
                                                    )!!
                                                }
                                            }
                                        }
                                        else -> {
                                            // use closes the body after parsing, including when
                                            // Gson throws.
                                            decryptedResponse.body!!.use { body ->
                                                apiCaller.gson.fromJson<Any>(
                                                    body.charStream(),
                                                    ObjectTypeToken().type
                                                )!!
                                            }
                                        }
                                    }.also { cont.resume(it) }
                                } else {
                                    // The exception holds the original 204 response.
                                    cont.resumeWithException(ApiCallerException(response))
                                }
                            }
                        } else {
                            // Copy the error body so it can still be read from the exception
                            val responseBody = response.body!!
                            // Reading the error body into memory keeps it readable from the
                            // exception after the response is gone; this drains the original
                            // source.
                            val buffer = Buffer()
                            responseBody.source().readAll(buffer)
                            // The copy keeps the original content type and declared length.
                            val errorBody = buffer.asResponseBody(
                                responseBody.contentType(),
                                responseBody.contentLength()
                            )
                            // The response is rebuilt around the buffered copy, so the exception
                            // carries the status, headers and a readable body.
                            cont.resumeWithException(
                                ApiCallerException(response.newBuilder().body(errorBody).build())
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // throwIfFatal sees each throwable before it is delivered to the coroutine.
                    apiCaller.throwIfFatal(e)
                    cont.resumeWithException(e)
                }
            }

            // Network errors, timeouts and cancellation reach this method as IOException.
            override fun onFailure(call: Call, e: IOException) {
                // A throw from resuming is checked by throwIfFatal and then only printed, because
                // this callback has no caller to report to.
                try {
                    cont.resumeWithException(e)
                } catch (e: Throwable) {
                    apiCaller.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
        })
    }
