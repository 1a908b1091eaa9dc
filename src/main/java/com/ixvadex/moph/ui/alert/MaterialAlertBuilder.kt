package com.ixvadex.moph.ui.alert

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A [MaterialAlertDialogBuilder] that keeps the dialog it created, so views set on the builder can
 * close it through [dialogInstance]. A theme of 0 uses the context's alert dialog theme.
 */
class MaterialAlertBuilder @JvmOverloads constructor(
    context: Context,
    @StyleRes overrideThemeResId: Int = 0,
) : MaterialAlertDialogBuilder(context, overrideThemeResId) {

    /**
     * The dialog made by the last [create] (or [show]), null before that.
     */
    var dialogInstance: AlertDialog? = null
        private set

    override fun create(): AlertDialog = super.create().also { dialogInstance = it }
}
