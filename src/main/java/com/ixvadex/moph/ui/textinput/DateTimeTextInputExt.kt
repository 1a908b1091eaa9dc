/*
 * Turns a TextInput into a two-step date-then-time picker. Tapping the field parses its text with
 * dateTimeFormat, or uses now if that fails, and opens a DatePickerSpinnerFragment at that date.
 * Picking a date opens a MaterialTimePicker set to the field's time. Confirming the time writes
 * the formatted value into the field and passes it to onDateTimePicked. Both pickers are built
 * once and reused on every tap.
 */
package com.ixvadex.moph.ui.textinput

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.moph.ui.date.DatePickerSpinnerFragment
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

fun TextInput.setupAsDateTimePicker(
    fragmentManager: FragmentManager,
    datePickerTitle: String? = null,
    timePickerTitle: String? = null,
    dateTimeFormat: String = "dd/MM/yyyy hh:mm a",
    datePickerFormat: String = "dd/MM/yyyy",
    onRestore: ((LocalDateTime) -> Unit)? = null,
    onDateTimePicked: ((LocalDateTime) -> Unit)? = null
) {
    // Shared by both listeners: the date listener sets its date before the time picker opens, and
    // the time listener keeps that date and replaces only the time.
    var selectedDateTime: LocalDateTime = LocalDateTime.now()

    val datePicker = DatePickerSpinnerFragment.Builder().apply {
        title = datePickerTitle
        dateFormat = datePickerFormat
    }.build()
    val timePicker = MaterialTimePicker.Builder().apply {
        setTitleText(timePickerTitle)
        // A lowercase "h" in the pattern means a 12-hour clock.
        setTimeFormat(
            if (dateTimeFormat.contains("h")) {
                TimeFormat.CLOCK_12H
            } else {
                TimeFormat.CLOCK_24H
            }
        )
    }.build()

    // Example: with 05/03/2024 stored and 14:30 picked, the default pattern writes "05/03/2024
    // 02:30 PM". Locale.ENGLISH keeps the AM/PM text in English.
    timePicker.addOnPositiveButtonClickListener {
        val time = LocalTime.of(timePicker.hour, timePicker.minute)
        selectedDateTime = LocalDateTime.of(selectedDateTime.toLocalDate(), time)
        setText(DateTimeFormatter.ofPattern(dateTimeFormat, Locale.ENGLISH).format(selectedDateTime))
        onDateTimePicked?.invoke(selectedDateTime)
    }

    datePicker.onDateSetListener = { selectedDate ->
        val existingSelectedTime: LocalTime = try {
            val existingSelectedDateTime = LocalDateTime.from(
                DateTimeFormatter.ofPattern(
                    dateTimeFormat,
                    Locale.ENGLISH
                )
                    .parse(text.toString())
            )
            existingSelectedDateTime.toLocalTime()
        } catch (e: Exception) {
            LocalTime.now()
        }
        selectedDateTime = LocalDateTime.of(selectedDate, existingSelectedTime)
        timePicker.lifecycleScope.launch {
            // Hour and minute are set only once the reused picker's lifecycle reaches CREATED.
            timePicker.lifecycle.withCreated {
                timePicker.hour = existingSelectedTime.hour
                timePicker.minute = existingSelectedTime.minute
            }
        }

        if (fragmentManager.findFragmentByTag("DateTimeTextInput_time") != null) {
            fragmentManager.beginTransaction()
                .remove(fragmentManager.findFragmentByTag("DateTimeTextInput_time")!!)
                .also { timePicker.show(it, "DateTimeTextInput_time") }
        } else {
            timePicker.show(fragmentManager, "DateTimeTextInput_time")
        }
    }

    onEditTextClick {

        val existingSelectedDateTime: LocalDateTime = try {
            LocalDateTime.from(
                DateTimeFormatter.ofPattern(dateTimeFormat, Locale.ENGLISH).parse(text.toString())
            )
        } catch (e: Exception) {
            LocalDateTime.now()
        }

        datePicker.setDate(
            existingSelectedDateTime.toLocalDate()
        )

        if (fragmentManager.findFragmentByTag("DateTimeTextInput_date") != null) {
            fragmentManager.beginTransaction()
                .remove(fragmentManager.findFragmentByTag("DateTimeTextInput_date")!!)
                .also { datePicker.show(it, "DateTimeTextInput_date") }
        } else {
            datePicker.show(fragmentManager, "DateTimeTextInput_date")
        }
    }

    // Parse failures are ignored, so onRestore fires only when the text holds both a date and a
    // time matching dateTimeFormat.
    if (text.isNullOrBlank().not()) {
        try {
            val parsedDateTime = DateTimeFormatter.ofPattern(
                dateTimeFormat,
                Locale.ENGLISH
            ).parse(text.toString())
            onRestore?.invoke(LocalDateTime.from(parsedDateTime))
        } catch (e: Exception) {
        }
    }
}
