/*
 * Runs a block on the view binding, skipping it when null or failing through requireViewBinding.
 */
package com.ixvadex.moph.app.base

import androidx.viewbinding.ViewBinding

inline fun <VB : ViewBinding> HasViewBinding<VB>.withViewBinding(block: VB.() -> Unit) {
	viewBinding?.apply(block)
}

inline fun <VB : ViewBinding> HasViewBinding<VB>.withRequiredViewBinding(block: VB.() -> Unit) {
	requireViewBinding().apply(block)
}
