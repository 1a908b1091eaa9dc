/*
 * Extension entry points that attach a FormattedNumberTextWatcher to a TextView, or to a
 * TextInputLayout's edit text, and read back the unformatted number it stores as a view tag. The
 * pattern-and-locale overloads build a DecimalFormat whose symbols come from the locale; by
 * default it groups integers using English symbols. The TextInputLayout variants return null when
 * the layout has no edit text.
 */
@file:JvmName("FormattedNumberTextWatcherKt")

package com.ixvadex.moph.util.number

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/*************** TextView ***************/

fun TextView.formatNumberAutomatically(decimalFormat: DecimalFormat): FormattedNumberTextWatcher {
    return FormattedNumberTextWatcher(WeakReference(this), decimalFormat).also {
        addTextChangedListener(it)
    }
}

fun TextView.formatNumberAutomatically(
    pattern: String = "#,##0",
    locale: Locale = Locale.ENGLISH
): FormattedNumberTextWatcher {
    return formatNumberAutomatically(
        DecimalFormat(
            pattern,
            DecimalFormatSymbols(locale)
        ).apply {
            // FLOOR rounding goes toward negative infinity when the input has more decimals than
            // the pattern, so 1.99 with "#,##0" shows "1" and -1.5 shows "-2".
            roundingMode = RoundingMode.FLOOR
        }
    )
}

fun TextView.getNonFormattedNumber(): String? {
    // Null until the watcher has parsed a value, and again after a parse failure or null text.
    return getTag(FormattedNumberTextWatcher.formattedTagId) as? String
}

/*************** TextInputLayout ***************/

fun TextInputLayout.formatNumberAutomatically(
    decimalFormat: DecimalFormat
): FormattedNumberTextWatcher? =
    editText?.formatNumberAutomatically(decimalFormat)

fun TextInputLayout.formatNumberAutomatically(
    pattern: String = "#,##0",
    locale: Locale = Locale.ENGLISH
): FormattedNumberTextWatcher? =
    editText?.formatNumberAutomatically(pattern, locale)

fun TextInputLayout.getNonFormattedNumber(): String? =
    editText?.getNonFormattedNumber()
