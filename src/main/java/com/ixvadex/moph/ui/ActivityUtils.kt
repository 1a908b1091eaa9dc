package com.ixvadex.moph.ui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.descendants
import com.ixvadex.moph.ui.edgetoedge.SafeDrawingArea

object ActivityUtils {

    /**
     * Lets the activity's content draw behind the system bars.
     */
    fun putContentOutsideSystemInsets(activity: Activity) {
        activity.safeDrawingAreas().forEach { it.insetsToHandle = 0 }
    }

    /**
     * Keeps the activity's content clear of the system bars again.
     */
    fun putContentInsideSystemInsets(activity: Activity) {
        activity.safeDrawingAreas().forEach { it.insetsToHandle = WindowInsetsCompat.Type.systemBars() }
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    private fun Activity.safeDrawingAreas(): Sequence<SafeDrawingArea> =
        (findViewById<ViewGroup>(android.R.id.content)?.descendants ?: emptySequence())
            .filterIsInstance<SafeDrawingArea>()
}
