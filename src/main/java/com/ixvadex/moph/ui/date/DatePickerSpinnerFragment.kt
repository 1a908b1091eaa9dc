/*
 * Shows a dialog where the user picks a date on three NumberPicker wheels for year, month and day,
 * and reports the choice through callbacks. The companion factories and the Builder turn their
 * input into a LocalDate and store its parts, the title, the clear-button flag and the format
 * pattern in the fragment arguments. onCreateDialog reads these back, inflates the wheel layout
 * and wraps it in a DateNumbersPicker, which keeps the wheel ranges in line with the month length
 * and any minDate or maxDate and renders the date as text. The setDate overloads update both the
 * arguments and any live wheels, while minDate and maxDate are held only in fields.
 */
package com.ixvadex.moph.ui.date

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Argument keys written by newInstance and setDate, and read by onCreateDialog and dateFormatter.
 */
private const val KEY_TITLE = "title"
private const val KEY_YEAR = "year"
private const val KEY_MONTH = "month"
private const val KEY_DAY = "day"
private const val KEY_CLEAR_BUTTON = "clear_button"
private const val KEY_DATE_FORMAT = "date_format"

class DatePickerSpinnerFragment : DialogFragment() {
    companion object {
        /**
         * Primary factory: a null date falls back to today, so the bundle always holds concrete
         * year, month and day values.
         */
        @JvmOverloads
        fun newInstance(
            title: String? = null,
            date: LocalDate? = null,
            showClearButton: Boolean = false,
            dateFormat: String = "MMM d, yyyy"
        ): DatePickerSpinnerFragment {
            val localDate = date ?: LocalDate.now()
            return DatePickerSpinnerFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_YEAR to localDate.year,
                    KEY_MONTH to localDate.monthValue,
                    KEY_DAY to localDate.dayOfMonth,
                    KEY_CLEAR_BUTTON to showClearButton,
                    KEY_DATE_FORMAT to dateFormat
                )
            }
        }

        /**
         * Epoch-millisecond variant; a null value stays null through the Instant overload and
         * becomes today in the LocalDate overload.
         */
        @JvmOverloads
        fun newInstance(
            title: String? = null,
            date: Long?,
            showClearButton: Boolean = false,
            dateFormat: String = "MMM d, yyyy"
        ): DatePickerSpinnerFragment {
            return newInstance(title, date?.let { Instant.ofEpochMilli(it) }, showClearButton, dateFormat)
        }

        /**
         * Converts in the system default time zone, so the same instant can land on different
         * calendar days on devices in different zones.
         */
        @JvmOverloads
        fun newInstance(
            title: String? = null,
            instant: Instant?,
            showClearButton: Boolean = false,
            dateFormat: String = "MMM d, yyyy"
        ): DatePickerSpinnerFragment {
            val date = instant?.let { LocalDate.ofInstant(it, ZoneId.systemDefault()) }
            return newInstance(title, date, showClearButton, dateFormat)
        }

        /**
         * The block sets Builder properties, then build delegates to the LocalDate factory.
         */
        inline fun assemble(block: Builder.() -> Unit): DatePickerSpinnerFragment = Builder().apply(block).build()
    }

    class Builder {
        var title: String? = null
        var date: LocalDate? = null
        var showClearButton = false
        var dateFormat = "MMM d, yyyy"

        /**
         * Uses the same default-zone conversion as the companion factory; null clears the date, so
         * build falls back to today.
         */
        fun date(date: Instant?) {
            this.date = date?.let { LocalDate.ofInstant(it, ZoneId.systemDefault()) }
        }

        fun date(date: Long?) {
            date(date?.let { Instant.ofEpochMilli(it) })
        }

        fun build() = newInstance(title, date, showClearButton, dateFormat)
    }

    /**
     * When the wheels exist the bound is pushed to them at once; otherwise onCreateDialog applies
     * it after the initial date is set.
     */
    var minDate: LocalDate? = null
        set(value) {
            field = value
            datePicker?.minDate = value
        }

    var maxDate: LocalDate? = null
        set(value) {
            field = value
            datePicker?.maxDate = value
        }

    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    private var datePicker: DateNumbersPicker? = null

    /**
     * Lazy, so it is built from the arguments on first use. The pattern is read in English, so
     * month names stay English whatever the device locale.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        val format = arguments?.getString(KEY_DATE_FORMAT) ?: ""
        DateTimeFormatter.ofPattern(format, Locale.ENGLISH)
    }

    /**
     * Called from the OK button with the date built from the three wheel values.
     */
    var onDateSetListener: ((date: LocalDate) -> Unit)? = null
    var onClearDateListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(KEY_TITLE)
        val year = arguments?.getInt(KEY_YEAR) ?: 1970
        val month = arguments?.getInt(KEY_MONTH) ?: 1
        val day = arguments?.getInt(KEY_DAY) ?: 1
        val showClearButton = arguments?.getBoolean(KEY_CLEAR_BUTTON) ?: false

        // Inflated against a throwaway FrameLayout without attaching, so the root's layout params
        // are resolved while the dialog supplies the real parent.
        val view = layoutInflater.inflate(
            R.layout.date_picker_spinner_numbers,
            FrameLayout(requireContext()), false
        )
        datePicker = DateNumbersPicker(view)
        val dialog: AlertDialog? = activity?.let { activity ->
            MaterialAlertBuilder(activity, R.style.DatePickerSpinnerDialogTheme).apply {
                setTitle(title ?: getString(R.string.dp_s__select_date))
                setView(view)
                // Reads the wheels at click time, so the delivered date is exactly what the wheels
                // show.
                setPositiveButton(R.string.dp_s__ok) { _: DialogInterface, _: Int ->
                    val selectedYear = datePicker?.yearPicker?.value ?: 1
                    val selectedMonth = datePicker?.monthPicker?.value ?: 1
                    val selectedDay = datePicker?.dayPicker?.value ?: 1
                    val date = LocalDate.of(selectedYear, selectedMonth, selectedDay)
                    onDateSetListener?.invoke(date)
                }
                // A null listener makes Cancel simply dismiss the dialog.
                setNegativeButton(R.string.dp_s__cancel, null)
                if (showClearButton)
                    setNeutralButton(R.string.dp_s__clear) { _: DialogInterface, _: Int ->
                        onClearDateListener?.invoke()
                    }
            }.create()
        }
        // The formatter is assigned before setDate so the first text renders. The date is set
        // before the bounds, so the bound setters compare against it and clamp it. For example,
        // 2020-01-05 with minDate 2021-03-10 ends up showing 2021-03-10.
        datePicker!!.apply {
            dateFormatter = this@DatePickerSpinnerFragment.dateFormatter
            setDate(year, month, day)
            minDate = this@DatePickerSpinnerFragment.minDate
            maxDate = this@DatePickerSpinnerFragment.maxDate
        }
        // The dialog is null only when activity is null.
        return dialog!!
    }

    /**
     * Drops the holder so setDate and the bound setters stop touching views of a destroyed dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        datePicker = null
    }

    fun setDateInMillis(millis: Long) {
        val inst = Instant.ofEpochMilli(millis)
        setDate(inst)
    }

    /**
     * Uses the system default zone, matching the factories.
     */
    fun setDate(instant: Instant) {
        val localDate = LocalDate.ofInstant(instant, ZoneId.systemDefault())
        setDate(localDate)
    }

    fun setDate(localDate: LocalDate) {
        setDate(year = localDate.year, month = localDate.monthValue, day = localDate.dayOfMonth)
    }

    /**
     * Writing the arguments makes the next onCreateDialog start from this date; with null
     * arguments only the live wheels change.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        arguments?.apply {
            putInt(KEY_YEAR, year)
            putInt(KEY_MONTH, month)
            putInt(KEY_DAY, day)
        }
        datePicker?.setDate(year, month, day)
    }

    /**
     * Holds the three wheels and the text view. The month wheel shows short names, but its value
     * runs from 1 to 12.
     */
    private class DateNumbersPicker(view: View) {
        val yearPicker: NumberPicker = view.findViewById(R.id.yearPicker)
        val monthPicker: NumberPicker = view.findViewById(R.id.monthPicker)
        val dayPicker: NumberPicker = view.findViewById(R.id.dayPicker)
        val dateText: TextView = view.findViewById(R.id.dateText)

        /**
         * Each assignment re-runs setNewBoundaries, which may move the selection onto the bound.
         */
        var minDate: LocalDate? = null
            set(value) {
                field = value
                setNewBoundaries()
            }
        var maxDate: LocalDate? = null
            set(value) {
                field = value
                setNewBoundaries()
            }
        var dateFormatter: DateTimeFormatter? = null

        /**
         * Read only inside updateDate, where it is rebuilt from the wheels on each call.
         */
        private var currentDate: LocalDate = LocalDate.now()

        /**
         * Wrapping is off, so scrolling stops at the ends instead of jumping from 12 back to 1.
         * The year stays open-ended until maxDate narrows it.
         */
        init {
            yearPicker.minValue = 1
            monthPicker.minValue = 1
            dayPicker.minValue = 1

            yearPicker.wrapSelectorWheel = false
            monthPicker.wrapSelectorWheel = false
            dayPicker.wrapSelectorWheel = false

            monthPicker.displayedValues = displayedMonthValues
            yearPicker.maxValue = Int.MAX_VALUE

            // Recomputes the day range from the new year and month, for example 29 for February
            // 2024 and 28 for February 2023. NumberPicker pulls a larger day value down to the new
            // maximum.
            yearPicker.setOnValueChangedListener { _, _, newYear ->
                dayPicker.maxValue = YearMonth.of(newYear, monthPicker.value).lengthOfMonth()
                updateDate()
            }

            monthPicker.setOnValueChangedListener { _, _, newMonth ->
                dayPicker.maxValue = YearMonth.of(yearPicker.value, newMonth).lengthOfMonth()
                updateDate()
            }

            dayPicker.setOnValueChangedListener { _, _, _ ->
                updateDate()
            }
        }

        /**
         * The month maximum goes back to 12 before the month is assigned, since an earlier maxDate
         * may have lowered it and would clamp the new month. The day maximum is computed before
         * the day is set, so day 31 is not cut short by the previous month's length.
         */
        fun setDate(year: Int, month: Int, day: Int) {
            yearPicker.value = year
            monthPicker.maxValue = 12
            monthPicker.value = month
            dayPicker.maxValue = YearMonth.of(year, month).lengthOfMonth()
            dayPicker.value = day
            updateDate()
        }

        private fun setDateText(year: Int, month: Int, day: Int) {
            val date = LocalDate.of(year, month, day)
            dateText.text = dateFormatter?.format(date)
        }

        /**
         * Rebuilds the date from the wheels. In a bound's year it narrows the month and day
         * wheels, in other years it widens them again, and at the end it refreshes the text.
         */
        private fun updateDate() {
            currentDate = LocalDate.of(yearPicker.value, monthPicker.value, dayPicker.value)

            minDate?.let { minDate ->

                if (currentDate.year == minDate.year) {
                    monthPicker.minValue = minDate.monthValue
                    monthPicker.displayedValues =
                        displayedMonthValues.copyOfRange(
                            minDate.monthValue - 1,
                            displayedMonthValues.size
                        )
                    // Raising minValue can move the month, so the day range follows the shown month.
                    dayPicker.maxValue = YearMonth.of(yearPicker.value, monthPicker.value).lengthOfMonth()

                    if (monthPicker.value == minDate.monthValue) {
                        dayPicker.minValue = minDate.dayOfMonth
                    } else {
                        dayPicker.minValue = 1
                    }
                } else {
                    // Outside the minimum year, all twelve names and full month and day ranges
                    // return.
                    monthPicker.displayedValues = displayedMonthValues
                    monthPicker.minValue = 1
                    dayPicker.minValue = 1
                }

                // Re-syncs with the wheels, because a raised minimum may have moved their values.
                currentDate = currentDate.withMonth(monthPicker.value).withDayOfMonth(dayPicker.value)
            }
            maxDate?.let { maxDate ->

                if (currentDate.year == maxDate.year) {
                    monthPicker.maxValue = maxDate.monthValue
                    if (monthPicker.value == maxDate.monthValue) {
                        dayPicker.maxValue = maxDate.dayOfMonth
                    }
                } else {
                    monthPicker.maxValue = 12
                }

                currentDate = currentDate.withMonth(monthPicker.value).withDayOfMonth(dayPicker.value)
            }
            setDateText(yearPicker.value, monthPicker.value, dayPicker.value)
        }

        /**
         * Sets the year range from each bound. If the selection lies outside a bound, it jumps to
         * that bound and returns, skipping the other bound; otherwise it calls updateDate to
         * narrow the month and day wheels. For example, maxDate 2023-06-15 with 2023-08-01
         * selected sets the year maximum to 2023, then calls setDate(2023, 6, 15).
         */
        private fun setNewBoundaries() {
            if (minDate != null) {
                minDate?.let { minDate ->
                    val selectedDate = LocalDate.of(yearPicker.value, monthPicker.value, dayPicker.value)
                    yearPicker.minValue = minDate.year
                    if (selectedDate < minDate) {
                        setDate(minDate.year, minDate.monthValue, minDate.dayOfMonth)
                        return
                    } else {
                        updateDate()
                    }
                }
            } else {

                // With no lower bound, all three wheels start at 1 again.
                yearPicker.minValue = 1
                monthPicker.minValue = 1
                dayPicker.minValue = 1
            }

            if (maxDate != null) {
                maxDate?.let { maxDate ->
                    val selectedDate = LocalDate.of(yearPicker.value, monthPicker.value, dayPicker.value)

                    yearPicker.maxValue = maxDate.year

                    if (selectedDate > maxDate) {
                        setDate(maxDate.year, maxDate.monthValue, maxDate.dayOfMonth)
                        return
                    } else {
                        updateDate()
                    }
                }
            } else {
                // With no upper bound, the year is open-ended, all twelve months show, and the
                // days follow the shown month's length.
                yearPicker.maxValue = Int.MAX_VALUE
                monthPicker.maxValue = 12
                dayPicker.maxValue = YearMonth.of(yearPicker.value, monthPicker.value).lengthOfMonth()
            }
        }

        companion object {
            /**
             * Short English month names with January at index 0, built once and sliced in
             * updateDate to match the month wheel's minimum.
             */
            private val displayedMonthValues = Month.values().map {
                it.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
            }.toTypedArray()
        }
    }
}
