package com.ixvadex.moph.ui.spinner

/**
 * An item whose longer, descriptive text is shown in pickers; its toString() is the short text
 * written into the field.
 */
interface MaterialSpinnerItem {
    fun toDisplayString(): CharSequence
}
