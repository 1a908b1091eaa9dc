// Stand-in for the com.ak dialogs library's bottom dialog (the library is not published): shows a
// layout given by its view binding in a bottom sheet, with the app's bottom dialog animation, and
// closes it with the host screen.
package com.ak.androiddialogs.bottom_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvadex.androidcomponent.common.AndroidComponent

private var bottomDialogAnimation: Int = 0

@get:StyleRes
val APP_BOTTOM_DIALOG_DEFAULT_ANIMATION: Int get() = bottomDialogAnimation

fun setAPP_BOTTOM_DIALOG_DEFAULT_ANIMATION(@StyleRes style: Int) {
    bottomDialogAnimation = style
}

class BottomDialogHelper<VB : ViewBinding>(
    private val component: AndroidComponent,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) {

    private var dialog: BottomSheetDialog? = null

    fun buildDialog(build: (VB) -> Unit) {
        dismiss()
        val binding = inflate(LayoutInflater.from(component.context), null, false)
        build(binding)
        dialog = BottomSheetDialog(component.context).apply {
            setContentView(binding.root)
            if (APP_BOTTOM_DIALOG_DEFAULT_ANIMATION != 0) {
                window?.attributes?.windowAnimations = APP_BOTTOM_DIALOG_DEFAULT_ANIMATION
            }
            show()
        }
        component.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismiss()
            }
        })
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
