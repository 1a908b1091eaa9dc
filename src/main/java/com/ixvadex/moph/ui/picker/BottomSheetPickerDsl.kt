/*
 * Extension functions that run a config lambda and then copy the result onto a BottomSheetPicker,
 * setAsGenericPicker with a generic adapter and setAsMenu with a menu adapter. Both must run
 * before show, which reads the picker's properties.
 */
package com.ixvadex.moph.ui.picker

@DslMarker
annotation class BottomSheetPickerDsl

fun <T> BottomSheetPicker.setAsGenericPicker(
    items: List<T>,
    setup: BottomSheetPickerBuilder.GenericPickerConfig<T>.() -> Unit
) {
    val config = BottomSheetPickerBuilder.GenericPickerConfig(items)
    setup(config)
    
    this.title = config.title
    this.isSearchable = config.isSearchable
    this.adapter = BottomSheetPicker.genericAdapter(
        items = items,
        textProvider = config.textProvider,
        onItemClick = config.onItemClick
    )
}

fun BottomSheetPicker.setAsMenu(
    setup: BottomSheetPickerBuilder.MenuPickerConfig.() -> Unit
) {
    val config = BottomSheetPickerBuilder.MenuPickerConfig()
    setup(config)
    
    // An empty title keeps the title view visible but blank, since show hides it only for null.
    this.title = ""
    this.isSearchable = config.isSearchable
    
    // Splits the pairs into parallel lists that share a position index.
    val titles = ArrayList<CharSequence>()
    val colors = ArrayList<Int?>()
    config.items.forEach { 
        titles.add(it.first)
        colors.add(it.second)
    }
    
    // Row color comes first from the fixed color given to addItem, then from textColorProvider,
    // and if both are null menuAdapter falls back to colorPrimary. With addItem(Delete, red) and
    // addItem(Cancel) and no provider, Delete is red and Cancel is colorPrimary.
    this.adapter = BottomSheetPicker.menuAdapter(
        titles,
        { index, text ->
            colors[index] ?: config.textColorProvider?.invoke(index, text)
        },
        config.onItemClick
    )
}
