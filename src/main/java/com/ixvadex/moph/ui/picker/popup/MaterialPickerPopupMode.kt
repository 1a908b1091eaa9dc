/*
 * Popup styles a picker can use, each tied to an integer code. fromValue maps a code back to its
 * style and returns null for any unknown code.
 */
package com.ixvadex.moph.ui.picker.popup

enum class MaterialPickerPopupMode(private val value: Int) {

    DROPDOWN(0),
    ALERT(1),
    SEARCHABLE_ALERT(2),
    BOTTOM_SHEET(3),
    SEARCHABLE_BOTTOM_SHEET(4),
    CUSTOM(100);

    companion object {
        internal fun fromValue(value: Int): MaterialPickerPopupMode? {
            for (exType in MaterialPickerPopupMode.values()) {
                if (exType.value == value) {
                    return exType
                }
            }

            return null
        }
    }
}
