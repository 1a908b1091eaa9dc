/*
 * Collects a picker's items, title, texts, colors and click handler inside a builder lambda, and
 * the extension functions in BottomSheetPickerDsl then copy them onto a BottomSheetPicker. Because
 * of the DslMarker annotation, a nested block cannot implicitly call members of an outer config.
 */
package com.ixvadex.moph.ui.picker

import android.content.Context
import androidx.annotation.ColorInt
import com.ixvadex.moph.R

object BottomSheetPickerBuilder {

    @BottomSheetPickerDsl
    class GenericPickerConfig<T>(val items: List<T>) {

        var title: CharSequence? = null
        var isSearchable: Boolean = true
        /**
         * Defaults to toString, and items without text always match the search.
         */
        var textProvider: (T?) -> CharSequence? = { it?.toString() }
        var onItemClick: (T) -> Unit = {}

        fun provideItemText(textProvider: (T?) -> CharSequence?) {
            this.textProvider = textProvider
        }

        fun onItemClick(onItemClick: (T) -> Unit) {
            this.onItemClick = onItemClick
        }
    }

    @BottomSheetPickerDsl
    class MenuPickerConfig {
        /**
         * Menus default to no search field, unlike the generic picker.
         */
        var isSearchable: Boolean = false
        var textColorProvider: ((Int, CharSequence?) -> Int?)? = null
        var onItemClick: (Int, CharSequence) -> Unit = { _, _ -> }

        /**
         * Each entry pairs the text with an optional fixed color; entries keep the order they were
         * added, and that order becomes their menu position.
         */
        internal var items: MutableList<Pair<CharSequence, Int?>> = mutableListOf()

        fun addItem(item: CharSequence) {
            items.add(item to null)
        }

        fun addItem(item: CharSequence, @ColorInt color: Int) {
            items.add(item to color)
        }

        /**
         * Fixed colors given here take precedence over any textColorProvider when the menu is
         * built.
         */
        fun addDefault2ButtonMenu(context: Context, item1: CharSequence, item2: CharSequence) {
            addItem(item1, context.getColor(R.color.colorPrimary))
            addItem(item2, context.getColor(R.color.redError))
        }

        fun addDefault3ButtonMenu(context: Context, item1: CharSequence, item2: CharSequence, item3: CharSequence) {
            addItem(item1, context.getColor(R.color.colorPrimary))
            addItem(item2, context.getColor(R.color.redError))
            addItem(item3, context.getColor(R.color.textBlack))
        }

        /**
         * Used only for rows added without a fixed color.
         */
        fun provideItemTextColor(textColorProvider: (Int, CharSequence?) -> Int) {
            this.textColorProvider = textColorProvider
        }

        fun onItemClick(onItemClick: (position: Int, item: CharSequence) -> Unit) {
            this.onItemClick = onItemClick
        }
    }
}
