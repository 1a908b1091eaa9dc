/*
 * Turns one OkHttp call into a suspending function that returns a list of onboarding DTOs. The
 * call is enqueued, and the coroutine waits until OkHttp's callback resumes it. A successful
 * response other than 204 resumes it with decoded data. Any other status, a transport failure, or
 * an error thrown while decoding resumes it with an exception. Cancelling the coroutine cancels
 * the call. Decoding goes through an ApiCallerResponseHandler built from the caller's Gson: the
 * response first passes through onDecrypt with the optional encryption, then a Gson type token is
 * chosen from the declared element type of the list.
 */
package com.ixvadex.moph.data.api

import com.google.gson.Gson
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody.Companion.asResponseBody

@Suppress(
    "USELESS_CAST", "UNCHECKED_CAST", "LABEL_NAME_CLASH", "IMPLICIT_CAST_TO_ANY",
    "EXPERIMENTAL_API_USAGE_ERROR"
)
/**
 * The call passed in must not have been executed or enqueued yet. Otherwise OkHttp's enqueue
 * throws, and that exception leaves this function before any callback runs.
 */
suspend fun performOnboardingCall(
    call: okhttp3.Call,
    caller: ApiCaller,
    encryption: ApiCallerEncryption?
): List<com.ixvadex.moph.data.api.dto.OnBoardingDTO> =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            call.cancel()
        }
        // Both callbacks run on an OkHttp dispatcher thread, not on the coroutine's dispatcher;
        // the continuation carries the result back to the suspended caller.
        call.enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The whole decoding is wrapped so that any exception ends the coroutine instead
                // of escaping into the OkHttp thread. This includes a failed cast or a null body
                // hit by !!.
                try {
                    when (caller) {
                        else -> {
                            val gson: Gson = caller.gson
                            // A fresh handler is made for each response and is bound to the
                            // caller's Gson instance.
                            val responseHandler = ApiCallerResponseHandler(gson)
                            // caller.onResponse receives the handler before onDecrypt or any other
                            // decoding is run on it.
                            caller.onResponse(responseHandler)
                            when {
                                okhttp3.Response::class.java == List::class.java -> {
                                    val response = responseHandler.onDecrypt(response, encryption)
                                    continuation.resume(
                                        response as List<com.ixvadex.moph.data.api.dto.OnBoardingDTO>
                                    )
                                }

                                okhttp3.Headers::class.java == List::class.java ->
                                    continuation.resume(
                                        response.headers as List<com.ixvadex.moph.data.api.dto.OnBoardingDTO>
                                    )

                                // Only statuses from 200 to 299 count as successful here. Every
                                // other status drops to the final else, which wraps the error body
                                // in an exception.
                                response.isSuccessful -> {
                                    when {
                                        List::class.java == com.ixvadex.modules.api.apicaller.response.Ignored::class.java ->
                                            continuation.resume(com.ixvadex.modules.api.apicaller.response.Ignored as List<com.ixvadex.moph.data.api.dto.OnBoardingDTO>)

                                        // A successful 204 skips decoding and falls to the else
                                        // below, so it resumes with ApiCallerException just as an
                                        // error status does.
                                        response.code != 204 -> {
                                            // The decrypted response shadows the original, so
                                            // every body read in this branch comes from the value
                                            // onDecrypt returned. Each case reads that body only
                                            // once.
                                            val response =
                                                responseHandler.onDecrypt(response, encryption)
                                            // Generic types are erased at run time, so the cast to
                                            // the list type checks only that the decoded value is
                                            // a List, not the type of its elements.
                                            continuation.resume(
                                                when {
                                                    kotlin.Unit::class.java == List::class.java -> kotlin.Unit
                                                    okhttp3.ResponseBody::class.java == List::class.java -> response.body

                                                    List::class.java == kotlin.String::class.java -> {
                                                        response.body!!.contentType().let { mediaType ->
                                                            when {
                                                                mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                                                    val json = caller.gson.fromJson(response.body!!.charStream(), com.google.gson.JsonElement::class.java)
                                                                    if (json is com.google.gson.JsonPrimitive && json.isString) {
                                                                        json.asString
                                                                    } else {
                                                                        caller.gson.toJson(json)
                                                                    }
                                                                }

                                                                else -> response.body!!.string()
                                                            }
                                                        }
                                                    }

                                                    List::class.java == kotlin.CharSequence::class.java -> {
                                                        response.body!!.contentType().let { mediaType ->
                                                            when {
                                                                mediaType?.type == "application" && mediaType.subtype == "json" -> {
                                                                    val json = caller.gson.fromJson(response.body!!.charStream(), com.google.gson.JsonElement::class.java)
                                                                    if (json is com.google.gson.JsonPrimitive && json.isString) {
                                                                        json.asString
                                                                    } else {
                                                                        caller.gson.toJson(json)
                                                                    }
                                                                }

                                                                mediaType?.type == "text" && mediaType.subtype == "html" -> {
                                                                    androidx.core.text.HtmlCompat.fromHtml(response.body!!.string(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                                                                }
                                                                else -> response.body!!.string()
                                                            }
                                                        }
                                                    }

                                                    // If List is assignable to DataObject, the body is
                                                    // parsed as one string-keyed map and wrapped whole
                                                    // in a single DataObject.
                                                    com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(List::class.java) ->
                                                        com.ixvadex.modules.api.apicaller.DataObject(
                                                            caller.gson.fromJson<Map<String, Any?>>(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingMapTypeToken())!!
                                                        )

                                                    !Collection::class.java.isAssignableFrom(List::class.java) && !Array<Any>::class.java.isAssignableFrom(List::class.java) ->
                                                        caller.gson.fromJson(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingAnyTypeToken())!!

                                                    else -> {
                                                        // The element type is read from the generic
                                                        // supertype captured by OnboardingListTypeToken.
                                                        // actualTypeArguments[0] is that element type, and
                                                        // it decides which of the parses below runs.
                                                        val listType =
                                                            com.ixvadex.moph.data.api.OnboardingListTypeToken().getType() as java.lang.reflect.ParameterizedType
                                                        val argumentType: java.lang.reflect.Type =
                                                            listType.actualTypeArguments[0]
                                                        when {
                                                            // When the element type is a plain class assignable
                                                            // to DataObject, the body is parsed as a list of
                                                            // string-keyed maps and each map is wrapped in its
                                                            // own DataObject. An empty or JSON null body makes
                                                            // Gson return null, and !! turns that into an
                                                            // exception for the outer catch.
                                                            argumentType is Class<*> && com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(argumentType) -> caller.gson.fromJson<List<Map<String, Any?>>>(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingMapListTypeToken())!!.map { com.ixvadex.modules.api.apicaller.DataObject(it) }

                                                            // Element types declared with variance reach this
                                                            // point as a WildcardType, for example ? extends T
                                                            // as Java sees it. For these, the upper bounds are
                                                            // checked for DataObject instead of the type itself.
                                                            argumentType is java.lang.reflect.WildcardType -> when {
                                                                argumentType.upperBounds.any { argumentToCheck ->
                                                                    argumentToCheck is Class<*> && com.ixvadex.modules.api.apicaller.DataObject::class.java.isAssignableFrom(
                                                                        argumentToCheck
                                                                    )
                                                                } -> caller.gson.fromJson<List<Map<String, Any?>>>(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingMapListWildcardTypeToken())!!.map { com.ixvadex.modules.api.apicaller.DataObject(it) }

                                                                else -> caller.gson.fromJson(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingWildcardTypeToken())!!
                                                            }

                                                            else -> caller.gson.fromJson(response.body!!.charStream(), com.ixvadex.moph.data.api.OnboardingOtherTypeToken())!!
                                                        }
                                                    }
                                                } as List<com.ixvadex.moph.data.api.dto.OnBoardingDTO>
                                            )
                                        }

                                        else -> {
                                            // This exception carries the original response, not
                                            // the decrypted one, and its body has not been read.
                                            continuation.resumeWithException(
                                                com.ixvadex.modules.api.apicaller.exception.ApiCallerException(
                                                    response
                                                )
                                            )
                                        }
                                    }
                                }

                                else -> {
                                    // For a non-2xx status, the whole body is copied into an
                                    // in-memory okio Buffer and attached to a rebuilt response.
                                    // The exception can then still read the error body after this
                                    // callback returns. The content type and declared length are
                                    // kept, and a null body throws here and is caught below.
                                    val responseBody = response.body!!
                                    val bufferedSource = okio.Buffer()
                                    responseBody.source().readAll(bufferedSource)
                                    continuation.resumeWithException(
                                        com.ixvadex.modules.api.apicaller.exception.ApiCallerException(
                                            response.newBuilder()
                                                .body(
                                                    bufferedSource.asResponseBody(
                                                        responseBody.contentType(),
                                                        responseBody.contentLength()
                                                    )
                                                )
                                                .build()
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Every throwable from decoding or resuming is first passed to
                    // caller.throwIfFatal, then delivered to the coroutine as its failure.
                    caller.throwIfFatal(e)
                    continuation.resumeWithException(e)
                }
            }

            // Connection errors, timeouts and the cancellation started by invokeOnCancellation all
            // arrive here as IOException and are passed to the coroutine unchanged.
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                try {
                    continuation.resumeWithException(e)
                } catch (e: Throwable) {
                    // A throwable raised while resuming goes to throwIfFatal and is otherwise only
                    // printed, so it does not propagate into OkHttp's callback thread.
                    caller.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
        })
    }
