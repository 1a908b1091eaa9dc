/*
 * Base for picker callbacks; only onSelected must be overridden, and the other methods do nothing
 * by default.
 */
package com.ixvadex.moph.ui.picker

abstract class MaterialPickerOnItemSelected {

    open fun onCleared(picker: MaterialPicker) {
        // no-op by default
    }

    open fun onNothingSelected(picker: MaterialPicker) {
        // do nothing
    }

    abstract fun onSelected(picker: MaterialPicker, item: Any?, position: Int)
}
