package com.ixvadex.moph.ui.spinner

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * An item that has an image to show next to its text in a list; null when it has none.
 */
interface ImageProvider {
    fun getImage(context: Context): Drawable?
}
