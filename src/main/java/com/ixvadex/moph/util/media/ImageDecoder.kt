/*
 * Contract for decoding an image Uri, reporting start, result or error through Callback.
 */
package com.ixvadex.moph.util.media

import android.net.Uri

@Deprecated("You should use the MediaPicker module instead.")
interface ImageDecoder {
    fun decode(imageUri: Uri)

    interface Callback<T> {
        fun onStarted()
        fun onFinished(result: T)
        fun onError(t: Throwable)
    }
}
