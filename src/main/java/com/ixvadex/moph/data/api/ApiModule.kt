/*
 * Wires up the app's networking graph for Hilt: a Gson instance, two OkHttp clients derived from a
 * shared one, the RSA public key bytes, and the configured ApiCaller. The base caller encrypts
 * outgoing payloads and decrypts responses through hooks. The RSA hook stores an IV in
 * SessionRepository.tempIv, and the next response promotes it to session.iv. The "main" singleton
 * then takes one freshly built base caller and sets its defaults, language header and base URL.
 */
package com.ixvadex.moph.data.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.common.applyIXVADEXDecryption
import com.ixvadex.modules.api.apicaller.common.applyIXVADEXEncryption
import com.ixvadex.modules.api.apicaller.common.deviceModelForApi
import com.ixvadex.moph.data.api.tags.shouldRemoveAccessToken
import com.ixvadex.moph.data.repository.domain.LanguageRepository
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.util.security.encrypt.Encryptor
import com.ixvadex.moph.util.security.encrypt.RSAEncryption
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.BufferedReader
import java.security.SecureRandom
import javax.inject.Named
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

@Suppress("TooManyFunctions")
@InstallIn(SingletonComponent::class)
@Module
object ApiModule {
    @Provides
    @Singleton
    @Named("Api")
    internal fun provideGson(): Gson =
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()

