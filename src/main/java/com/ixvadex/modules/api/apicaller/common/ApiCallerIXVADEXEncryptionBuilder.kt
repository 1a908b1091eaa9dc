/*
 * Holds the request-encryption callbacks, which the module reads through internal properties. Each
 * callback runs with a mutable parameter map as its receiver, so it can read and change the
 * request parameters. Each setter just swaps in one lambda, and the last call wins. Until
 * replaced, the four AES and RSA blocks throw NotImplementedError when called, and the
 * default-params block does nothing.
 */
package com.ixvadex.modules.api.apicaller.common

class ApiCallerIXVADEXEncryptionBuilder {
    // region Getters
    internal var defaultParamsBlock: MutableMap<String, Any?>.() -> Unit = { }

    /**
     * Gets the IV string from the parameter map.
     */
    internal var onExtractIVForRSABlock: MutableMap<String, Any?>.() -> String = { "" }

    /**
     * Takes the JSON string and an optional IV. The returned map, not the receiver, is the
     * encrypted result.
     */
    internal var onAESBlock: MutableMap<String, Any?>.(jsonString: String, iv: String?) -> Map<String, Any> =
        { _, _ ->
            TODO("AES not implemented")
        }

    internal var onRSABlock: MutableMap<String, Any?>.(jsonString: String, iv : String?) -> Map<String, Any> =
        { _, _ ->
            TODO("RSA not implemented")
        }


    /**
     * The multipart variants also get the file parameters as their own read-only map, apart from
     * the receiver map.
     */
    internal var onMultipartAESBlock: MutableMap<String, Any?>.(jsonString: String, multipartFileParams: Map<String, Any>, iv : String?) -> Map<String, Any> =
        { _, _ ,_ ->
            TODO("Multipart AES not implemented")
        }

    internal var onMultipartRSABlock: MutableMap<String, Any?>.(jsonString: String, multipartFileParams: Map<String, Any>, iv : String?) -> Map<String, Any> =
        { _, _ ,_ ->
            TODO("Multipart RSA not implemented")
        }
    // endregion

    // region Setters
    fun defaultParams(block: MutableMap<String, Any?>.() -> Unit) {
        // Calling this again drops the earlier block rather than chaining it.
        this.defaultParamsBlock = block
    }

    fun onExtractIVForRSA(block: MutableMap<String, Any?>.() -> String) {
        this.onExtractIVForRSABlock = block
    }

    fun onAES(block: MutableMap<String, Any?>.(jsonString: String, iv: String?) -> Map<String, Any>) {
        this.onAESBlock = block
    }

    fun onRSA(block: MutableMap<String, Any?>.(jsonString: String, iv : String?) -> Map<String, Any>) {
        this.onRSABlock = block
    }

    fun onMultipartAES(block: MutableMap<String, Any?>.(jsonString: String, multipartFileParams: Map<String, Any>,iv : String?) -> Map<String, Any>) {
        this.onMultipartAESBlock = block
    }

    fun onMultipartRSA(block: MutableMap<String, Any?>.(jsonString: String, multipartFileParams: Map<String, Any>,iv : String?) -> Map<String, Any>) {
        this.onMultipartRSABlock = block
    }
    // endregion
}
