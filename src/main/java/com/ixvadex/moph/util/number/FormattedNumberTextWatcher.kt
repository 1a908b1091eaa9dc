/*
 * Reformats a TextView's numeric text with a DecimalFormat as the user types and records the
 * unformatted value. beforeTextChanged and onTextChanged save the text, the change range and the
 * selection into TextChange and TextSelection. afterTextChanged then detaches the watcher, parses
 * the text, writes the formatted string back with the cursor shifted by the change in length,
 * stores the plain number as a view tag, reports both strings through onNumberChanged and
 * reattaches. Deleting a kept decimal separator, or a single grouping separator, restores the
 * previous text instead. The three callbacks must run in that order for one edit, because each
 * later step reads state that an earlier one saved.
 */
package com.ixvadex.moph.util.number

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.TextView
import com.ixvadex.moph.R
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The TextView is held weakly, so the watcher does not keep the view alive; every step that
 * touches the view is skipped once the view is collected.
 */
class FormattedNumberTextWatcher(
    private val textRef: WeakReference<TextView>,
    private val decimalFormat: DecimalFormat
) : TextWatcher {
    companion object {
        /**
         * View tag key under which saveValue stores the unformatted number, and which
         * getNonFormattedNumber reads back.
         */
        val formattedTagId = R.id.formatted_number_text_watcher_value
    }

    var onNumberChanged: ((nonFormattedNumber: String?, formattedNumber: String?) -> Unit)? = null
    /**
     * True when the pattern has a decimal part with at least one mandatory digit, for example
     * "#,##0.00" but not "#,##0.##" or "#,##0"; in that case deleting the separator is undone.
     */
    var shouldKeepDecimalSeparator = decimalFormat.toPattern().contains('.')
            && decimalFormat.toPattern().substringAfter('.').contains('0')
    private var shouldKeepThousandsSeparator = true
    private var userAllowedToEnterDecimalSeparator = true

    private val decimalSeparator: Char
        get() = decimalFormat.decimalFormatSymbols.decimalSeparator
    private val thousandsSeparator: Char
        get() = decimalFormat.decimalFormatSymbols.groupingSeparator
    private val textChange = TextChange()
    private val textSelection = TextSelection()
    /**
     * Set in beforeTextChanged when the edit removes a protected separator; afterTextChanged uses
     * it and then clears it.
     */
    private var ignoreCommand = false
    private val editableFactory = Editable.Factory.getInstance()

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Copied into a new Editable because s is the live buffer that is about to change.
        textChange.before = editableFactory.newEditable(s ?: "")
        textChange.startBefore = start
        textChange.countReplaced = count
        textSelection.startBefore = Selection.getSelectionStart(textChange.before)
        textSelection.endBefore = Selection.getSelectionEnd(textChange.before)

        s ?: return
        when {
            // s.subSequence(start, start + count) is the text being replaced; a backspace over "."
            // in "1,234.50" gives "." and the edit is reverted.
            shouldKeepDecimalSeparator &&
                    s.subSequence(start, start + count).toString().contains(decimalSeparator) -> {
                ignoreCommand = true
            }
            // Only the removal of a single grouping separator is reverted, so selecting and
            // deleting a longer range that contains a comma goes through.
            shouldKeepThousandsSeparator &&
                    s.subSequence(start, start + count).toString()
                        .contains(thousandsSeparator) && count == 1 -> {
                ignoreCommand = true
            }
            else -> {
            }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        textChange.after = editableFactory.newEditable(s ?: "")
        textChange.startAfter = start
        textChange.countAfterReplaced = count
        textSelection.startAfter = Selection.getSelectionStart(s ?: "")
        textSelection.endAfter = Selection.getSelectionEnd(s ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
        val textView = textRef.get()
        if (s == null) {
            textView?.setTag(formattedTagId, null)
            return
        }

        // Detached so that setting the text below does not call back into this watcher.
        textView?.removeTextChangedListener(this)

        if (ignoreCommand) {
            // Restores the saved text and places the cursor at the post-edit selection, clamped to
            // the text length.
            setNewText(textChange.before, 0)
            ignoreCommand = false
            val nonFormattedNumber = saveValue(textChange.before)
            onNumberChanged?.invoke(nonFormattedNumber, textChange.before?.toString())
            textView?.addTextChangedListener(this)
            return
        } else if (textChange.after?.endsWith(decimalSeparator) == true &&
            userAllowedToEnterDecimalSeparator
        ) {
            // Text ending with the decimal separator, such as "1,234.", is left unformatted so the
            // user can go on typing decimals; the reported formatted string has the separator
            // removed.
            val nonFormattedNumber = saveValue(s)
            onNumberChanged?.invoke(nonFormattedNumber, s.toString().replace(decimalSeparator.toString(), ""))
            textView?.addTextChangedListener(this)
            return
        }

        // When the text does not parse, the view text is left untouched, but the tag becomes null
        // and the listener still receives null.
        val nonFormattedNumber = saveValue(s)

        val bigDecimal = nonFormattedNumber?.toBigDecimalOrNull()
        if (bigDecimal != null) {
            val formattedString = decimalFormat.format(bigDecimal)
            val oldText = textChange.before
            // The offset is how much formatting grew the text, so the cursor stays beside the same
            // digit: typing "4" after "123" gives "1234", which formats to "1,234", and 5 - 4 = 1
            // moves the cursor past the inserted comma. When decimals are kept and the old text
            // already had a separator, the offset is 0.
            val offset = if (shouldKeepDecimalSeparator) {
                when {
                    oldText?.contains(decimalSeparator) == true -> {
                        formattedString.length - textChange.after!!.length
                    }
                    else -> {
                        0
                    }
                }
            } else {
                formattedString.length - textChange.after!!.length
            }

            setNewText(formattedString, offset)
        }

        // Reports the text read back from the view, which is the formatted string when formatting
        // happened and the raw input otherwise.
        onNumberChanged?.invoke(nonFormattedNumber, textRef.get()?.text?.toString())
        textView?.addTextChangedListener(this)
    }

    /**
     * Parses with a clone of the format in BigDecimal mode, so the shared format is left unchanged
     * and large values keep their digits. Trailing zeros are stripped and plain notation is used,
     * so "1,200.50" becomes "1200.5" and "1,200" stays "1200". The result, or null when parsing
     * fails, is stored as the view tag and returned; when the view is gone, nothing is parsed and
     * null is returned.
     */
    private fun saveValue(value: CharSequence?): String? {
        val textView = textRef.get()
        return if (textView != null) {
            val nonFormattedNumber = if (value != null) try {
                (decimalFormat.clone() as DecimalFormat).apply { isParseBigDecimal = true }
                    .parse(value.toString()).let {
                        (it as? BigDecimal)?.stripTrailingZeros()?.toPlainString() ?: it.toString()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } else {
                null
            }
            textView.setTag(
                formattedTagId,
                nonFormattedNumber
            )
            nonFormattedNumber
        } else {
            null
        }
    }

    /**
     * Replaces the view text and sets the selection from the post-edit positions, moved by
     * selectionOffset and clamped to the new length.
     */
    private fun setNewText(value: CharSequence?, selectionOffset: Int) {
        textRef.get()?.apply {
            text = value
            Selection.setSelection(
                editableText,
                (textSelection.startAfter + selectionOffset).coerceIn(
                    0,
                    editableText.length
                ),
                (textSelection.endAfter + selectionOffset).coerceIn(
                    0,
                    editableText.length
                )
            )
        }
    }

    /**
     * Snapshot of one edit: the text before and after it, and the replaced range reported by each
     * callback.
     */
    private class TextChange(
        var before: CharSequence? = null,
        var after: CharSequence? = null,
        var startBefore: Int = 0,
        var countReplaced: Int = 0,
        var startAfter: Int = 0,
        var countAfterReplaced: Int = 0
    )

    /**
     * Selection bounds captured before and after the edit.
     */
    private class TextSelection(
        var startBefore: Int = 0,
        var endBefore: Int = 0,
        var startAfter: Int = 0,
        var endAfter: Int = 0
    )
}
