/*
 * Turns an OkHttp response into a ScanDrugDTO and resumes a suspended coroutine with it, or with
 * an exception. onResponse builds a response handler from the caller's Gson and lets
 * caller.onResponse configure it. It then picks a path by testing the result type against
 * Response, Headers, Ignored, Unit, ResponseBody, String, CharSequence, DataObject and collection
 * types, and decrypts the body with responseDecryption before it parses anything. Unsuccessful
 * responses and 204 replies resume with ApiCallerException. Any throwable raised while handling
 * closes the response and goes through caller.throwIfFatal before it resumes the continuation.
 * onFailure forwards network IOExceptions the same way.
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
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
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

@Suppress("unused", "UNUSED_VARIABLE", "MoveVariableDeclarationIntoWhen", "LocalVariableName")
class ScanBarcodeCallback(private val caller: ApiCaller, private val responseDecryption: ApiCallerEncryption, private val continuation: CancellableContinuation<ScanDrugDTO>) : Callback {
	override fun onResponse(call: Call, response: Response) {
		try {
			// A fresh handler is made for each response, and caller.onResponse configures it
			// before any decryption runs.
			val handler = ApiCallerResponseHandler(caller.gson).also(caller.onResponse)
			when {
				// This branch matches only when ScanDrugDTO is Response itself, and then the whole
				// decrypted response is returned unread.
				Response::class.java == ScanDrugDTO::class.java -> {
					continuation.resume(handler.onDecrypt(response, responseDecryption) as ScanDrugDTO)
				}
				Headers::class.java == ScanDrugDTO::class.java -> {
					continuation.resume(response.headers as ScanDrugDTO)
				}
				// OkHttp counts codes 200 to 299 as successful.
				response.isSuccessful -> {
					when (ScanDrugDTO::class.java) {
						Ignored::class.java -> {
							continuation.resume(Ignored as ScanDrugDTO)
						}
						else -> {
							// A 204 reply has no body to parse, so it is reported as an
							// ApiCallerException instead of being decoded.
							if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
								val decryptedResponse = handler.onDecrypt(response, responseDecryption)
								val result = when (ScanDrugDTO::class.java) {
									Unit::class.java -> {
										Unit as ScanDrugDTO
									}
									ResponseBody::class.java -> {
										decryptedResponse.body as ScanDrugDTO
									}
									String::class.java -> {
										when {
											// For JSON, a top-level string is unwrapped, so a body
											// of "abc" in quotes yields abc; objects and arrays
											// are written back out as JSON text.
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
									}
									CharSequence::class.java -> {
										when {
											decryptedResponse.body!!.contentType().let { it != null && it.type == "application" && it.subtype == "json" } -> {
												val json: JsonElement = caller.gson.fromJson(decryptedResponse.body!!.charStream(), JsonElement::class.java)
												if (json is JsonPrimitive && json.isString) {
													json.asString
												} else {
													caller.gson.toJson(json)
												}
											}
											decryptedResponse.body!!.contentType().let { it != null && it.type == "text" && it.subtype == "html" } -> {
												// HTML bodies become styled Spanned text under
												// legacy mode.
												HtmlCompat.fromHtml(decryptedResponse.body!!.string(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
											}
											else -> {
												decryptedResponse.body!!.string()
											}
										} as ScanDrugDTO
									}
									else -> {
										@Suppress("IMPLICIT_CAST_TO_ANY") when {
											// For DataObject subtypes the body is parsed into a
											// string-keyed map and wrapped, so the fields stay
											// untyped.
											DataObject::class.java.isAssignableFrom(ScanDrugDTO::class.java) -> {
												val map: Map<String, Any?> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<Map<String, Any?>>() {}.type)
												DataObject(map) as ScanDrugDTO
											}
											Collection::class.java.isAssignableFrom(ScanDrugDTO::class.java) || Array<Any>::class.java.isAssignableFrom(ScanDrugDTO::class.java) -> {
												// Reads the first type argument of ScanDrugDTO's
												// generic form to decide whether elements get
												// wrapped as DataObject.
												val elementType = (object: TypeToken<ScanDrugDTO>() {}.type as ParameterizedType).actualTypeArguments[0]
												when {
													(elementType is Class<*>) && DataObject::class.java.isAssignableFrom(elementType) -> {
														val list: List<Map<String, Any?>> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<List<Map<String, Any?>>>() {}.type)
														// Each decoded map becomes one DataObject, and
														// element order is kept.
														list.map(::DataObject) as ScanDrugDTO
													}
													(elementType is WildcardType) && elementType.upperBounds.any { (it is Class<*>) && DataObject::class.java.isAssignableFrom(it) } -> {
														val list: List<Map<String, Any?>> = caller.gson.fromJson(decryptedResponse.body!!.charStream(), object: TypeToken<List<Map<String, Any?>>>() {}.type)
														list.map(::DataObject) as ScanDrugDTO
													}
													// Other wildcard or concrete element types fall
													// through to plain Gson decoding of the full generic
													// type.
													elementType is WildcardType -> {
														caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
													}
													else -> {
														caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
													}
												}
											}
											else -> {
												// Gson returns null for an empty body or a JSON
												// null, so the non-null assertion throws and the
												// catch block handles it.
												caller.gson.fromJson<ScanDrugDTO>(decryptedResponse.body!!.charStream(), object: TypeToken<ScanDrugDTO>() {}.type)!!
											}
										}
									}
								}
								continuation.resume(result)
							} else {
								continuation.resumeWithException(ApiCallerException(response))
							}
						}
					}
				}
				else -> {
					// Buffer the error body so the exception still holds a readable response
					val rawBody = response.body!!
					val buffer = Buffer().also(rawBody.source()::readAll)
					// The rebuilt body keeps the original content type and declared length, so
					// readers of the exception see the same metadata.
					val errorResponse = response.newBuilder().body(buffer.asResponseBody(rawBody.contentType(), rawBody.contentLength())).build()
					continuation.resumeWithException(ApiCallerException(errorResponse))
				}
			}
		} catch (throwable: Throwable) {
			// Closing here releases the connection on every error path, parse errors included.
			response.close()
			// Fatal errors are rethrown here and never reach the continuation.
			caller.throwIfFatal(throwable)
			continuation.resumeWithException(throwable)
		}
	}
	
	override fun onFailure(call: Call, e: IOException) {
		try {
			// Resuming a continuation that has already been resumed throws. Such errors are
			// checked for fatality and then printed, instead of escaping into OkHttp's callback
			// thread.
			continuation.resumeWithException(e)
		} catch (e: Throwable) {
			caller.throwIfFatal(e)
			e.printStackTrace()
		}
	}
}
