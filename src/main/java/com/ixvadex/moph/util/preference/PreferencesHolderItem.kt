package com.ixvadex.moph.util.preference

/**
 * provides get, save, and clear functionality.
 */
interface PreferencesHolderItem<T> {
    /**
     * Extensions on PreferencesHolder, so implementations reach its prefs directly.
     */
    fun PreferencesHolder.save(key: String, item: T)
    fun PreferencesHolder.get(key: String): T
    fun PreferencesHolder.clear(key: String)
}
