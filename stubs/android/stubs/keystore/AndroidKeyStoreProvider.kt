/*
 * STAND-IN for the device's "AndroidKeyStore" security provider, which Robolectric does not have.
 * It holds secret keys in this process's memory (a device keeps them in secure hardware) and
 * makes real AES keys; the ciphers that use them are the JVM's own. The JVM installs it from a
 * setting: -Djava.security.properties=stubs/android/stubs/keystore/java.security (surefire's
 * argLine; a launcher sets it too). Only what the app uses: KeyStore "AndroidKeyStore" (secret
 * keys by alias) and KeyGenerator "AES" initialised with a KeyGenParameterSpec.
 */
package stubs.keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Android keystore stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    private class Entry(val key: SecretKey, val created: Date = Date())

    /** The keys of this process by alias. */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = Entry(key as SecretKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key of the spec's size under the spec's alias (read by name: the spec is Android's class). */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
            random?.let { this.random = it }
        }

        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            keys[alias ?: throw IllegalStateException("not initialised")] = Entry(key)
            return key
        }
    }

    private companion object {
        val keys = ConcurrentHashMap<String, Entry>()
    }
}
