package com.ixvadex.moph.app.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A placeholder [ViewBinding] that has no root view.
 */
object NoViewBinding : ViewBinding {

    /**
     * Any read of root throws, so this may only be used where root is never accessed.
     */
    override fun getRoot(): View =
        throw NoSuchElementException("NoViewBinding does not provide a root view")
}
