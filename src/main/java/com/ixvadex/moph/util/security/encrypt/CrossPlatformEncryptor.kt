package com.ixvadex.moph.util.security.encrypt

import javax.inject.Inject

/**
 * AES-256-CBC (PKCS#7) with the key shared with the backend, through [CryptLib]: Base64 text out,
 * so the server can decrypt with the same key and the iv of the exchange.
 */
class CrossPlatformEncryptor @Inject constructor() : Encryptor<String, String> {

    override fun encrypt(input: String, iv: String): String = CryptLib().encrypt(input, KEY, iv)

    override fun decrypt(input: String, iv: String): String = CryptLib().decrypt(input, KEY, iv)

    private companion object {
        /** This build's own key (the backend replacement uses plain JSON and needs none). */
        const val KEY = "f3Q8w1Lr6Zt0Yb9Kc2Nd5Hj7Mx4Vp1Sa"
    }
}
