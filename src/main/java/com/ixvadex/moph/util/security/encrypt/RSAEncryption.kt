package com.ixvadex.moph.util.security.encrypt

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA (PKCS#1 v1.5) encryption to the backend's public key. The text is cut into blocks that fit
 * the key (its size in bytes less 11); the blocks' ciphertexts are joined and Base64-encoded.
 */
class RSAEncryption {

    /**
     * [publicKey] is the Base64 text (as bytes) of an X.509 SubjectPublicKeyInfo, as in a PEM file
     * without its header lines; returns the Base64 text as bytes.
     */
    fun encrypt(publicKey: ByteArray, plainText: String): ByteArray {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        val block = (key.modulus.bitLength() + 7) / 8 - 11
        val input = plainText.toByteArray()
        val output = ByteArrayOutputStream()
        for (start in input.indices step block) {
            output.write(cipher.doFinal(input, start, minOf(block, input.size - start)))
        }
        return Base64.encode(output.toByteArray(), Base64.NO_WRAP)
    }
}
