/*
 * Presents the language options as a single-choice alert dialog. setEntries writes the adapter,
 * checked index and click handler straight into the one builder created with the picker. show
 * turns that builder into a visible dialog, and dismiss closes and forgets it.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.language

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder

class DialogLanguagePicker(
    private val activity: Activity
) : LanguagePicker() {

    private var dialog: AlertDialog? = null
    private var dialogBuilder: AlertDialog.Builder = MaterialAlertBuilder(activity)

    override fun setEntries(
        options: List<String>,
        selectedIndex: Int,
        onSelected: (position: Int, entry: String) -> Unit
    ) {
        val arrayAdapter = ArrayAdapter(
            activity,
            R.layout.item_language_picker,
            options
        )
        // A tap maps the position back into options for the callback. Because the builder is
        // reused, a later setEntries call replaces these items for the next show.
        dialogBuilder.setSingleChoiceItems(arrayAdapter, selectedIndex) { _, position ->
            onSelected.invoke(position, options[position])
        }
    }

    override fun show() {
        dialog = dialogBuilder.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
