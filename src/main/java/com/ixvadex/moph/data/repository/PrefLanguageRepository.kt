/*
 * Keeps the chosen app language in SharedPreferences through the PreferencesHolder delegate. An
 * absent "pref_language" key marks the device language as in use, and useDeviceLanguage returns to
 * that state.
 */
package com.ixvadex.moph.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixvadex.moph.data.repository.domain.LanguageRepository
import com.ixvadex.moph.util.preference.PreferencesHolder
import com.ixvadex.moph.util.preference.stringPref
import dagger.Reusable
import javax.inject.Inject

@Reusable
class PrefLanguageRepository @Inject constructor(
    prefs: SharedPreferences
) : LanguageRepository,
    PreferencesHolder by PreferencesHolder(prefs) {

    override var language by stringPref("pref_language", "ar")

    /**
     * This checks only whether the key exists, not its value, so any stored language, "ar"
     * included, counts as an explicit choice.
     */
    override val usingDeviceLanguage: Boolean
        get() = !prefs.contains("pref_language")


    override var wasDefaultLanguageSetByApp: Boolean
        get() = prefs.getBoolean("pref_language_set", false)
        set(value) {
            // commit = true writes synchronously rather than in the background, so the flag is on
            // disk when the setter returns.
            prefs.edit(commit = true) { putBoolean("pref_language_set", value) }
        }

    override fun useDeviceLanguage() {
        properties["pref_language"]?.clear()
    }
}
