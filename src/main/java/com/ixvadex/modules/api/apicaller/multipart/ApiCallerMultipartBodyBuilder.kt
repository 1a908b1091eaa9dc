/*
 * Builds a multipart request body from the entries in the base builder map. Prebuilt parts and
 * request bodies are added as parts, and any other value becomes a text form field. An onEncrypt
 * hook may replace the map before building. The add*Part helpers create parts through
 * ApiCallerMultipartUtils and store them under their names.
 */
package com.ixvadex.modules.api.apicaller.multipart

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.request.ApiCallerBodyBuilder

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ApiCallerMultipartBodyBuilder(private val encryption: ApiCallerEncryption) :
    ApiCallerBodyBuilder() {

    var onEncrypt: (jsonData: Map<String, Any?>, encryption: ApiCallerEncryption) -> Map<String, Any?> =
        { jsonData, _ -> jsonData }

    fun onEncrypt(block: (jsonData: Map<String, Any?>, encryption: ApiCallerEncryption) -> Map<String, Any?>) {
        onEncrypt = block
    }

    /**
     * Defaults to multipart/form-data; set it before build to use another multipart subtype.
     */
    var type: MediaType = MultipartBody.FORM

    override fun build(): RequestBody {
        val map = onEncrypt.invoke(this, encryption)
        val builder = MultipartBody.Builder().setType(type)
        map.forEach { (key, value) ->
            if (value == null) return@forEach
            // The key is ignored for parts and request bodies, because they carry their own
            // headers. A bare RequestBody is added without any Content-Disposition name.
            when (value) {
                is MultipartBody.Part -> builder.addPart(value)
                is RequestBody -> builder.addPart(value)
                else -> builder.addFormDataPart(key, value.toString())
            }
        }
        return builder.build()
    }

    /**
     * Each helper stores its result under name even when it is null, and build then skips that
     * entry.
     */
    fun addBitmapPart(
        name: String,
        bitmap: Bitmap?,
        builder: ApiCallerMultipartUtils.BitmapPartBuilder.() -> Unit = {}
    ): MultipartBody.Part? =
        ApiCallerMultipartUtils.createBitmapFormData(name, bitmap, builder).also { put(name, it) }

    fun addByteArrayPart(
        name: String,
        byteArray: ByteArray?,
        builder: ApiCallerMultipartUtils.ByteArrayPartBuilder.() -> Unit = {}
    ): MultipartBody.Part? =
        ApiCallerMultipartUtils.createByteArrayFormData(name, byteArray, builder).also { put(name, it) }

    fun addFilePart(
        name: String,
        file: File?,
        builder: ApiCallerMultipartUtils.FilePartBuilder.() -> Unit = {}
    ): MultipartBody.Part? =
        ApiCallerMultipartUtils.createFileFormData(name, file, builder).also { put(name, it) }

    fun addUriPart(
        name: String,
        uri: Uri?,
        context: Context,
        builder: ApiCallerMultipartUtils.UriPartBuilder.() -> Unit = {}
    ): MultipartBody.Part? =
        ApiCallerMultipartUtils.createUriFormData(name, uri, context, builder).also { put(name, it) }
}
