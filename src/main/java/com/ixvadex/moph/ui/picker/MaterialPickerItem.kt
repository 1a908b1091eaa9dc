/*
 * Gives picker items separate text for the popup and the field.
 */
package com.ixvadex.moph.ui.picker

interface MaterialPickerItem {

    fun toPopupString(): CharSequence
    fun toTextString(): CharSequence
}
