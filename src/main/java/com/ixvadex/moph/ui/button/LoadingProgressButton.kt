package com.ixvadex.moph.ui.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * A button that can show a spinning progress indicator in place of its text while its work runs,
 * and does not take clicks meanwhile.
 */
class LoadingProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    private val progressDrawable by lazy {
        IndeterminateDrawable.createCircularDrawable(
            context,
            CircularProgressIndicatorSpec(context, null).apply {
                indicatorColors = intArrayOf(currentTextColor)
            }
        )
    }

    /**
     * Replaces the text with the progress indicator.
     * Suspending, so it can be called from the suspending callbacks of a ResourceUIObserver.
     */
    suspend fun showProgressAndSuspend() {
        isClickable = false
        text = null
        iconGravity = ICON_GRAVITY_TEXT_START
        icon = progressDrawable
    }

    /**
     * Removes the progress indicator and puts [text] back.
     * Suspending, so it can be called from the suspending callbacks of a ResourceUIObserver.
     */
    suspend fun hideProgressAndSuspend(text: CharSequence?) {
        icon = null
        this.text = text
        isClickable = true
    }
}
