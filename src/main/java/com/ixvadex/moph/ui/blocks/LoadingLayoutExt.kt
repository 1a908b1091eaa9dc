/*
 * Presets for a LoadingLayout. Each one first hides the content children through showLoadingView,
 * then sets up the LoadingView to show a spinner, a plain message, an image, or a message with a
 * button.
 */
package com.ixvadex.moph.ui.blocks

import android.view.View
import androidx.annotation.DrawableRes

fun LoadingLayout.showLoading() {
    showLoadingView()
    loadingView.loading(true)
}

fun LoadingLayout.showMessage(message: CharSequence) {
    showLoadingView()
    loadingView.loading(false).message(message).displayImage(false).displayButton(false)
}

/**
 * Clears the message text to an empty string but leaves displayMessage unchanged, so the text view
 * keeps its visibility.
 */
fun LoadingLayout.showImage(@DrawableRes resId: Int) {
    showLoadingView()
    loadingView.loading(false)
        .message("")
        .imageResource(resId)
        .displayImage(true)
        .displayButton(false)
}

/**
 * A null action still shows the button, but a click on it does nothing.
 */
fun LoadingLayout.showMessageWithAction(message: CharSequence, actionName: String, action: (() -> Unit)?) {
    showLoadingView()
    loadingView.loading(false)
        .message(message)
        .displayButton(true)
        .buttonText(actionName)
        .buttonClickListener(View.OnClickListener { action?.invoke() })
}
