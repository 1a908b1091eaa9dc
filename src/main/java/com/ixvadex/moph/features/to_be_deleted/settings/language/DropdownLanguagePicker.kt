/*
 * Shows the language options in a settings popup window anchored to a view, handing the list,
 * selection and click handling to that window. setEntries fills the popup, and show places it
 * using the anchor, the container and a margin.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.language

import android.view.View
import com.ixvadex.moph.features.to_be_deleted.settings.menu.SettingsMenuPopupWindow

class DropdownLanguagePicker(
    private val anchor: View,
    private val container: View,
    private val extraMarginProvider: () -> Int
) : LanguagePicker() {

    internal val languagePopupWindow: SettingsMenuPopupWindow =
        SettingsMenuPopupWindow(container.context)

    override fun setEntries(
        options: List<String>,
        selectedIndex: Int,
        onSelected: (position: Int, entry: String) -> Unit
    ) {
        languagePopupWindow.entries = options
        languagePopupWindow.setSelectedIndex(selectedIndex)
        // The entry text is read back from the popup's own entries rather than from options.
        languagePopupWindow.setOnItemClickListener { position ->
            onSelected.invoke(position, languagePopupWindow.entries[position].toString())
        }
    }

    override fun show() {
        // The margin is computed on every show, so a changed value takes effect the next time the
        // popup opens.
        languagePopupWindow.show(
            anchor,
            container,
            extraMarginProvider.invoke()
        )
    }

    override fun dismiss() {
        languagePopupWindow.dismiss()
    }
}
