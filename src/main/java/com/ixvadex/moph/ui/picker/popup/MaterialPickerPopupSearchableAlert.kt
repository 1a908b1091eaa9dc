/*
 * Shows the picker's adapter in a searchable dialog. Typed text filters the list, a tapped row is
 * written into the picker and reported, and a cancel reports that nothing was picked. Each show()
 * closes the previous dialog and stores the new dialog and the adapter's filter for dismiss(). The
 * adapter must be Filterable, because every path casts it.
 */
package com.ixvadex.moph.ui.picker.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.ixvadex.moph.databinding.PickerPopupSearchableAlertBinding
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.picker.MaterialPicker
import com.ixvadex.moph.ui.picker.MaterialPickerItem

class MaterialPickerPopupSearchableAlert : MaterialPickerPopup {
    private var filter: Filter? = null
    private var alert: AlertDialog? = null

    override fun show(picker: MaterialPicker) {
        alert?.dismiss()
        if (picker.adapter == null) {
            return
        }

        // The FrameLayout only supplies layout params for inflation; the view is not attached to
        // it.
        val binding = PickerPopupSearchableAlertBinding.inflate(LayoutInflater.from(picker.context), FrameLayout(picker.context), false)
        binding.listContainer.isNestedScrollingEnabled = true
        binding.listContainer.adapter = picker.adapter

        filter = (picker.adapter as Filterable).filter

        // Row text comes from MaterialPickerItem's own text, else the filter's conversion of the
        // row, else toString().
        binding.listContainer.setOnItemClickListener { parent, _, index, _ ->
            val item = parent.getItemAtPosition(index)
            val adapterFilter = (picker.adapter as Filterable).filter
            picker.setText(
                    when (item) {
                        is MaterialPickerItem -> item.toTextString()
                        else -> adapterFilter?.convertResultToString(item) ?: item.toString()
                    },
                    false
            )
            picker.onItemSelected?.onSelected(picker, item, index)

            // Filtering with an empty query after the callback puts the shared adapter back to its
            // unfiltered list.
            adapterFilter.filter("")
            // This is a dismiss, not a cancel, so neither onNothingSelected nor onDismiss fires
            // here.
            alert?.dismiss()
        }

        binding.searchEdit.inputType = picker.requestedInputType

        val watcher = object : TextWatcher {
            // Each keystroke refilters the shared adapter with the whole current text.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                (picker.adapter as Filterable).filter.filter(text)
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
        }
        binding.searchEdit.addTextChangedListener(watcher)

        alert = MaterialAlertBuilder(picker.context, 0).apply {
            setTitle(picker.popupTitle ?: picker.hint)
            setView(binding.root)
            // Runs on cancel (back press or touching outside) but not on dismiss() calls.
            setOnCancelListener {
                picker.onItemSelected?.onNothingSelected(picker)
                (picker.adapter as Filterable).filter.filter("")
                picker.onDismiss?.onDismiss()
            }
        }.create()

        alert?.show()
    }

    /**
     * The filter stays null until a show() call gets past the adapter check, so this then only
     * closes the dialog.
     */
    override fun dismiss() {
        filter?.filter("")
        alert?.dismiss()
    }
}
