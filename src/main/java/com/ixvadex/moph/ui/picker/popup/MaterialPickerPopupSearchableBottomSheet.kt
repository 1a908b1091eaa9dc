/*
 * Lists the picker's adapter in a searchable bottom sheet. The search box filters the list as the
 * user types, and a tapped row is written into the picker and reported. A cancel reports that
 * nothing was chosen, resets the filter and signals dismissal. Each show() replaces the previous
 * sheet, and the adapter's filter is stored so dismiss() can clear it. Every path casts the
 * adapter to Filterable.
 */
package com.ixvadex.moph.ui.picker.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvadex.moph.databinding.PickerPopupSearchableBottomSheetBinding
import com.ixvadex.moph.ui.picker.MaterialPicker
import com.ixvadex.moph.ui.picker.MaterialPickerItem

class MaterialPickerPopupSearchableBottomSheet : MaterialPickerPopup {
    private var filter: Filter? = null
    private var alert: BottomSheetDialog? = null

    override fun show(picker: MaterialPicker) {
        alert?.dismiss()
        if (picker.adapter == null) {
            return
        }

        // The throwaway FrameLayout gives the inflated layout its params without attaching it.
        val binding = PickerPopupSearchableBottomSheetBinding.inflate(LayoutInflater.from(picker.context), FrameLayout(picker.context), false)
        // The title is set in the sheet's own text view and falls back to the picker's hint.
        binding.titleText.text = picker.popupTitle ?: picker.hint

        binding.listContainer.adapter = picker.adapter

        filter = (picker.adapter as Filterable).filter

        // Row text comes from the item's own text, else the filter's conversion, else toString().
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

            // Resetting to an empty query leaves the shared adapter unfiltered for later use.
            adapterFilter.filter("")
            // Closing through dismiss does not run the cancel listener, so onDismiss is not
            // signalled on this path.
            alert?.dismiss()
        }

        binding.searchEdit.inputType = picker.requestedInputType

        // Only onTextChanged acts: every edit refilters the adapter with the full text.
        val watcher = object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                (picker.adapter as Filterable).filter.filter(text)
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
        }
        binding.searchEdit.addTextChangedListener(watcher)

        alert = BottomSheetDialog(picker.context).apply {
            setContentView(binding.root)
            // Back press or a swipe or touch outside cancels the sheet; programmatic dismissals
            // skip this listener.
            setOnCancelListener {
                picker.onItemSelected?.onNothingSelected(picker)
                (picker.adapter as Filterable).filter.filter("")
                picker.onDismiss?.onDismiss()
            }
        }
        alert?.show()
    }

    override fun dismiss() {
        filter?.filter("")
        alert?.dismiss()
    }
}
