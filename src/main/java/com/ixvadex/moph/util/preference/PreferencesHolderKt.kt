/*
 * Lets holders batch writes: bulkEdit delegates to prefs, and edit writes into the active bulk
 * editor when there is one, otherwise into a new editor applied at once.
 */
@file:JvmName("PreferencesHolderKt")

package com.ixvadex.moph.util.preference

import android.content.SharedPreferences

inline fun PreferencesHolder.bulkEdit(block: ImprovedSharedPreferences.(SharedPreferences.Editor) -> Unit) {
    prefs.bulkEdit(block)
}

internal inline fun ImprovedSharedPreferences.edit(block: (SharedPreferences.Editor) -> Unit) {
    if (currentBulkEditor == null) {
        this.edit().apply {
            block(this)
        }.apply()
    } else {
        currentBulkEditor?.apply {
            block(this)
        }
    }
}
