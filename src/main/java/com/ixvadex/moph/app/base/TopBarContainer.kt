/*
 * Holds a host's top bar view, set either alone or together with a parent ViewGroup.
 */
package com.ixvadex.moph.app.base

import android.view.View
import android.view.ViewGroup

interface TopBarContainer {

	var topBar: View?

	fun setTopBar(view: View, shouldFindAndSetActionBar: Boolean = true)

	fun setTopBar(
		view: View,
		parent: ViewGroup,
		shouldFindAndSetActionBar: Boolean = true
	)
}
