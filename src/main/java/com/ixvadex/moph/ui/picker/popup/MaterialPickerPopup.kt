/*
 * Contract that each picker popup style follows: show for a picker, then dismiss.
 */
package com.ixvadex.moph.ui.picker.popup

import com.ixvadex.moph.ui.picker.MaterialPicker

interface MaterialPickerPopup {
    fun show(picker: MaterialPicker)
    fun dismiss()
}
