package com.ixvadex.moph.app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Binds the top bar with [bindingProvider], or returns null when there is no top bar.
 */
fun <TB : ViewBinding> TopBarContainer.bindTopBarWith(bindingProvider: ((View) -> TB)): TB? {
	// bindingProvider receives the existing top bar view and is never called when topBar is null.
	return topBar?.let { bindingProvider(it) }
}

/**
 * Binds the top bar with [bindingProvider] and runs [block] on the binding, if there is a top bar.
 */
inline fun <TB : ViewBinding> TopBarContainer.withTopBarBinding(
	bindingProvider: ((View) -> TB),
	block: TB.() -> Unit
): Unit? {
	// Returns null when there is no top bar, or Unit once block has run.
	return topBar?.let(bindingProvider)?.let(block)
}

/**
 * @return [ViewBinding]
 */
fun <TB : ViewBinding> TopBarContainer.setTopBar(
	layoutInflater: LayoutInflater,
	viewProvider: ((LayoutInflater) -> TB),
	shouldFindAndSetActionBar: Boolean = true
): TB {
	// The binding is returned after setTopBar so the caller can reach its views.
	return viewProvider(layoutInflater).also {
		setTopBar(it, shouldFindAndSetActionBar)
	}
}

fun <TB : ViewBinding> TopBarContainer.setTopBar(
	layoutInflater: LayoutInflater,
	parent: ViewGroup,
	viewProvider: ((LayoutInflater, ViewGroup?, Boolean) -> TB),
	shouldFindAndSetActionBar: Boolean = true
): TB {
	// attachToParent is false, so parent only shapes the inflation and attaching is left to
	// setTopBar with parent.
	return viewProvider(layoutInflater, parent, false).also {
		setTopBar(it, parent, shouldFindAndSetActionBar)
	}
}

/**
 * Sets the root of [viewBinding] as the top bar.
 */
fun <TB : ViewBinding> TopBarContainer.setTopBar(
	viewBinding: TB,
	shouldFindAndSetActionBar: Boolean = true
) {
	setTopBar(viewBinding.root, shouldFindAndSetActionBar)
}

fun <TB : ViewBinding> TopBarContainer.setTopBar(
	viewBinding: TB,
	parent: ViewGroup,
	shouldFindAndSetActionBar: Boolean = true
) {
	setTopBar(viewBinding.root, parent, shouldFindAndSetActionBar)
}
