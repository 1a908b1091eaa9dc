/*
 * Suspends until an enqueued OkHttp call finishes and turns its response into a HospitalFilterDTO,
 * with cancellation of the coroutine cancelling the call. In onResponse a fresh
 * ApiCallerResponseHandler is registered with the caller, failing or 204 responses become
 * ApiCallerException, and the body is decrypted through the handler and the given encryption. The
 * target class then selects how the decrypted body is read before the continuation resumes. Any
 * throwable on that path closes the response, passes through caller.throwIfFatal, and resumes the
 * coroutine with the error, while transport failures arrive through onFailure.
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
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO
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

suspend inline fun Call.performHospitalsFilterCall(caller: ApiCaller, encryption: ApiCallerEncryption): HospitalFilterDTO = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // The callbacks run on OkHttp's threads, and every branch returns right after resuming so the
    // continuation is resumed once per response.
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            try {
                // The handler is built per response from the caller's Gson and handed to
                // caller.onResponse before any decoding uses it.
                val handler = ApiCallerResponseHandler(caller.gson).also { caller.onResponse(it) }
                if(Response::class.java == HospitalFilterDTO::class.java) {
                    continuation.resume(handler.onDecrypt(response, encryption) as HospitalFilterDTO)
                    return
                }

                if(Headers::class.java == HospitalFilterDTO::class.java) {
                    continuation.resume(response.headers as HospitalFilterDTO)
                    return
                }

                // isSuccessful means a code from 200 to 299, so a 404 or 500 ends here with an
                // exception instead of being decoded.
                if(!response.isSuccessful) {
                    // Copy the error body into memory so the exception carries a readable response
                    continuation.resumeWithException(ApiCallerException(response.body!!.let {
                        // readAll drains the original source into memory, and the rebuilt body
                        // keeps the original content type and length.
                        val buffer = Buffer().also(it.source()::readAll)
                        response.newBuilder().body(buffer.asResponseBody(it.contentType(), it.contentLength())).build()
                    }))
                    return
                }

                if(HospitalFilterDTO::class.java == Ignored::class.java) {
                    continuation.resume(Ignored as HospitalFilterDTO)
                    return
                }

                // A 204 carries no body to parse, so it is reported as an ApiCallerException
                // rather than giving Gson an empty stream.
                if(response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    continuation.resumeWithException(ApiCallerException(response))
                    return
                }

                // Decryption runs only after the status checks and yields the response whose body
                // the branches below read.
                val decrypted = handler.onDecrypt(response, encryption)

                // The class object of the target type picks the reading strategy, and the chosen
                // value is cast to HospitalFilterDTO on resume.
                continuation.resume(when (HospitalFilterDTO::class.java) {
                    Unit::class.java -> Unit
                    ResponseBody::class.java -> decrypted.body
                    String::class.java -> {
                        // For a JSON body, a bare JSON string is unwrapped, so "\"ok\"" yields ok,
                        // while objects or arrays are re-serialized to their JSON text.
                        if (decrypted.body?.contentType()?.type == "application" && decrypted.body?.contentType()?.subtype == "json") {
                            caller.gson.fromJson(decrypted.body?.charStream(), JsonElement::class.java).let { if(it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it) }
                        } else {
                            decrypted.body?.string()
                        }
                    }
                    CharSequence::class.java -> {
                        if (decrypted.body?.contentType()?.type == "application" && decrypted.body?.contentType()?.subtype == "json") {
                            caller.gson.fromJson(decrypted.body?.charStream(), JsonElement::class.java).let { if(it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it) }
                        } else if (decrypted.body?.contentType()?.type == "text" && decrypted.body?.contentType()?.subtype == "html") {
                            // An HTML body becomes a styled Spanned through legacy-mode parsing
                            // with no image getter or tag handler.
                            HtmlCompat.fromHtml(decrypted.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                        } else {
                            decrypted.body?.string()
                        }
                    }
                    else -> {
                        when {
                            // DataObject targets are parsed as a loose Map<String, Any?> and
                            // wrapped instead of being bound field by field.
                            DataObject::class.java.isAssignableFrom(HospitalFilterDTO::class.java) -> DataObject(caller.gson.fromJson(decrypted.body?.charStream(), object: TypeToken<Map<String, Any?>>() {}.type))
                            Collection::class.java.isAssignableFrom(HospitalFilterDTO::class.java) || Array<Any>::class.java.isAssignableFrom(HospitalFilterDTO::class.java) -> {
                                // The anonymous TypeToken keeps the generic arguments, and the
                                // first one is taken as the element type.
                                val type = object: TypeToken<HospitalFilterDTO>() {}.type as ParameterizedType
                                when (type.actualTypeArguments[0]) {
                                    is Class<*> -> {
                                    	when {
                                    	    // When elements are DataObject types, the body is read
                                    	    // as a list of maps and each map is wrapped; otherwise
                                    	    // Gson binds the whole target type.
                                    	    DataObject::class.java.isAssignableFrom(type.actualTypeArguments[0] as Class<*>) ->
                                    	        caller.gson.fromJson<List<Map<String, Any>>>(decrypted.body?.charStream(), object: TypeToken<List<Map<String, Any>>>() {}.type).map { DataObject(it) }
                                    	    else -> caller.gson.fromJson<HospitalFilterDTO>(decrypted.body!!.charStream(), object: TypeToken<HospitalFilterDTO>() {}.type)
                                    	}
                                    }
                                    is WildcardType -> {
                                    	// Elements bounded by DataObject are parsed as maps and wrapped
                                    	var targetType: Type? = null
                                    	// For List<out DataObject> the bound DataObject matches
                                    	// and the loop stops, while List<*> has bound Object and
                                    	// leaves targetType null.
                                    	for(bound in (type.actualTypeArguments[0] as WildcardType).upperBounds) {
                                    	    if(bound is Class<*> && DataObject::class.java.isAssignableFrom(bound)) {
                                    	        targetType = object: TypeToken<List<Map<String, Any>>>() {}.type
                                    	        break
                                    	    }
                                    	}
                                    	if(targetType != null) caller.gson.fromJson<List<Map<String, Any>>>(decrypted.body?.charStream(), targetType).map { DataObject(it) } else caller.gson.fromJson<HospitalFilterDTO>(decrypted.body?.charStream(), object: TypeToken<HospitalFilterDTO>() {}.type)
                                    }
                                    else -> caller.gson.fromJson<HospitalFilterDTO>(decrypted.body?.charStream(), object: TypeToken<HospitalFilterDTO>() {}.type)
                                }
                            }
                            else -> decrypted.body?.charStream().let { caller.gson.fromJson<HospitalFilterDTO>(it, object: TypeToken<HospitalFilterDTO>() {}.type) }
                        }
                    }
                } as HospitalFilterDTO)
            } catch (e: Throwable) {
                // Closing releases the connection on every error path, and throwIfFatal gets the
                // error before the coroutine does.
                response.close()
                caller.throwIfFatal(e)
                continuation.resumeWithException(e)
            }
        }
        
        override fun onFailure(call: Call, e: IOException) {
            try {
                // Resuming with the IOException hands transport failures such as timeouts or
                // refused connections to the awaiting coroutine.
                continuation.resumeWithException(e)
            } catch (e: Throwable) {
                // Nothing else awaits on this thread, so an error thrown while resuming is passed
                // to throwIfFatal and otherwise only printed.
                caller.throwIfFatal(e)
                e.printStackTrace()
            }
        }
    })
}
