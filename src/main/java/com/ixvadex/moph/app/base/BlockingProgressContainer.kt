package com.ixvadex.moph.app.base

import com.ixvadex.moph.ui.alert.MaterialProgressDialog

/**
 * Provides functions to show & hide a progress dialog.
 */
interface BlockingProgressContainer {

    /**
     * Current object of progress dialog launched, can be set null.
     */
    var currentProgressDialog: MaterialProgressDialog?

    /**
     * Showing progress dialog.
     */
    fun showProgressDialog()

    /**
     * Hide showing progress dialog, if any.
     */
    fun hideProgressDialog()
}
