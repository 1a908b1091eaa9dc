/*
 * Adds IXVADEX-specific encryption wiring to the API caller: request extensions install default
 * params and an encrypt callback on the current body builder, and response extensions install a
 * decrypt callback. Each callback looks at the ApiCallerEncryption variant (AES, RSA or None) and
 * hands the serialized payload to the matching hook of a builder configured by the caller's block.
 * Multipart bodies are first split so that only the plain values are serialized to JSON and
 * encrypted, while file and body parts travel beside them. applyIXVADEXEncryption expects the body
 * builder to be chosen already, because it rebuilds the request at the end. A helper also formats
 * the device manufacturer and model for the API.
 */
package com.ixvadex.modules.api.apicaller.common

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.form.ApiCallerFormBodyBuilder
import com.ixvadex.modules.api.apicaller.multipart.ApiCallerMultipartBodyBuilder
import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder
import com.ixvadex.modules.api.apicaller.request.ApiCallerRequestBuilder
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The IV provider is wrapped in the params lambda, so it runs each time paramsProvider is called
 * rather than once here, and its result is stored under the "iv" key that the callbacks below
 * read.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ApiCallerEncryption.Companion.ixvadexAES(
    noinline ivProvider: () -> String
): ApiCallerEncryption.AES = ApiCallerEncryption.AES { mapOf("iv" to ivProvider()) }

@Suppress("NOTHING_TO_INLINE")
inline fun ApiCallerEncryption.Companion.ixvadexRSA(): ApiCallerEncryption.RSA = ApiCallerEncryption.RSA()

fun ApiCallerRequestBuilder.applyIXVADEXEncryption(
    block: ApiCallerIXVADEXEncryptionBuilder.() -> Unit
) {
    // The block runs once, and the hook lambdas it sets are captured by every callback installed
    // below.
    val encryptionBuilder = ApiCallerIXVADEXEncryptionBuilder().apply(block)

    // Only raw JSON, form and multipart builders get an encrypt callback; any other builder, or
    // none, is left as it is.
    when (val bodyBuilder = currentBodyBuilder) {
        is ApiCallerRawJSONBodyBuilder -> {
            encryptionBuilder.defaultParamsBlock(bodyBuilder)
            bodyBuilder.onEncrypt { previousBody, jsonString, contentEncryptionMethod ->
                when (val method = contentEncryptionMethod) {
                    is ApiCallerEncryption.AES -> {
                        encryptionBuilder.onAESBlock(
                            bodyBuilder,
                            jsonString,
                            method.paramsProvider()["iv"] as? String
                        )
                    }
                    is ApiCallerEncryption.RSA -> {
                        // RSA takes its IV from the builder's extraction hook, not from the
                        // encryption method's params.
                        encryptionBuilder.onRSABlock(
                            bodyBuilder,
                            jsonString,
                            encryptionBuilder.onExtractIVForRSABlock(bodyBuilder)
                        )
                    }
                    // With no encryption, the body that was already produced is returned
                    // unchanged.
                    ApiCallerEncryption.None -> {
                        previousBody
                    }
                }
            }
        }
        is ApiCallerFormBodyBuilder -> {
            encryptionBuilder.defaultParamsBlock(bodyBuilder)
            bodyBuilder.onEncrypt { previousBody, jsonString, contentEncryptionMethod ->
                when (val method = contentEncryptionMethod) {
                    is ApiCallerEncryption.AES -> {
                        encryptionBuilder.onAESBlock(
                            bodyBuilder,
                            jsonString,
                            method.paramsProvider()["iv"] as? String
                        )
                    }
                    is ApiCallerEncryption.RSA -> {
                        encryptionBuilder.onRSABlock(
                            bodyBuilder,
                            jsonString,
                            encryptionBuilder.onExtractIVForRSABlock(bodyBuilder)
                        )
                    }
                    ApiCallerEncryption.None -> {
                        previousBody
                    }
                }
            }
        }
        is ApiCallerMultipartBodyBuilder -> {
            encryptionBuilder.defaultParamsBlock(bodyBuilder)
            bodyBuilder.onEncrypt { previousBody, contentEncryptionMethod ->
                val (dataToEncrypt, additionalParams) = previousBody.splitMultipartForEncryption(
                    gson = this.gson
                )

                when (val method = contentEncryptionMethod) {
                    is ApiCallerEncryption.AES -> {
                        encryptionBuilder.onMultipartAESBlock(
                            bodyBuilder,
                            dataToEncrypt,
                            additionalParams,
                            method.paramsProvider()["iv"] as? String
                        )
                    }
                    is ApiCallerEncryption.RSA -> {
                        encryptionBuilder.onMultipartRSABlock(
                            bodyBuilder,
                            dataToEncrypt,
                            additionalParams,
                            encryptionBuilder.onExtractIVForRSABlock(bodyBuilder)
                        )
                    }
                    ApiCallerEncryption.None -> {
                        previousBody
                    }
                }
            }
        }
    }

    // The stored method is applied again with a body built after the callbacks above are
    // installed; nothing happens when tempMethod is null.
    tempMethod?.let { method(it, currentBodyBuilder?.build()) }
}

