/*
 * Turns this builder's own map entries into a JSON request body. build hands the entries, their
 * JSON text and the encryption object to the onEncrypt hook, then sends whatever map the hook
 * returns as application/json.
 */
package com.ixvadex.modules.api.apicaller.raw

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.request.ApiCallerBodyBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiCallerRawJSONBodyBuilder(
    private val gson: Gson,
    private val encryption: ApiCallerEncryption
) : ApiCallerBodyBuilder() {

    /**
     * By default the data passes through unchanged. The json argument receives this builder
     * serialized to JSON.
     */
    var onEncrypt: (
        jsonData: Map<String, Any?>,
        json: String,
        callerEncryption: ApiCallerEncryption
    ) -> Map<String, Any?> = { jsonData, _, _ ->
        jsonData
    }

    /**
     * Does the same as assigning the property; the last hook set before build is the one used.
     */
    fun onEncrypt(block: (
        jsonData: Map<String, Any?>,
        json: String,
        callerEncryption: ApiCallerEncryption
    ) -> Map<String, Any?>) {
        onEncrypt = block
    }

    /**
     * The hook's result, not the builder itself, becomes the body, so a hook that returns a new
     * map replaces every entry that is sent.
     */
    override fun build(): RequestBody = onEncrypt(
        this,
        gson.toJson(this, ApiCallerBodyBuilder::class.java),
        encryption
    ).let {
        gson.toJson(it, object : TypeToken<Map<String, Any>>() {}.type)
    }.toRequestBody("application/json".toMediaType())
}
