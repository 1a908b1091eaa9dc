/*
 * Shows the picker's adapter as a list in an alert dialog and writes the chosen item back into the
 * picker. Each show first dismisses any dialog still held, so only the newest stays open.
 * Cancelling the dialog reports that nothing was selected and then reports the dismissal.
 */
package com.ixvadex.moph.ui.picker.popup

import androidx.appcompat.app.AlertDialog
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder
import com.ixvadex.moph.ui.picker.MaterialPicker
import com.ixvadex.moph.ui.picker.MaterialPickerItem
import android.widget.Filterable

internal class MaterialPickerPopupAlert : MaterialPickerPopup {

    private var alert: AlertDialog? = null

    override fun show(picker: MaterialPicker) {
        alert?.dismiss()
        if (picker.adapter == null) return
        alert = MaterialAlertBuilder(picker.context, 0).apply {
            setTitle(picker.popupTitle ?: picker.hint)
            setAdapter(picker.adapter) { _, position ->
                val item = picker.adapter.getItem(position)
                val filter = (picker.adapter as? Filterable)?.filter
                // The picker text comes from toTextString for MaterialPickerItem, otherwise from
                // the adapter filter's conversion when there is one, otherwise from toString.
                picker.setText(if (item is MaterialPickerItem) item.toTextString() else if (filter != null) filter.convertResultToString(item) else item.toString(), false)
                picker.onItemSelected?.onSelected(picker, item, position)
            }
            setOnCancelListener {
                picker.onItemSelected?.onNothingSelected(picker)
                picker.onDismiss?.onDismiss()
            }
        }.create().also { newAlert -> newAlert.show() }
    }

    override fun dismiss() {
        alert?.dismiss()
    }
}
