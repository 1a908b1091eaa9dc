package com.ixvadex.moph.util.image

import android.util.Base64
import coil.map.Mapper
import coil.request.Options
import java.nio.ByteBuffer

/**
 * Lets the image loader show images given inline as base64 data URIs
 * ("data:image/png;base64,..."); any other string is left to the loader's other mappers.
 */
class Base64ImageMapper : Mapper<String, ByteBuffer> {

    override fun map(data: String, options: Options): ByteBuffer? {
        if (!data.startsWith("data:", ignoreCase = true)) return null
        val comma = data.indexOf(',')
        if (comma < 0 || !data.substring(0, comma).endsWith(";base64", ignoreCase = true)) return null
        return try {
            ByteBuffer.wrap(Base64.decode(data.substring(comma + 1), Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
