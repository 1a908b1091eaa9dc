/*
 * The same helpers for TextInput, delegating to its edit text; unlike the TextInputLayout
 * versions, they return a non-null watcher because that property is used directly.
 */
package com.ixvadex.moph.util.number

import com.ixvadex.modules.textinput.TextInput
import java.text.DecimalFormat
import java.util.Locale

fun TextInput.formatNumberAutomatically(
    decimalFormat: DecimalFormat
): FormattedNumberTextWatcher =
    editText.formatNumberAutomatically(decimalFormat)

fun TextInput.formatNumberAutomatically(
    pattern: String = "#,##0",
    locale: Locale = Locale.ENGLISH
): FormattedNumberTextWatcher =
    editText.formatNumberAutomatically(pattern, locale)

fun TextInput.getNonFormattedNumber(): String? =
    editText.getNonFormattedNumber()
