/*
 * Wraps a SharedPreferences, forwarding every read, listener call and edit() to source, and adds a
 * bulk-edit mode in which one shared editor, held in currentBulkEditor, collects writes so they
 * are applied together.
 */
package com.ixvadex.moph.util.preference

import android.content.SharedPreferences

class ImprovedSharedPreferences(
        val source: SharedPreferences
) : SharedPreferences {

    @Volatile
    var currentBulkEditor: SharedPreferences.Editor? = null

    inline fun bulkEdit(block: ImprovedSharedPreferences.(SharedPreferences.Editor) -> Unit) {
        // A nested call made while a bulk edit is active returns at once, and its block is not
        // run.
        if (currentBulkEditor != null) return

        currentBulkEditor = edit()
        try {
            block(currentBulkEditor!!)
            // Reached only if block returns normally; if it throws, the finally still clears the
            // editor and its pending changes are never applied.
            currentBulkEditor?.apply()
        } finally {
            currentBulkEditor = null
        }
    }

    override fun contains(key: String?) = source.contains(key)

    override fun edit() = source.edit()

    override fun getAll(): MutableMap<String, *>? = source.all

    override fun getBoolean(key: String?, defValue: Boolean) = source.getBoolean(key, defValue)

    override fun getFloat(key: String?, defValue: Float) = source.getFloat(key, defValue)

    override fun getInt(key: String?, defValue: Int) = source.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long) = source.getLong(key, defValue)

    override fun getString(key: String?, defValue: String?) = source.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?) =
            source.getStringSet(key, defValues)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        source.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        source.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
