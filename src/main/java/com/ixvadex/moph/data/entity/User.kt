/*
 * Stores a user's name, email and phone number, and persists at most one User in the preferences
 * of a PreferencesHolder. Save and clear ignore the key argument and use fixed names: "has_user"
 * as a presence flag, plus "user_a", "user_b" and "user_c" for the fields. Get rebuilds a User
 * only while that flag is true. Save and clear share the holder's currentBulkEditor, joining an
 * edit already open or opening, applying and resetting their own.
 */
package com.ixvadex.moph.data.entity

import android.content.SharedPreferences
import com.google.gson.annotations.SerializedName
import com.ixvadex.moph.util.preference.PreferencesHolder
import com.ixvadex.moph.util.preference.PreferencesHolderItem

/**
 * Gson maps these fields to the short JSON names a, b and c.
 */
class User(
    @SerializedName("a")
    val name: String,
    @SerializedName("b")
    val email: String,
    @SerializedName("c")
    val phoneNumber: String
) {

    /**
     * The companion is the preferences adapter, so User itself can be passed wherever a
     * PreferencesHolderItem<User?> is expected.
     */
    companion object : PreferencesHolderItem<User?> {

        override fun PreferencesHolder.save(
            key: String,
            item: User?
        ) {
            val preferences = prefs
            // Joins a bulk edit already in progress, otherwise runs its own
            val ownsEditor = preferences.currentBulkEditor == null
            run {
                if (ownsEditor) preferences.currentBulkEditor = preferences.edit()
                val editor: SharedPreferences.Editor = preferences.currentBulkEditor!!
                if (item != null) {
                    editor.putBoolean("has_user", true)
                    editor.putString("user_a", item.name)
                    editor.putString("user_b", item.email)
                    editor.putString("user_c", item.phoneNumber)
                } else {
                    // A null item keeps the flag as false instead of removing it; get reads both
                    // as no user.
                    editor.putBoolean("has_user", false)
                    editor.remove("user_a")
                    editor.remove("user_b")
                    editor.remove("user_c")
                }
                // Only the call that opened the editor applies it and frees the shared slot; a
                // joined bulk edit is left for its opener to apply.
                if (ownsEditor) {
                    preferences.currentBulkEditor?.apply()
                    preferences.currentBulkEditor = null
                }
            }
        }

        override fun PreferencesHolder.get(key: String): User? {
            // A missing flag counts as false; missing field strings come back as empty strings,
            // not null.
            return if (prefs.getBoolean("has_user", false))
                User(
                    prefs.getString("user_a", "").orEmpty(),
                    prefs.getString("user_b", "").orEmpty(),
                    prefs.getString("user_c", "").orEmpty()
                )
            else
                null
        }

        override fun PreferencesHolder.clear(key: String) {
            val preferences = prefs
            // Joins a bulk edit already in progress, otherwise runs its own
            val ownsEditor = preferences.currentBulkEditor == null
            run {
                if (ownsEditor) preferences.currentBulkEditor = preferences.edit()
                val editor: SharedPreferences.Editor = preferences.currentBulkEditor!!
                editor.remove("has_user")
                editor.remove("user_a")
                editor.remove("user_b")
                editor.remove("user_c")
                // Same ownership rule as save, so a clear inside a bulk edit is applied with the
                // rest of it.
                if (ownsEditor) {
                    preferences.currentBulkEditor?.apply()
                    preferences.currentBulkEditor = null
                }
            }
        }
    }

}
