/*
 * Builds a URL-encoded form body from the entries of the base builder map. build serializes the
 * map to JSON with Gson, then passes the map and that JSON to the replaceable onEncrypt hook. The
 * non-null entries of the map it returns are sent as form fields.
 */
package com.ixvadex.modules.api.apicaller.form

import com.google.gson.Gson
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.request.ApiCallerBodyBuilder

import okhttp3.FormBody
import okhttp3.RequestBody

class ApiCallerFormBodyBuilder(
    private val gson: Gson,
    private val encryption: ApiCallerEncryption
) : ApiCallerBodyBuilder() {

    private class EncodedString(val value: String)

    var onEncrypt: (jsonData: Map<String, Any?>, json: String, encryption: ApiCallerEncryption) -> Map<String, Any?> =
        { jsonData, _, _ -> jsonData }

    fun onEncrypt(block: (jsonData: Map<String, Any?>, json: String, encryption: ApiCallerEncryption) -> Map<String, Any?>) {
        onEncrypt = block
    }

    fun set(key: String, isEncoded: Boolean = false, value: Any?) {
        // When isEncoded is false, the value is wrapped so that build adds it with addEncoded.
        // When it is true, the value is stored raw and build encodes it with add.
        put(key, if (!isEncoded) value?.toString()?.let(::EncodedString) else value)
    }

    override fun build(): RequestBody {
        val jsonData = gson.toJson(this, ApiCallerBodyBuilder::class.java)
        val map = onEncrypt.invoke(this, jsonData, encryption)
        val builder = FormBody.Builder()
        map.forEach { (key, value) ->
            if (value == null) return@forEach
            if (value is EncodedString) builder.addEncoded(key, value.value)
            else builder.add(key, value.toString())
        }
        return builder.build()
    }
}
