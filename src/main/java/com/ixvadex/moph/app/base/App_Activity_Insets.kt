/*
 * Turns on edge-to-edge drawing with transparent system bars, then paints the safe-drawing areas
 * behind those bars white. It also adds helpers that send window-inset callbacks through
 * ViewCompat. For a BaseActivity without a view binding, the colors go into safeDrawingAreaColors;
 * otherwise they go onto the first SafeDrawingArea in the decor view tree.
 */
package com.ixvadex.moph.app.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.descendants
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.edgetoedge.SafeDrawingArea
import com.ixvadex.moph.ui.edgetoedge.SafeDrawingAreaColors

fun ComponentActivity.enableAppEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, getColor(R.color.colorPrimary)),
        navigationBarStyle = SystemBarStyle.light(
            Color.TRANSPARENT,
            getColor(R.color.colorPrimary),
        ),
    )
    if (this is BaseActivity<*>) {
        // With no binding there may be no SafeDrawingArea to find yet, so the colors are recorded
        // on the activity instead.
        if (this.viewBinding == null) {
            safeDrawingAreaColors = SafeDrawingAreaColors(
                statusBarColor = Color.WHITE,
                navigationBarColor = Color.WHITE,
            )
        } else {
            window.decorView.let { it as? ViewGroup }?.let {
                val safeDrawingArea =
                    it.descendants.filterIsInstance<SafeDrawingArea>().firstOrNull()
                safeDrawingArea?.statusBarColor = Color.WHITE
                safeDrawingArea?.navigationBarColor = Color.WHITE
            }
        }
    } else {
        window.decorView.let { it as? ViewGroup }?.let {
            val safeDrawingArea = it.descendants.filterIsInstance<SafeDrawingArea>().firstOrNull()
            safeDrawingArea?.statusBarColor = Color.WHITE
            safeDrawingArea?.navigationBarColor = Color.WHITE
        }
    }
}

fun View.onApplyWindowInsets(
    callback: (view: View, windowInsets: WindowInsetsCompat) -> WindowInsetsCompat,
) {
    // Replaces any listener already set on this view; the insets the callback returns go back to
    // the framework.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        callback(view, windowInsets)
    }
}

fun ComponentActivity.onApplyWindowInsets(
    callback: (view: View, windowInsets: WindowInsetsCompat) -> WindowInsetsCompat,
) {
    this.window.decorView.onApplyWindowInsets(callback)
}
