package com.ixvadex.moph.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    val loadingView : LoadingView = LoadingView(context)

    init {
        addView(loadingView)
        updateVisibility(false)
        // Children inflated from XML are added after the constructor, so apply the current state
        // to them again once posted (content may already have been shown by then).
        post {
            updateVisibility(loadingView.visibility != View.VISIBLE)
        }
    }

    fun showContent() {
        updateVisibility(true)
    }

    fun showLoadingView() {
        updateVisibility(false)
    }

    /**
     * Every child including loadingView is set first, then loadingView is flipped to the opposite
     * state.
     */
    private fun updateVisibility(showContent: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (showContent) View.VISIBLE else View.GONE
        }
        loadingView.visibility = if (showContent) View.GONE else View.VISIBLE
    }
}
