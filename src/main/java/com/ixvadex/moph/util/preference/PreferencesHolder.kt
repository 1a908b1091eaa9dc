/*
 * Gives a holder its ImprovedSharedPreferences and a map of named delegate properties, each able
 * to clear its stored value.
 */
package com.ixvadex.moph.util.preference

import kotlin.properties.ReadWriteProperty

interface PreferencesHolder {
    val prefs: ImprovedSharedPreferences

    val properties: MutableMap<String, Property<*>>

    /**
     * base property that manages clearing the preference
     */
    abstract class Property<T> : ReadWriteProperty<PreferencesHolder, T> {
        abstract fun clear()
    }
}
