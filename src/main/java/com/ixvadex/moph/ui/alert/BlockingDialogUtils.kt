package com.ixvadex.moph.ui.alert

import android.content.Context

object BlockingDialogUtils {

    /**
     * Shows a blocking progress dialog with [message] and returns it, so the caller can dismiss it.
     */
    fun showLoadingDialog(context: Context, message: String): MaterialProgressDialog =
        MaterialProgressDialog(context, message).apply { show() }
}
