package com.ixvadex.moph.util.security.encrypt

/**
 * Encrypts text into text (Base64), for values kept in preferences.
 */
interface StringToStringEncryptor : Encryptor<String, String>

/**
 * [string] encrypted under [iv]; the empty string (an unset value) stays empty.
 */
fun encryptWith(string: String, encryptor: StringToStringEncryptor, iv: String?): String =
    if (string.isEmpty()) string else encryptor.encrypt(string, iv.orEmpty())

/**
 * [string] decrypted under [iv]; the empty string (an unset value) stays empty.
 */
fun decryptWith(string: String, encryptor: StringToStringEncryptor, iv: String?): String =
    if (string.isEmpty()) string else encryptor.decrypt(string, iv.orEmpty())
