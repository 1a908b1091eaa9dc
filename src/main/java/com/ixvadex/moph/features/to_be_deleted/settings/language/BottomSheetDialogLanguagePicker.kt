/*
 * Shows the language options as a single-choice list inside a bottom sheet. setEntries only stores
 * the options, the preselected index and the callback, and show reads them to build a fresh
 * dialog, so setEntries must come first. dismiss closes whichever dialog show stored last.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.language

import android.app.Activity
import android.app.Dialog
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvadex.moph.R

class BottomSheetDialogLanguagePicker(
    private val activity: Activity
) : LanguagePicker() {

    private var dialog: Dialog? = null
    private var entries = listOf<String>()
    /**
     * Stays minus one until setEntries supplies a real index.
     */
    private var selectedIndex: Int = -1
    private var onSelected: (position: Int, entry: String) -> Unit = { _, _ -> }

    override fun setEntries(
        options: List<String>,
        selectedIndex: Int,
        onSelected: (position: Int, entry: String) -> Unit
    ) {
        this.entries = options
        this.selectedIndex = selectedIndex
        this.onSelected = onSelected
    }

    override fun show() {
        val dialog = BottomSheetDialog(activity)
        // The list checks and scrolls to the stored index, and a tap passes the tapped position
        // and its text to the callback. Nothing here closes the sheet, so it stays open until
        // dismiss is called.
        val listView = ListView(dialog.context).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter =
                ArrayAdapter(context, R.layout.item_language_picker, entries)
            setItemChecked(selectedIndex, true)
            setSelection(selectedIndex)
            onItemClickListener =
                AdapterView.OnItemClickListener { _, _, selectedPosition, _ ->
                    onSelected(selectedPosition, entries[selectedPosition])
                }
        }
        dialog.setContentView(listView)
        dialog.show()
        // Kept so dismiss can close it; a later show overwrites this reference with the new
        // dialog.
        this.dialog = dialog
    }

    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
