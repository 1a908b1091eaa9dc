/*
 * Sealed choice of request encryption: None, or RSA or AES, each with a lazily called
 * parameter-map supplier.
 */
package com.ixvadex.modules.api.apicaller

sealed interface ApiCallerEncryption {
    companion object

    object None : ApiCallerEncryption
    class RSA(val paramsProvider: () -> Map<String, Any?> = { mapOf() }) : ApiCallerEncryption
    class AES(val paramsProvider: () -> Map<String, Any?> = { mapOf() }) : ApiCallerEncryption
}
