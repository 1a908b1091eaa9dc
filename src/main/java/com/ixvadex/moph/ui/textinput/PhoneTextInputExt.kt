/*
 * Phone-number inputs get a country-code field that opens a bottom-sheet list instead of a
 * keyboard. Two entry points cover the custom TextInput and a Material TextInputLayout. Both wire
 * the same click-to-pick flow, keep the chosen Country in the view's tag and show its toString()
 * as the field text. After wiring, each seeds the tag. Text already in the field takes priority
 * over the selection argument, so a repeated setup call does not overwrite an earlier pick.
 */
package com.ixvadex.moph.ui.textinput

import android.text.InputType
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.moph.R
import com.ixvadex.moph.data.entity.Country
import com.ixvadex.moph.ui.picker.BottomSheetPicker
import com.ixvadex.moph.util.getText
import com.ixvadex.moph.util.setText

@MainThread
fun TextInput.setupPhoneWithCountryCodes(
    countries: List<Country>,
    @DrawableRes endIcon: Int? = null,
    selection: Country? = null
) {
    endIcon?.let { this.endIcon.setImageResource(endIcon) }
    val countryET = this.countryEditText
    // The field is made unfocusable so a tap goes to the click listener and never raises the
    // keyboard.
    countryET.isFocusable = false
    countryET.isFocusableInTouchMode = false
    countryET.setOnClickListener {
        BottomSheetPicker(countryET.context).apply {
            title = countryET.context.getString(R.string.country_code)
            // Picking a row stores the Country in the tag of the TextInput itself, not of
            // countryET, so callers read the choice from the outer view; it then shows toString()
            // and closes the sheet.
            adapter = (
                BottomSheetPicker.genericAdapter(
                    items = countries,
                    textProvider = { country -> country.toDisplayString() },
                    onItemClick = { country ->
                        this@setupPhoneWithCountryCodes.tag = country
                        countryET.setText(country.toString())
                        dismiss()
                    })
            )
            show()
        }
    }
    // Restore the selected country from the text already shown, if any.
    countryET.text?.let {
        // Non-blank text means a country was picked earlier. The tag is recovered by comparing
        // each country's toString() with the shown text, and is null when none matches. The early
        // return keeps selection from replacing it.
        if (it.isNotBlank()) {
            val txt = it.toString()
            this.tag = countries.firstOrNull { it.toString() == txt }
            return
        }
    }
    // This is only reached for empty or blank text; a null selection leaves both tag and text
    // untouched.
    selection?.let {
        this.tag = selection
        countryET.setText(selection.toString())
    }
}

fun TextInputLayout.setupPhoneCountryCodes(
    countries: List<Country>,
    @DrawableRes endIcon: Int? = null,
    selection: Country? = null
) {
    editText?.apply {
        // TYPE_NULL on the inner EditText, together with the focus flags on both it and the
        // layout, keeps the soft keyboard away so that taps only open the picker.
        inputType = InputType.TYPE_NULL
        isFocusable = false
        isFocusableInTouchMode = false
    }

    endIcon?.let { this.setEndIconDrawable(endIcon) }
    this.isFocusable = false
    this.isFocusableInTouchMode = false
    editText?.setOnClickListener {
        BottomSheetPicker(this.context).apply {
            title = this@setupPhoneCountryCodes.context.getString(R.string.country_code)
            adapter = (
                BottomSheetPicker.genericAdapter(
                    items = countries,
                    textProvider = { country -> country.toDisplayString() },
                    onItemClick = { country ->
                        this@setupPhoneCountryCodes.tag = country
                        this@setupPhoneCountryCodes.setText(country.toString())
                        dismiss()
                    })
            )
            show()
        }
    }

    // Restore the selected country from the text already shown, if any.
    getText().let {
        if (it.isNotBlank()) {
            val txt = it.toString()
            this.tag = countries.firstOrNull { it.toString() == txt }
            return
        }
    }
    selection?.let {
        this.tag = selection
        setText(selection.toString())
    }
}
