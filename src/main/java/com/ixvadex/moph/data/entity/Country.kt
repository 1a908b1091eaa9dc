package com.ixvadex.moph.data.entity

import com.ixvadex.moph.ui.spinner.MaterialSpinnerItem

/**
 * A country a phone number can belong to. Its text in a field is its dialling code, e.g. "+961";
 * pickers list it with its name.
 */
data class Country(
    val countryCode: String,
    val countryName: String,
    val phoneCode: String,
) : MaterialSpinnerItem {

    override fun toDisplayString(): CharSequence = "$countryName ($phoneCode)"

    override fun toString(): String = phoneCode
}
