package com.ixvadex.moph.ui.edgetoedge

import androidx.annotation.ColorInt

/**
 * The colours a [SafeDrawingArea] paints behind the status bar and the navigation bar.
 */
data class SafeDrawingAreaColors(
    @ColorInt val statusBarColor: Int,
    @ColorInt val navigationBarColor: Int,
)