fun ApiCallerResponseHandler.applyIXVADEXDecryption(
    block: ApiCallerIXVADEXDecryptionBuilder.() -> Unit
) {
    val decryptionBuilder = ApiCallerIXVADEXDecryptionBuilder().apply(block)

    onDecrypt { response, decryption ->
        when (decryption) {
            is ApiCallerEncryption.AES -> {
                // A missing or non-String IV is turned into an empty string before the hook can
                // adjust it.
                val iv = decryptionBuilder.onGetIVForAES(decryption.paramsProvider()["iv"] as? String ?: "")
                val body = response.body
                val type = body.contentType()
                // Only JSON bodies carry the encrypted payload
                if (type?.subtype == "json") {
                    // use closes the original body after reading, and the !! throws if Gson
                    // returns null, as it does for an empty stream.
                    val content = body.use { gson.fromJson(it.charStream(), object : TypeToken<Map<String, Any?>>() {}) }
                    val decrypted = decryptionBuilder.onAES(content!!, iv)
                    // The consumed body is replaced with the decrypted text under the original
                    // content type, and every other part of the response is copied.
                    response.newBuilder().body(decrypted.toResponseBody(type)).build()
                } else {
                    response
                }
            }
            is ApiCallerEncryption.RSA -> {
                // Same flow as AES, except that no IV is passed to the RSA hook.
                val body = response.body
                val type = body.contentType()
                if (type?.subtype == "json") {
                    val content = body.use { gson.fromJson(it.charStream(), object : TypeToken<Map<String, Any?>>() {}) }
                    val decrypted = decryptionBuilder.onRSA(content!!)
                    response.newBuilder().body(decrypted.toResponseBody(type)).build()
                } else {
                    response
                }
            }
            ApiCallerEncryption.None -> response
        }
    }
}

/**
 * A lighter variant in which the caller decrypts the whole Response itself; AES receives the
 * method's params map and None returns the response untouched.
 */
fun ApiCallerResponseHandler.applyDecryption(
    onAES: (Response, Map<String, Any?>) -> Response,
    onRSA: (Response, Map<String, Any?>) -> Response,
) {
    onDecrypt { response, decryption ->
        when (decryption) {
            is ApiCallerEncryption.AES -> onAES(response, decryption.paramsProvider())
            is ApiCallerEncryption.RSA -> TODO("RSA decryption not supported by this app")
            ApiCallerEncryption.None -> response
        }
    }
}

/**
 * As an inline property this is computed again on every read. For example, manufacturer "samsung"
 * with model "SM-G991B" gives "Samsung SM-G991B", while model "google Pixel" with manufacturer
 * "Google" matches the prefix, so only the model is returned, as "Google Pixel".
 */
inline val deviceModelForApi: String get() {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer, ignoreCase = true)) {
        model.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
        }
    } else {
        val capitalizedManufacturer = manufacturer.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
        }
        "$capitalizedManufacturer $model"
    }
}

/**
 * Splits multipart params into the JSON of the plain values (to be encrypted)
 * and the file/body parts, which are sent as they are.
 */
fun Map<String, Any?>.splitMultipartForEncryption(gson: Gson): Pair<String, Map<String, Any>> {
    // Every value that is neither a MultipartBody.Part nor a RequestBody counts as plain data,
    // nulls included.
    val dataMap = filterValues { it !is MultipartBody.Part && it !is RequestBody }
    val dataToEncrypt = gson.toJson(dataMap, object : TypeToken<Map<String, Any?>>() {}.type)
    @Suppress("UNCHECKED_CAST")
    val additionalParams = filterValues { it is MultipartBody.Part || it is RequestBody } as Map<String, Any>
    return dataToEncrypt to additionalParams
}
