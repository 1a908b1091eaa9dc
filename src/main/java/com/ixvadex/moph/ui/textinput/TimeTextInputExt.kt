/*
 * Lets a text field be filled from a Material time picker dialog instead of by typing. Each call
 * builds one picker and chooses a 12- or 24-hour clock from the pattern. Confirming the dialog
 * writes the picked time back as text in that same pattern and passes it to onTimePicked. A click
 * on the field parses its current text, presets the dialog and shows it under a shared fragment
 * tag. If the field already holds text the pattern can parse at setup, onRestore receives that
 * time.
 */
package com.ixvadex.moph.ui.textinput

import android.text.InputType
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixvadex.modules.textinput.TextInput
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

fun TextInput.setupAsTimePicker(
    fragmentManager: FragmentManager,
    pickerTitle: String? = null,
    timeFormat: String = "hh:mm a",
    onRestore: ((time: LocalTime) -> Unit)? = null,
    onTimePicked: ((time: LocalTime) -> Unit)? = null
): MaterialTimePicker {
    // A lowercase "h" in the pattern means a 12-hour clock
    val timeFormatStyle = if (timeFormat.contains("h")) {
        TimeFormat.CLOCK_12H
    } else {
        TimeFormat.CLOCK_24H
    }
    val timePicker = MaterialTimePicker.Builder()
        .setTitleText(pickerTitle)
        .setTimeFormat(timeFormatStyle)
        .build().apply {
            addOnPositiveButtonClickListener {
                // Locale.ENGLISH fixes the AM/PM marker, so the written text parses back with the
                // same pattern. For example, 14:05 with "hh:mm a" becomes "02:05 PM".
                val pickedTime = LocalTime.of(hour, minute)
                setText(DateTimeFormatter.ofPattern(timeFormat, Locale.ENGLISH).format(pickedTime))
                onTimePicked?.invoke(pickedTime)
            }
        }
    onEditTextClick {
        // Blank text, or text that doesn't match the pattern, throws here and falls back to the
        // current time.
        val time = try {
            LocalTime.from(
                DateTimeFormatter.ofPattern(
                    timeFormat, Locale.ENGLISH
                ).parse(text.toString())
            )
        } catch (e: java.lang.Exception) {
            null
        } ?: LocalTime.now()
        // withCreated waits until the picker's lifecycle reaches CREATED before setting hour and
        // minute. Because the coroutine runs in the picker's own lifecycleScope, it is cancelled
        // if the picker is destroyed first.
        timePicker.lifecycleScope.launch {
            timePicker.lifecycle.withCreated {
                timePicker.hour = time.hour
                timePicker.minute = time.minute
            }
        }
        // A fragment already attached under this tag is removed in the same transaction that shows
        // this picker. show(ft, tag) commits that transaction.
        val existingFragment = fragmentManager.findFragmentByTag("TimeTextInput")
        if (existingFragment != null) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(existingFragment)
            timePicker.show(ft, "TimeTextInput")
        } else {
            timePicker.show(fragmentManager, "TimeTextInput")
        }
    }
    // Text that fails to parse is ignored here, and onRestore is simply not called.
    if (!text.isNullOrBlank()) {
        try {
            val time = DateTimeFormatter.ofPattern(timeFormat, Locale.ENGLISH).parse(
                text.toString()
            )
            onRestore?.invoke(LocalTime.from(time))
        } catch (ignored: java.lang.Exception) {
        }
    }
    return timePicker
}

/**
 * Follows the same flow as the TextInput version, applied to the layout's inner EditText. If
 * editText is null, no click listener is set but the picker is still built and returned.
 */
fun TextInputLayout.setupAsTimePicker(
    fragmentManager: FragmentManager,
    pickerTitle: String? = null,
    timeFormat: String = "hh:mm a",
    onRestore: ((time: LocalTime) -> Unit)? = null,
    onTimePicked: ((time: LocalTime) -> Unit)? = null
): MaterialTimePicker {
    // Without focus, the first tap goes straight to the click listener. TYPE_NULL blocks keyboard
    // input.
    editText?.run {
        inputType = InputType.TYPE_NULL
        isFocusable = false
        isFocusableInTouchMode = false
    }
    // A lowercase "h" in the pattern means a 12-hour clock
    val timeFormatStyle = if (timeFormat.contains("h")) {
        TimeFormat.CLOCK_12H
    } else {
        TimeFormat.CLOCK_24H
    }
    val timePicker = MaterialTimePicker.Builder()
        .setTitleText(pickerTitle)
        .setTimeFormat(timeFormatStyle)
        .build().apply {
            addOnPositiveButtonClickListener {
                val pickedTime = LocalTime.of(hour, minute)
                editText?.setText(
                    DateTimeFormatter
                        .ofPattern(timeFormat, Locale.ENGLISH).format(pickedTime)
                )
                onTimePicked?.invoke(pickedTime)
            }
        }
    editText?.setOnClickListener {
        val time = try {
            LocalTime.from(
                DateTimeFormatter.ofPattern(
                    timeFormat, Locale.ENGLISH
                ).parse(editText?.text?.toString() ?: "")
            )
        } catch (e: java.lang.Exception) {
            null
        } ?: LocalTime.now()
        timePicker.lifecycleScope.launch {
            timePicker.lifecycle.withCreated {
                timePicker.hour = time.hour
                timePicker.minute = time.minute
            }
        }
        val existingFragment = fragmentManager.findFragmentByTag("TimeTextInput")
        if (existingFragment != null) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(existingFragment)
            timePicker.show(ft, "TimeTextInput")
        } else {
            timePicker.show(fragmentManager, "TimeTextInput")
        }
    }
    // A null editText counts as blank, so the restore step is skipped.
    if (!editText?.text.isNullOrBlank()) {
        try {
            val time = DateTimeFormatter.ofPattern(timeFormat, Locale.ENGLISH).parse(
                editText?.text?.toString() ?: ""
            )
            onRestore?.invoke(LocalTime.from(time))
        } catch (ignored: java.lang.Exception) {
        }
    }
    return timePicker
}
