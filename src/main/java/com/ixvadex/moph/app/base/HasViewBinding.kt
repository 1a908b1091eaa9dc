package com.ixvadex.moph.app.base

import androidx.viewbinding.ViewBinding

interface HasViewBinding<VB : ViewBinding> {

	/**
	 * Nullable because the binding may be absent, and requireViewBinding is for places where
	 * absence is an error.
	 */
	var viewBinding: VB?

	/**
	 * Returns the [viewBinding] if it's available or throws [IllegalStateException].
	 */
	fun requireViewBinding(): VB = checkNotNull(viewBinding) {
		"ViewBinding required and was not found."
	}

}
