/*
 * Keeps one popup object per mode for a single picker. Each one is created on its first show and
 * reused after that, so each popup can dismiss the dialog it showed before.
 */
package com.ixvadex.moph.ui.picker.popup

import com.ixvadex.moph.ui.picker.MaterialPicker

internal class MaterialPickerPopupContainer(private val picker: MaterialPicker) {

    private val popups: MutableMap<MaterialPickerPopupMode, MaterialPickerPopup> = mutableMapOf()

    fun showAlert() {
        popups.getOrPut(MaterialPickerPopupMode.ALERT) { MaterialPickerPopupAlert() }.show(picker)
    }

    fun showSearchableAlert() {
        popups.getOrPut(MaterialPickerPopupMode.SEARCHABLE_ALERT) { MaterialPickerPopupSearchableAlert() }.show(picker)
    }

    fun showBottomSheet() {
        popups.getOrPut(MaterialPickerPopupMode.BOTTOM_SHEET) { MaterialPickerPopupBottomSheet() }.show(picker)
    }

    fun showSearchableBottomSheet() {
        popups.getOrPut(MaterialPickerPopupMode.SEARCHABLE_BOTTOM_SHEET) { MaterialPickerPopupSearchableBottomSheet() }.show(picker)
    }

    fun dismissAll() {
        for (popup in popups.values) {
            popup.dismiss()
        }
        // After clearing, the next show of any mode creates a new popup object.
        popups.clear()
    }
}
