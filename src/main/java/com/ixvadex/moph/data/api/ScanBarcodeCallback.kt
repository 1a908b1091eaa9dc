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
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Bridges an OkHttp callback to a suspended caller; every branch resumes the continuation exactly
 * once, with a value or an exception.
 */
@Suppress("unused", "UNUSED_VARIABLE", "MoveVariableDeclarationIntoWhen", "LocalVariableName")
class ScanBarcodeCallback(private val caller: ApiCaller, private val responseDecryption: ApiCallerEncryption, private val continuation: CancellableContinuation<ScanDrugDTO>) : Callback {
	override fun onResponse(call: Call, response: Response) {
		try {
			// caller.onResponse configures the handler before any branch runs, so its settings
			// apply to every decode below.
			val handler = ApiCallerResponseHandler(caller.gson).also(caller.onResponse)
			when {
				// Raw Response and Headers results are checked before the status code, so non-2xx
				// responses still reach them unchanged.
				Response::class.java == ScanDrugDTO::class.java -> {
					val _return = handler.onDecrypt(response, responseDecryption) as ScanDrugDTO
					continuation.resume(_return)
				}
				Headers::class.java == ScanDrugDTO::class.java -> {
					val _return = response.headers as ScanDrugDTO
					continuation.resume(_return)
				}
				// Only 2xx responses are decoded; any other status goes to the error branch with a
				// buffered body.
				response.isSuccessful -> {
					when (ScanDrugDTO::class.java) {
						Ignored::class.java -> {
							val _return = Ignored as ScanDrugDTO
							continuation.resume(_return)
						}
						else -> {
							// A 204 carries no content to decode, so it resumes with
							// ApiCallerException even though the status is a success.
							if (response.code != 204) {
								val decryptedResponse = handler.onDecrypt(response, responseDecryption)
								val _return = when (ScanDrugDTO::class.java) {
									Unit::class.java -> {
										Unit as ScanDrugDTO
									}
									ResponseBody::class.java -> {
										val _return = decryptedResponse.body as ScanDrugDTO
										_return
									}
									String::class.java -> {
										val _return = when {
											// A JSON string primitive is unwrapped and other JSON
											// is re-serialised: a body of "abc" becomes abc,
											// {"a":1} stays {"a":1}.
											decryptedResponse.body!!.contentType().let { it != null && it.type == "application" && it.subtype == "json" } -> {
												val json: JsonElement = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
												if (json is JsonPrimitive && json.isString) {
													json.asString
												} else {
													caller.gson.toJson(json)
												}
											}
											else -> {
												decryptedResponse.body!!.string()
											}
										} as ScanDrugDTO
										_return
									}
									CharSequence::class.java -> {
										val _return = when {
											decryptedResponse.body!!.contentType().let { it != null && it.type == "application" && it.subtype == "json" } -> {
												val json: JsonElement = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
												if (json is JsonPrimitive && json.isString) {
													json.asString
												} else {
													caller.gson.toJson(json)
												}
											}
											// HTML bodies become styled text through HtmlCompat
											// legacy mode; only the CharSequence result gets this.
											decryptedResponse.body!!.contentType().let { it != null && it.type == "text" && it.subtype == "html" } -> {
												HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
											}
											else -> {
												decryptedResponse.body!!.string()
											}
										} as ScanDrugDTO
										_return
									}
									else -> {
										@Suppress("IMPLICIT_CAST_TO_ANY") val _return = when {
											// DataObject results are built from the body parsed as
											// a string-keyed map.
											DataObject::class.java.isAssignableFrom(ScanDrugDTO::class.java) -> {
												val list: Map<String, Any?> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<Map<String, Any?>>() {}.type)
												val _return: ScanDrugDTO = DataObject(list) as ScanDrugDTO
												_return
											}
											Collection::class.java.isAssignableFrom(ScanDrugDTO::class.java) || Array<Any>::class.java.isAssignableFrom(ScanDrugDTO::class.java) -> {
												// The first type argument decides whether elements
												// are wrapped as DataObject or handed to Gson
												// directly.
												val returnType = (object: TypeToken<ScanDrugDTO>() {}.type as ParameterizedType).actualTypeArguments[0]
												val _return = when {
													(returnType is Class<*>) && DataObject::class.java.isAssignableFrom(returnType) -> {
														val list: List<Map<String, Any?>> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<List<Map<String, Any?>>>() {}.type)
														val _return = list.map(::DataObject) as ScanDrugDTO
														_return
													}
													(returnType is WildcardType) && returnType.upperBounds.any { (it is Class<*>) && DataObject::class.java.isAssignableFrom(it) } -> {
														val list: List<Map<String, Any?>> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<List<Map<String, Any?>>>() {}.type)
														val _return = list.map(::DataObject) as ScanDrugDTO
														_return
													}
													returnType is WildcardType -> {
														val _return = caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
														_return
													}
													else -> {
														val _return = caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
														_return
													}
												}
												_return
											}
											else -> {
												val _return = caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
												_return
											}
										}
										_return
									}
								}
								continuation.resume(_return)
							} else {
								continuation.resumeWithException(ApiCallerException(response))
							}
						}
					}
				}
				else -> {
					// Buffer the error body so the exception still holds a readable response
					val rawBody = response.body!!
					val body = Buffer().also(rawBody.source()::readAll)
					// Content type and length are copied so the buffered body reports the same
					// metadata as the original.
					val rawResponse = response.newBuilder().body(body.asResponseBody(rawBody.contentType(), rawBody.contentLength())).build()
					continuation.resumeWithException(ApiCallerException(rawResponse))
				}
			}
		} catch (throwable: Throwable) {
			// Any failure while decoding, including a failed cast, passes through throwIfFatal and
			// otherwise resumes the continuation with it.
			response.close()
			caller.throwIfFatal(throwable)
			continuation.resumeWithException(throwable)
		}
	}
	
	override fun onFailure(call: Call, e: IOException) {
		try {
			// Resuming an already resumed continuation throws; that is caught here instead of
			// escaping onto OkHttp's callback thread.
			continuation.resumeWithException(e)
		} catch (e: Throwable) {
			caller.throwIfFatal(e)
			e.printStackTrace()
		}
	}
}
