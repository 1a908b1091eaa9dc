@file:JvmName("UriUtils")

package com.ixvadex.moph.util

import android.net.Uri

// Extension including the dot, or empty when the path has none
fun Uri.getFileExtension(): String =
        path?.let { path -> path.lastIndexOf(".").takeIf { it > path.lastIndexOf('/') }?.let { path.substring(it) } }
                ?: ""