    /**
     * Derived from the injected client through newBuilder, so existing interceptors and settings
     * carry over, and only COMPATIBLE_TLS connection specs are allowed.
     */
    @Provides
    @Singleton
    @Named("Api")
    internal fun provideApiClient(client: OkHttpClient, session: SessionRepository): OkHttpClient =
        client
            .newBuilder()
            .connectTimeout(60.seconds)
            .readTimeout(60.seconds)
            .writeTimeout(60.seconds)
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original: Request = chain.request()
                    val requestBuilder: Request.Builder = original.newBuilder()
                    // Requests tagged via shouldRemoveAccessToken, and every request made while
                    // logged out, go without the token; header() replaces any access-token the
                    // caller already set.
                    if (!original.shouldRemoveAccessToken() && session.isLoggedIn) {
                        requestBuilder.header("access-token", session.accessToken)
                    }
                    val request: Request = requestBuilder.build()
                    return chain.proceed(request)
                }
            })
            .build()

    private fun logOkHttp(message: String) {
        Timber.tag("OkHttp").d(message)
    }

    @Provides
    @Singleton
    @Named("Images")
    internal fun provideImagesClient(client: OkHttpClient): OkHttpClient =
        client
            .newBuilder()
            .build()

    private fun logImagesOkHttp(message: String) {
        Timber.tag("OkHttp-Image").d(message)
    }

    /**
     * Not scoped, so the asset is read again for each injection; the caller below takes it as
     * Lazy, so the read happens on the first get().
     */
    @Provides
    @Named("rsaKey")
    internal fun providePublicRsaKey(@ApplicationContext context: Context): ByteArray {
        val publicKeyString = context.assets.open("public.pem")
            .bufferedReader()
            .use(BufferedReader::readText)
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace(System.lineSeparator(), "")
        // Returns the Base64 text of the key as bytes, with the PEM armour and line breaks removed
        // and no Base64 decoding.
        return publicKeyString.toByteArray()
    }

    @Provides
    internal
    /**
     * Unscoped, so every injection of an unnamed ApiCaller builds a new instance with its own
     * hooks.
     */
    fun provideBaseApiCaller(
        @Named("Api") client: OkHttpClient,
        @Named("Api") gson: Gson,
        session: SessionRepository,
        @Named("2") aesEncryptor: Encryptor<String, String>,
        @Named("rsaKey") rsaKey: Lazy<ByteArray>,
    ): ApiCaller {
        val apiCaller = ApiCaller(client, gson)
        apiCaller.afterRequest {
            applyIXVADEXEncryption {
                defaultParams {
                    put("platform", "android")
                    put("app_version", "3.0.22")
                    val timestamp = (System.currentTimeMillis() / 1000).toString()
                    put("timestamp", timestamp)
                    // Random value 0–100 prefixed to the timestamp: currentTimeMillis
                    // 1700000000123 gives timestamp "1700000000", and a draw of 42 gives
                    // "421700000000".
                    put("signature", "${SecureRandom().nextInt(101)}$timestamp")
                    put("uuid", session.deviceId)
                    put("device_model", deviceModelForApi)
                }
                // The RSA IV is built from prefixes of the default params
                onExtractIVForRSA {
                    // Example: model "Pixel 7", uuid "abcd1234", timestamp "1700000000", signature
                    // "421…" give "dPixeabcd170421a", 16 chars; shorter values give a shorter IV,
                    // and a missing or non-String entry throws.
                    listOf(
                        "d",
                        (this["device_model"] as String).take(4),
                        (this["uuid"] as String).take(4),
                        (this["timestamp"] as String).take(3),
                        (this["signature"] as String).take(3),
                        "a"
                    ).joinToString("")
                }
                onAES { jsonString, iv ->
                    Timber.tag("ApiCaller").d("Encrypting: $jsonString")
                    mapOf("data" to aesEncryptor.encrypt(jsonString, iv.orEmpty()))
                }
                // The IV is not passed to the RSA encryption itself; it is parked in tempIv so the
                // response handler can adopt it for AES.
                onRSA { jsonString, iv ->
                    Timber.tag("ApiCaller").d("Encrypting: $jsonString")
                    session.tempIv = iv
                    mapOf("data" to RSAEncryption().encrypt(rsaKey.get(), jsonString).decodeToString())
                }
                onMultipartAES { jsonString, nonJsonParts, iv ->
                    Timber.tag("ApiCaller").d("Encrypting multipart: $jsonString")
                    mutableMapOf<String, Any>("data" to aesEncryptor.encrypt(jsonString, iv.orEmpty()))
                        .apply {
                            // Non-JSON parts are copied in after "data", so a part keyed "data"
                            // would overwrite the encrypted payload.
                            nonJsonParts.forEach { (key, value) -> this[key] = value }
                        }
                }
                onMultipartRSA { jsonString, nonJsonParts, iv ->
                    Timber.tag("ApiCaller").d("Encrypting multipart: $jsonString")
                    session.tempIv = iv
                    mutableMapOf<String, Any>(
                        "data" to RSAEncryption().encrypt(rsaKey.get(), jsonString).decodeToString(),
                    ).apply {
                        nonJsonParts.forEach { (key, value) -> this[key] = value }
                    }
                }
            }
        }
        apiCaller.onResponse {
            applyIXVADEXDecryption {
                onGetIVForAES {
                    // Promotes the IV stored by the last RSA request to session.iv exactly once,
                    // then clears tempIv so later responses do not repeat the swap.
                    session.tempIv?.let { tempIv ->
                        session.iv = tempIv
                        session.tempIv = null
                    }
                    // Returns its incoming IV unchanged; the promotion above only updates the
                    // session.
                    it
                }
                onAES {
                    // Expects the response to carry the ciphertext as a String under "data"; any
                    // other shape throws on the cast.
                    val decrypted = aesEncryptor.decrypt(this["data"] as String, it)
                    Timber.tag("ApiCaller").d("Decrypted response: $decrypted")
                    decrypted
                }
            }
        }
        return apiCaller
    }

    @Provides
    @Singleton
    @Named("main")
    internal fun provideMainApiCaller(
        base: ApiCaller,
        session: SessionRepository,
        languagesRepo: LanguageRepository
    ): ApiCaller =
        base
            .apply {
                // Switches this caller's defaults to no encryption or decryption, although the
                // base hooks stay registered.
                defaultEncryption = ApiCallerEncryption.None
                defaultDecryption = ApiCallerEncryption.None
                // Adds the current language to each request, read from the repository when the
                // request is made.
                onRequest {
                    header("Language", languagesRepo.language)
                }
                baseUrl = "https://backend.example/api/"
            }
}
