/*
 * Two extension functions turn a text field into a date picker trigger. Each builds one
 * DatePickerSpinnerFragment with the given title and pattern. The fragment's listener writes the
 * picked date back into the field and then calls onDatePicked. Every click reuses that same
 * fragment, seeding it from the field's current text, and shows it under the shared
 * "DateTextInput" tag. At setup, text that already parses is passed once to onRestore.
 */
package com.ixvadex.moph.ui.textinput

import android.text.InputType
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.moph.ui.date.DatePickerSpinnerFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * These 2 extensions will setup a TextInput/TextInputLayout to show a date picker when clicked.
 * The TextInputLayout variant also makes its EditText non-typable and non-focusable.
 */

fun TextInput.setupAsDatePicker(
    fragmentManager: FragmentManager,
    pickerTitle: String? = null,
    dateFormat: String = "dd/MM/yyyy",
    onRestore: ((date: LocalDate) -> Unit)? = null,
    onDatePicked: ((date: LocalDate) -> Unit)? = null
): DatePickerSpinnerFragment {

    val datePicker = DatePickerSpinnerFragment.Builder()
        .apply {
            title = pickerTitle
            this.dateFormat = dateFormat
        }
        .build()
        .apply {
            // The date is formatted with the same pattern and Locale.ENGLISH that clicks use for
            // parsing, so text written here parses back next time. With "dd/MM/yyyy" it is written
            // as a two-digit day, a two-digit month and a four-digit year.
            onDateSetListener = {
                this@setupAsDatePicker.setText(
                    DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH).format(it)
                )
                onDatePicked?.invoke(it)
            }
        }

    onEditTextClick {
        // Empty text or text that does not match the pattern throws. The catch turns that into
        // null, so the picker opens on today's date instead.
        datePicker.setDate(try {
            LocalDate.from(DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH).parse(text.toString()))
        } catch (_: Exception) {
            null
        } ?: LocalDate.now())
        // A fragment still held under the shared tag is removed in the same transaction that shows
        // the picker, so both steps go through together.
        val existingFragment = fragmentManager.findFragmentByTag("DateTextInput")
        if (existingFragment != null) {
            fragmentManager.beginTransaction().apply {
                remove(existingFragment)
                datePicker.show(this, "DateTextInput")
            }
        } else {
            datePicker.show(fragmentManager, "DateTextInput")
        }
    }

    // Runs only once, during setup. Blank text skips it, and text that fails to parse is ignored
    // without calling onRestore.
    if (!text.isNullOrBlank()) {
        try {
            val dateTime: TemporalAccessor? = DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH).parse(text.toString())
            onRestore?.invoke(LocalDate.from(dateTime))
        } catch (_: Exception) {
        }
    }

    return datePicker
}

fun TextInputLayout.setupAsDatePicker(
    fragmentManager: FragmentManager,
    pickerTitle: String? = null,
    dateFormat: String = "dd/MM/yyyy",
    onRestore: ((date: LocalDate) -> Unit)? = null,
    onDatePicked: ((date: LocalDate) -> Unit)? = null
): DatePickerSpinnerFragment {
    // TYPE_NULL and disabled focus keep the keyboard and typing away, so the text changes only
    // through the picker.
    editText?.apply {
        inputType = InputType.TYPE_NULL
        isFocusable = false
        isFocusableInTouchMode = false
    }

    val datePicker = DatePickerSpinnerFragment.Builder()
        .apply {
            title = pickerTitle
            this.dateFormat = dateFormat
        }
        .build()
        .apply {
            onDateSetListener = {
                editText?.setText(
                    DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH).format(it)
                )
                onDatePicked?.invoke(it)
            }
        }

    // If editText is null, no click listener is set and this layout never opens the picker.
    editText?.setOnClickListener {
        datePicker.setDate(try {
            LocalDate.from(
                DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH)
                    .parse(editText?.text?.toString() ?: "")
            )
        } catch (_: Exception) {
            null
        } ?: LocalDate.now())
        val existingFragment = fragmentManager.findFragmentByTag("DateTextInput")
        if (existingFragment != null) {
            fragmentManager.beginTransaction().apply {
                remove(existingFragment)
                datePicker.show(this, "DateTextInput")
            }
        } else {
            datePicker.show(fragmentManager, "DateTextInput")
        }
    }

    // The null-safe call makes a missing EditText count as blank, so onRestore is skipped.
    if (!editText?.text.isNullOrBlank()) {
        try {
            val dateTime: TemporalAccessor? = DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH)
                .parse(editText?.text?.toString() ?: "")
            onRestore?.invoke(LocalDate.from(dateTime))
        } catch (_: Exception) {
        }
    }

    return datePicker
}
