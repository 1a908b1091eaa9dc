/*
 * Forwards loading, message and content states to the container's LoadingLayout, and each call
 * does nothing when loadingLayout is null.
 */
package com.ixvadex.moph.app.base

import com.ixvadex.moph.ui.blocks.showLoading
import com.ixvadex.moph.ui.blocks.showMessage
import com.ixvadex.moph.ui.blocks.showMessageWithAction

fun LoadingLayoutContainer.showInlineLoading() {
	this.loadingLayout?.showLoading()
}

fun LoadingLayoutContainer.showInlineMessage(message: CharSequence) {
	this.loadingLayout?.showMessage(message)
}

fun LoadingLayoutContainer.showInlineMessageWithAction(
	message: CharSequence,
	actionName: String,
	action: (() -> Unit)?
) {
	this.loadingLayout?.showMessageWithAction(message, actionName, action)
}

/**
 * This resolves to the LoadingLayout member showContent, since only the other three helpers are
 * imported as extensions.
 */
fun LoadingLayoutContainer.showContent() {
	this.loadingLayout?.showContent()
}
