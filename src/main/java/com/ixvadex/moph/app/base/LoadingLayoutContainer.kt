/*
 * Exposes an optional LoadingLayout that the inline loading helpers delegate to.
 */
package com.ixvadex.moph.app.base

import com.ixvadex.moph.ui.blocks.LoadingLayout

interface LoadingLayoutContainer {
	val loadingLayout: LoadingLayout?

}
