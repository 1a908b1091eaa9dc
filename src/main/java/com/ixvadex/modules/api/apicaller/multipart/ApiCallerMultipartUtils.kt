package com.ixvadex.modules.api.apicaller.multipart

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source

/**
 * Helpers for preparing [multipart parts][MultipartBody.Part]
 */
object ApiCallerMultipartUtils {

    /**
     * To create a [Bitmap] part in a [MultipartBody.Builder]
     *
     * @param name The name(key of the form) of the Multipart
     * @param bitmap A bitmap to be included in the [MultipartBody]
     * @param builder The builder of the [BitmapPartBuilder]
     */
    fun createBitmapFormData(
        name: String,
        bitmap: Bitmap?,
        builder: BitmapPartBuilder.() -> Unit
    ) = bitmap?.let { BitmapPartBuilder(name, it).apply(builder).build() }

    /**
     * To create a [ByteArray] part in a [MultipartBody.Builder]
     *
     * @param name The name(key of the form) of the Multipart
     * @param byteArray A byteArray to be included in the [MultipartBody]
     * @param builder The builder of the [ByteArrayPartBuilder]
     */
    fun createByteArrayFormData(
        name: String,
        byteArray: ByteArray?,
        builder: ByteArrayPartBuilder.() -> Unit
    ) = byteArray?.let { ByteArrayPartBuilder(name, byteArray).apply(builder).build() }

    /**
     * To create a [File] part in a [MultipartBody.Builder]
     *
     * @param name The name(key of the form) of the Multipart
     * @param file A file to be included in the [MultipartBody]
     * @param builder The builder of the [FilePartBuilder]
     */
    fun createFileFormData(
        name: String,
        file: File?,
        builder: FilePartBuilder.() -> Unit
    ) = file?.let { FilePartBuilder(name, it).apply(builder).build() }

    /**
     * To create a [Uri] part in a [MultipartBody.Builder]
     *
     * @param name The name(key of the form) of the Multipart
     * @param uri A uri to be included in the [MultipartBody]
     * @param context The [Context]
     * @param builder The builder of the [UriPartBuilder]
     */
    fun createUriFormData(
        name: String,
        uri: Uri?,
        context: Context,
        builder: UriPartBuilder.() -> Unit
    ) = uri?.let { UriPartBuilder(name, it, context).apply(builder).build() }

    class FilePartBuilder(
        private val name: String,
        private val file: File
    ) {
        /**
         * The default is used whatever the file type is. A null value sends the part without a
         * Content-Type.
         */
        var mediaType: MediaType? = "multipart/form-data".toMediaType()

        /**
         * The part's filename is always the file's own name. The file is read when the body is
         * written, not here.
         */
        fun build() = MultipartBody.Part.createFormData(
            name = name,
            filename = file.name,
            body = file.asRequestBody(mediaType)
        )

    }

    class BitmapPartBuilder(
        private val name: String,
        private val bitmap: Bitmap
    ) {
        var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

        /**
         * Hint to the compressor, 0-100. 0 meaning compress for small size
         * and 100 meaning compress for max quality.
         */
        var compressQuality: Int = 90
        /**
         * Property initializers run once, at construction, while compressFormat is still JPEG, so
         * this starts as "image.jpg". Assigning compressFormat afterwards leaves it unchanged; set
         * fileName as well.
         */
        var fileName: String? =
            "image.${if (compressFormat == Bitmap.CompressFormat.PNG) "png" else "jpg"}"
        /**
         * Likewise fixed at construction as "image/jpeg". Set it explicitly when switching to PNG
         * or another format.
         */
        var mediaType: MediaType? = "image/${
            if (compressFormat == Bitmap.CompressFormat.PNG) {
                "png"
            } else {
                "jpeg"
            }
        }".toMediaType()


        /**
         * The whole compressed image is held in memory. Each build() call compresses the bitmap
         * again.
         */
        fun build() = with(ByteArrayOutputStream()) {
            bitmap.compress(compressFormat, compressQuality, this)
            toByteArray()
        }.let {
            MultipartBody.Part.createFormData(
                name = name,
                filename = fileName,
                body = it.toRequestBody(mediaType)
            )
        }

    }

    class ByteArrayPartBuilder(
        private val name: String,
        private val byteArray: ByteArray
    ) {
        var fileName: String? = null
        var mediaType: MediaType? = "multipart/form-data".toMediaType()

        fun build() = MultipartBody.Part.createFormData(
            name = name,
            filename = fileName,
            body = byteArray.toRequestBody(mediaType)
        )
    }

    class UriPartBuilder(
        private val name: String,
        private val uri: Uri,
        private val context: Context,
    ) {
        var fileName: String? = null
        var mediaType: MediaType? = "multipart/form-data".toMediaType()

        /**
         * The body opens the Uri afresh on every call, so it can be measured and written more than
         * once.
         */
        fun build() = object : RequestBody() {
            override fun contentType(): MediaType? {
                return mediaType
            }

            // The length the provider gives for the Uri, or -1 (unknown) when it has none. Throws
            // IOException "Invalid Uri" when the resolver returns null.
            override fun contentLength(): Long =
                context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                    ?: throw IOException("Invalid Uri")

            // When the resolver returns null, nothing is written and the part body is empty.
            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    val stream = context.contentResolver.openInputStream(uri)
                    if (stream != null) {
                        source = stream.source()
                        sink.writeAll(source)
                    }
                } finally {
                    // Closing the okio source also closes the stream it wraps.
                    source?.closeQuietly()
                }
            }
        }.let {
            MultipartBody.Part.createFormData(
                name = name,
                filename = fileName,
                body = it
            )
        }
    }
}
