package com.ixvadex.moph.util.security.encrypt

/**
 * Two-way encryption of [I] into [O] under an initialisation vector.
 */
interface Encryptor<I, O> {
    fun encrypt(input: I, iv: String): O

    fun decrypt(input: O, iv: String): I
}
