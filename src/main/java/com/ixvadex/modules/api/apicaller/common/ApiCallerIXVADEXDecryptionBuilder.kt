/*
 * Collects decryption callbacks that the api caller module can read through the internal
 * properties. Each setter only replaces one stored lambda, so calling a setter again keeps the
 * last block. Until replaced, the AES and RSA callbacks throw NotImplementedError when invoked.
 */
package com.ixvadex.modules.api.apicaller.common

class ApiCallerIXVADEXDecryptionBuilder {
    // region Getters
    internal var onGetIVForAES: (String) -> String = { "" }
    /**
     * Runs with the map as receiver and gets one string argument.
     */
    internal var onAES: Map<String, Any?>.(String) -> String = {
        TODO("AES Decryption not implemented")
    }
    internal var onRSA: Map<String, Any?>.() -> String = {
        TODO("RSA Decryption not implemented")
    }
    // endregion

    // region Setters
    fun onGetIVForAES(block: (String) -> String) {
        this.onGetIVForAES = block
    }

    fun onAES(block: Map<String, Any?>.(String) -> String) {
        this.onAES = block
    }

    fun onRSA(block: Map<String, Any?>.() -> String) {
        this.onRSA = block
    }
    // endregion
}
