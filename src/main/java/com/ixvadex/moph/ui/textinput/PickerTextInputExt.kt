/*
 * Any TextInputLayout can become a read-only chooser over a list of items of any type. Two local
 * helpers decide how an item is rendered. The longer form labels rows in the bottom sheet, and the
 * shorter form is written into the field and also used to match items back from text. The chosen
 * item is stored in the layout's tag, and text already present takes priority over the selection
 * argument.
 */
package com.ixvadex.moph.ui.textinput

import android.text.InputType
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.moph.ui.picker.BottomSheetPicker
import com.ixvadex.moph.ui.picker.MaterialPickerItem
import com.ixvadex.moph.ui.spinner.MaterialSpinnerItem
import com.ixvadex.moph.util.getText

fun <T> TextInputLayout.setupAsPicker(
    items: List<T>,
    title: CharSequence? = hint,
    @DrawableRes endIcon: Int? = null,
    selection: T? = null
) {
    // MaterialPickerItem and MaterialSpinnerItem supply their own short form; any other item falls
    // back to toString(), and a null item gives null.
    fun T.getItemText(): CharSequence? {
        return when (this) {
            is MaterialPickerItem -> toTextString()
            is MaterialSpinnerItem -> toString()
            else -> this?.toString()
        }
    }

    fun T.getItemDetailedText(): CharSequence? {
        return when (this) {
            is MaterialPickerItem -> toPopupString()
            is MaterialSpinnerItem -> toDisplayString()
            else -> this?.toString()
        }
    }

    editText?.apply {
        inputType = InputType.TYPE_NULL
        isFocusable = false
        isFocusableInTouchMode = false
    }

    endIcon?.let { this.setEndIconDrawable(endIcon) }
    this.isFocusable = false
    this.isFocusableInTouchMode = false
    editText?.setOnClickListener {
        BottomSheetPicker(this.context).apply {
            this.title = title
            // Rows show the detailed text, while the field gets the short text that the recovery
            // below compares against.
            adapter = (
                BottomSheetPicker.genericAdapter(
                    items = items,
                    textProvider = { item -> item.getItemDetailedText() },
                    onItemClick = { item ->
                        this@setupAsPicker.tag = item
                        this@setupAsPicker.editText?.setText(item.getItemText())
                        dismiss()
                    })
            )
            show()
        }
    }

    // Restore the selected item from the text already shown, if any.
    getText().let {
        // Each item's short text is compared with the field. If none equals it, the tag becomes
        // null, and the return skips selection either way.
        if (it.isNotBlank()) {
            val txt = it.toString()
            this.tag = items.firstOrNull { it.getItemText() == txt }
            return
        }
    }
    // This is only reached when the field is blank.
    selection?.let {
        this.tag = selection
        editText?.setText(selection.getItemText())
    }
}
