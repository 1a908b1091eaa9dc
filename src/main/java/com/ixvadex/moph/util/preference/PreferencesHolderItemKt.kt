/*
 * Adapts a PreferencesHolderItem, whose operations are extensions on PreferencesHolder, into a
 * property delegate: prefItem hands pref getter, setter and clear lambdas that call the item with
 * this holder in scope.
 */
@file:JvmName("PreferencesHolderItemKt")

package com.ixvadex.moph.util.preference

private fun <T> PreferencesHolderItem<T>.save(holder: PreferencesHolder, key: String, value: T) {
    with(holder) { save(key, value) }
}

private fun <T> PreferencesHolderItem<T>.get(holder: PreferencesHolder, key: String): T = with(holder) { get(key) }

private fun <T> PreferencesHolderItem<T>.clear(holder: PreferencesHolder, key: String) {
    with(holder) { clear(key) }
}

fun <T> PreferencesHolder.prefItem(
        item: PreferencesHolderItem<T>,
        key: String
) = pref(key, getter = { _, _ -> item.get(this@prefItem, key) }, setter = { _, key, value ->
    item.save(this@prefItem, key, value)
}, onClear = { _, _ ->
    item.clear(this@prefItem, key)
})
