/*
 * Runs an OkHttp call as a suspending request and turns its response into a StaticPagesDTO. The
 * coroutine suspends until the enqueued call's callback fires, and cancelling the coroutine
 * cancels the call. In onResponse, a handler built from caller.gson is passed to
 * caller.onResponse, and a 2xx response other than 204 goes through handler.onDecrypt and is then
 * decoded according to the result type, with plain Gson parsing into StaticPagesDTO as the last
 * fallback. A non-2xx response becomes an ApiCallerException carrying a buffered copy of its body,
 * while transport failures and decoding throwables are resumed as exceptions.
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
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The suspended caller gets the decoded value on success; any exception passed to
 * resumeWithException is thrown from this call instead.
 */
suspend fun performAboutUsCall(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): StaticPagesDTO =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        // enqueue returns at once and OkHttp invokes the callback later on its own dispatcher
        // thread, so all decoding below runs off the caller's thread.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val gson = caller.gson
                    // A fresh handler is made for each response and handed to caller.onResponse
                    // before any branch reads the response.
                    val handler = ApiCallerResponseHandler(gson)
                    caller.onResponse(handler)

                    // Branches are tried top to bottom and the first match wins; the Response and
                    // Headers checks come before the status check, so those result types are
                    // returned whatever the HTTP status.
                    when {

                        Response::class.java == StaticPagesDTO::class.java -> {
                            continuation.resume(handler.onDecrypt(
                                response,
                                encryption
                            ) as StaticPagesDTO)
                        }

                        Headers::class.java == StaticPagesDTO::class.java -> {
                            continuation.resume(response.headers as StaticPagesDTO)
                        }

                        // isSuccessful holds for codes 200 to 299, so only those reach decoding; a
                        // 404 or 500 falls through to the error branch at the end.
                        response.isSuccessful -> {
                            val result: StaticPagesDTO = when {

                                // For the Ignored result type the body is never read and the
                                // Ignored object itself is the result.
                                StaticPagesDTO::class.java == Ignored::class.java -> {
                                    Ignored as StaticPagesDTO
                                }

                                // A 204 has no body to decode, so it is reported as an
                                // ApiCallerException instead of reaching fromJson, which would
                                // return null for an empty body. The return leaves onResponse, so
                                // result is never assigned and nothing is resumed a second time.
                                response.code == HttpURLConnection.HTTP_NO_CONTENT -> {
                                    continuation.resumeWithException(ApiCallerException(response))
                                    return
                                }

                                else -> {
                                    // Every decoding branch below reads from decrypted, the
                                    // response returned by onDecrypt, not from the raw response.
                                    val decrypted = handler.onDecrypt(
                                        response,
                                        encryption
                                    )

                                    // Decode the body according to the expected result type
                                    when {

                                        Unit::class.java == StaticPagesDTO::class.java -> {
                                            Unit as StaticPagesDTO
                                        }

                                        ResponseBody::class.java == StaticPagesDTO::class.java -> {
                                            decrypted.body as StaticPagesDTO
                                        }

                                        String::class.java == StaticPagesDTO::class.java -> {
                                            // The content type picks the decoding: for
                                            // application/json a JSON string primitive yields its
                                            // unquoted text, so a body "hi" in quotes gives hi,
                                            // while any other JSON such as {"a":1} is
                                            // re-serialised by Gson; any other type is read as raw
                                            // text.
                                            val mediaType = decrypted.body!!.contentType()
                                            when {

                                                mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                                    val element =
                                                        caller.gson.fromJson<JsonElement>(
                                                            decrypted.body!!.charStream(),
                                                            JsonElement::class.java
                                                        )
                                                    when {
                                                        element is JsonPrimitive && element.isString -> {
                                                            element.asString as StaticPagesDTO
                                                        }

                                                        else -> {
                                                            caller.gson.toJson(element) as StaticPagesDTO
                                                        }
                                                    }
                                                }

                                                else -> {
                                                    decrypted.body!!.string() as StaticPagesDTO
                                                }
                                            }
                                        }

                                        CharSequence::class.java == StaticPagesDTO::class.java -> {
                                            // Same as the String case, with text/html added: that
                                            // body is parsed by HtmlCompat.fromHtml in legacy mode
                                            // and the resulting styled text is the result.
                                            val mediaType = decrypted.body!!.contentType()
                                            when {

                                                mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                                    val element =
                                                        caller.gson.fromJson<JsonElement>(
                                                            decrypted.body!!.charStream(),
                                                            JsonElement::class.java
                                                        )
                                                    when {
                                                        element is JsonPrimitive && element.isString -> {
                                                            element.asString as StaticPagesDTO
                                                        }

                                                        else -> {
                                                            caller.gson.toJson(element) as StaticPagesDTO
                                                        }
                                                    }
                                                }

                                                // The null check is covered by the first half of the
                                                // condition, since a null mediaType makes
                                                // mediaType?.type null and the && stops there.
                                                mediaType?.type == "text" && mediaType.subtype == "html" -> {
                                                    HtmlCompat.fromHtml(decrypted.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as StaticPagesDTO
                                                }

                                                else -> {
                                                    decrypted.body!!.string() as StaticPagesDTO
                                                }
                                            }
                                        }

                                        // The whole body is read as one JSON object into a
                                        // string-keyed map and wrapped in a DataObject; if Gson
                                        // returns null, as it does for an empty body, the !!
                                        // throws and the catch below reports it.
                                        DataObject::class.java.isAssignableFrom(StaticPagesDTO::class.java) -> {
                                            DataObject(
                                                caller.gson.fromJson(
                                                    decrypted.body!!.charStream(),
                                                    object : TypeToken<Map<String, Any?>>() {}
                                                )!!
                                            ) as StaticPagesDTO
                                        }

                                        Collection::class.java.isAssignableFrom(StaticPagesDTO::class.java)
                                                || Array<Any>::class.java.isAssignableFrom(
                                            StaticPagesDTO::class.java
                                        ) -> {
                                            // For collection or array result types the first type
                                            // argument decides the decoding, read from the
                                            // TypeToken's captured generic type.
                                            val type = object : TypeToken<StaticPagesDTO>() {}.type
                                                ?: throw java.lang.NullPointerException(
                                                    "null cannot be cast to non-null type java.lang.reflect.ParameterizedType"
                                                )
                                            val argument = (type as ParameterizedType).actualTypeArguments[0]
                                            // A DataObject element type, given directly or as a
                                            // wildcard bound such as Kotlin's List<out
                                            // DataObject>, makes the body decode as a list of maps
                                            // with each map wrapped in a DataObject; any other
                                            // element type goes to Gson with the full generic
                                            // type.
                                            when {
                                                argument is Class<*> && DataObject::class.java.isAssignableFrom(
                                                    argument
                                                ) -> {
                                                    val list =
                                                        caller.gson.fromJson(
                                                            decrypted.body!!.charStream(),
                                                            object : TypeToken<List<Map<String, Any?>>>() {}
                                                        )!!
                                                    list.map { DataObject(it) } as StaticPagesDTO
                                                }

                                                // Kotlin out-projections reach reflection as a
                                                // WildcardType, so the element class is looked for
                                                // among its upper bounds.
                                                argument is WildcardType -> when {
                                                    argument.upperBounds.any { it is Class<*> && DataObject::class.java.isAssignableFrom(it) } -> {
                                                        val list =
                                                            caller.gson.fromJson(
                                                                decrypted.body!!.charStream(),
                                                                object : TypeToken<List<Map<String, Any?>>>() {}
                                                            )!!
                                                        list.map { DataObject(it) } as StaticPagesDTO
                                                    }

                                                    else -> {
                                                        caller.gson.fromJson(
                                                            decrypted.body!!.charStream(),
                                                            object : TypeToken<StaticPagesDTO>() {}
                                                        )
                                                    }
                                                }

                                                else -> {
                                                    caller.gson.fromJson(
                                                        decrypted.body!!.charStream(),
                                                        object : TypeToken<StaticPagesDTO>() {}
                                                    )
                                                }
                                            }!!
                                        }

                                        else -> {
                                            // Fallback for ordinary result types: the TypeToken
                                            // keeps the generic type for Gson, and a null result,
                                            // as from an empty body, throws at the !! and is
                                            // reported through the catch.
                                            caller.gson.fromJson(
                                                decrypted.body!!.charStream(),
                                                object : TypeToken<StaticPagesDTO>() {}
                                            )!!
                                        }
                                    }
                                }
                            }
                            // Resumed once per response, since each branch above either yields
                            // result or has already returned.
                            continuation.resume(result)
                        }

                        else -> {
                            // The whole error body is read into memory so the exception carries a
                            // copy that stays readable after this callback returns.
                            val originalResponseBody: ResponseBody = response.body!!
                            val source: BufferedSource = originalResponseBody.source()
                            val buffer = Buffer().also { source.readAll(it) }
                            // The copy keeps the original content type and declared length, so
                            // readers of the exception see the same metadata as the server sent.
                            val copyResponseBody = buffer.asResponseBody(
                                originalResponseBody.contentType(),
                                originalResponseBody.contentLength()
                            )
                            // The response is rebuilt around the copied body, so everything except
                            // the body stays as received.
                            continuation.resumeWithException(
                                ApiCallerException(
                                    response.newBuilder().body(copyResponseBody).build()
                                )
                            )
                        }
                    }
                } catch (t: Throwable) {
                    // Every throwable from decoding or resuming is first passed to
                    // caller.throwIfFatal. Any that comes back from it is resumed as the
                    // coroutine's failure. The response body is closed first so its connection is
                    // released.
                    response.body?.close()
                    // If throwIfFatal itself throws, the resume on the next line is skipped and
                    // that throwable leaves the callback.
                    caller.throwIfFatal(t)
                    continuation.resumeWithException(t)
                }
            }

            // Called for transport failures such as a refused connection or timeout, and also when
            // the call was cancelled through the handler registered above.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    continuation.resumeWithException(e)
                } catch (ex: Throwable) {
                    // A throwable from resuming goes through throwIfFatal and, if that returns, is
                    // only printed, so it does not escape onFailure.
                    caller.throwIfFatal(ex)
                    ex.printStackTrace()
                }
            }
        })
    }
