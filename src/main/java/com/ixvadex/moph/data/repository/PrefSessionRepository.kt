/*
 * Keeps session state in SharedPreferences through delegated properties, so each property read or
 * write goes to its own preference key. The access token and the saved username and password pass
 * through the injected encryptor together with the stored iv. The user goes through Gson, and the
 * other strings and flags are stored as they are. Both session methods collect their writes under
 * one editor held in prefs.currentBulkEditor, then reset it to null.
 */
package com.ixvadex.moph.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.ixvadex.moph.data.entity.User
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.util.preference.*
import com.ixvadex.moph.util.security.encrypt.StringToStringEncryptor
import com.ixvadex.moph.util.security.encrypt.decryptWith
import com.ixvadex.moph.util.security.encrypt.encryptWith
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

internal const val KEY_ACCESS_TOKEN = "access_token"
private const val KEY_SAVED_USERNAME = "pref_u123"
private const val KEY_SAVED_PASSWORD = "pref_p123"
private const val KEY_SAVED_IV = "zzba"

@Singleton
class PrefSessionRepository @Inject constructor(
    prefs: SharedPreferences,
    gson: Gson,
    private val encryptor: StringToStringEncryptor
) : SessionRepository, PreferencesHolder by PreferencesHolder(prefs) {

    /**
     * Not backed by a preference, so it exists only in memory on this single instance and is lost
     * when the process ends.
     */
    override var tempIv: String? = null

    override var iv: String by stringPref(
        KEY_SAVED_IV,
        "",
    )

    /**
     * Both lambdas read iv each time they run, so the token is handled with whatever iv is stored
     * at that moment.
     */
    override var accessToken: String by stringPref(
        KEY_ACCESS_TOKEN,
        "",
        { string -> decryptWith(string, encryptor, iv) },
        { string -> encryptWith(string, encryptor, iv) }
    )

    override var user: User? by gsonPref<User>("pref_user", gson)

    override var hotlinePhoneNumber: String by stringPref(
        "hotlinePhoneNumber",
        ""
    )
    override var hotlinePhoneNumber2: String by stringPref(
        "hotlinePhoneNumber2",
        ""
    )
    override var medTrackMessage: String by stringPref(
        "medTrackMessage",
        ""
    )

    // Generates and saves a random UUID the first time it is read
    override val deviceId: String by stringPrefWithDefaultSaved("pref_device_id", { UUID.randomUUID().toString() })

    override var hasRefusedNotificationsPermission: Boolean by booleanPref(
        "has_refused_notifications_permission",
        false
    )

    override var isNotificationEnable: Boolean by booleanPref(
        "isNotificationEnable",
        false
    )

    override var isBiometricsEnabled: Boolean by booleanPref("biometrics_enabled", false)
    override var shouldShowOnboarding: Boolean by booleanPref("shouldShowOnboarding", true)

    /**
     * Clears only the token and the user, leaving the saved credentials, flags and deviceId in
     * place; if a bulk editor is already set, it writes nothing at all.
     */
    override fun invalidateSession() {
        // Collect the writes in one editor and apply them together
        if (prefs.currentBulkEditor == null) {
            prefs.currentBulkEditor = prefs.edit()
            accessToken = ""
            user = null
            prefs.currentBulkEditor?.apply()
            prefs.currentBulkEditor = null
        }
    }

    /**
     * Also clears the biometrics flag and the saved credentials, but keeps iv, deviceId and the
     * remaining preferences.
     */
    override fun clearSession() {
        // Collect the writes in one editor and apply them together
        if (prefs.currentBulkEditor == null) {
            prefs.currentBulkEditor = prefs.edit()
            accessToken = ""
            user = null
            isBiometricsEnabled = false
            savedUsername = ""
            savedPassword = ""
            prefs.currentBulkEditor?.apply()
            prefs.currentBulkEditor = null
        }
    }

    /**
     * An empty or whitespace-only token, as left by either session method, counts as logged out.
     */
    override val isLoggedIn: Boolean
        get() = accessToken.isNotBlank()
    override var savedUsername: String by stringPref(
        KEY_SAVED_USERNAME,
        "",
        { string -> decryptWith(string, encryptor, iv) },
        { string -> encryptWith(string, encryptor, iv) }
    )
    override var savedPassword: String
        by stringPref(
            KEY_SAVED_PASSWORD,
            "",
            { string -> decryptWith(string, encryptor, iv) },
            { string -> encryptWith(string, encryptor, iv) }
        )
}
