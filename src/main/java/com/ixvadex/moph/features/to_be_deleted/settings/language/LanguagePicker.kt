/*
 * Defines the shared contract for language pickers: set the entries and selection callback, then
 * show, then dismiss.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.language

abstract class LanguagePicker {
    abstract fun setEntries(
        options: List<String>, selectedIndex: Int,
        onSelected: (position: Int, entry: String) -> Unit
    )

    abstract fun show()

    abstract fun dismiss()
}
