/*
 * Shows the picker's adapter as a titled list in a bottom sheet dialog and copies the tapped
 * item's text into the picker. The content is built in code: a headline text view above a ListView
 * inside a vertical LinearLayout. Any earlier sheet is dismissed before a new one is built, and
 * alert holds the current sheet so that an item click can close it.
 */
package com.ixvadex.moph.ui.picker.popup

import android.widget.AdapterView
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.picker.MaterialPicker
import com.ixvadex.moph.ui.picker.MaterialPickerItem

internal class MaterialPickerPopupBottomSheet : MaterialPickerPopup {

    private var alert: BottomSheetDialog? = null

    override fun show(picker: MaterialPicker) {
        alert?.dismiss()
        if (picker.adapter == null) return
        val title = MaterialTextView(picker.context).apply {
            text = picker.popupTitle ?: picker.hint
            setTextAppearance(R.style.TextAppearance_AppCompat_Headline)
            setPadding(30, 30, 30, 30)
        }
        val list = ListView(picker.context).apply {
            // Lets the list share its scrolling with the bottom sheet, so dragging inside the list
            // and dragging the sheet work together.
            isNestedScrollingEnabled = true
            this.adapter = picker.adapter
            onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position)
                // This cast is unchecked, so here the adapter must implement Filterable.
                val filter = (picker.adapter as Filterable).filter
                picker.setText(if (item is MaterialPickerItem) item.toTextString() else if (filter != null) filter.convertResultToString(item) else item.toString(), false)
                picker.onItemSelected?.onSelected(picker, item, position)
                // A dismiss is not a cancel, so on this path neither onNothingSelected nor
                // onDismiss is called.
                alert?.dismiss()
            }
        }
        val container = LinearLayout(picker.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        }

        val dialog = BottomSheetDialog(picker.context).apply {
            setContentView(container)
            // A back press or a tap outside the sheet cancels it, which reports no selection and
            // then the dismissal.
            setOnCancelListener {
                picker.onItemSelected?.onNothingSelected(picker)
                picker.onDismiss?.onDismiss()
            }
        }
        alert = dialog
        dialog.show()
    }

    override fun dismiss() {
        alert?.dismiss()
    }
}
