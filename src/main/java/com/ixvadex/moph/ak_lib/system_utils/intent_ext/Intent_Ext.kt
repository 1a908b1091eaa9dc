/*
 * Writes Parcelable extras and reads extras straight from an Activity's launching intent. The
 * Activity getters call the Intent versions, so they use the same fallbacks: false, -1, -1.0 and
 * -1f. The list and single Parcelable getters repeat the API 33 version split. A list is converted
 * to an ArrayList before it is stored.
 */
package com.ixvadex.moph.ak_lib.system_utils.intent_ext

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import timber.log.Timber

fun <T : Parcelable> Intent.setParcelableList(name: String, parcelableList: List<T>?) {
    // putParcelableArrayListExtra takes an ArrayList, so a list that is already one is reused and
    // any other list is copied. A null list stores null.
    putParcelableArrayListExtra(name, parcelableList?.toArrayList())
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> Activity.getParcelableList(name: String): List<T>? {
    val intent = this.intent
    // A failed read is logged and returns null, the same result as an absent key.
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(name, T::class.java)?.toArrayList()
        else intent.getParcelableArrayListExtra<T>(name)?.toList()?.toArrayList()
    } catch (e: Exception) {
        Timber.e(e.message)
        null
    }
}

fun <T : Parcelable> Intent.setParcelable(name: String, parcelable: T?) {
    putExtra(name, parcelable)
}

inline fun <reified T : Parcelable> Activity.getParcelable(name: String): T? {
    val intent = this.intent
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(name, T::class.java)
    else intent.getParcelableExtra(name)
}

/**
 * This takes a String key, so it does not clash with Context.getString, which takes an Int
 * resource id.
 */
fun Activity.getString(key: String): String? {
    val intent = this.intent
    return intent.getString(key)
}

fun Activity.getBoolean(key: String): Boolean {
    val intent = this.intent
    return intent.getBoolean(key)
}

fun Activity.getInt(key: String): Int {
    val intent = this.intent
    return intent.getInt(key)
}

fun Activity.getLong(key: String): Long {
    val intent = this.intent
    return intent.getLong(key)
}

fun Activity.getDouble(key: String): Double {
    val intent = this.intent
    return intent.getDouble(key)
}

fun Activity.getFloat(key: String): Float {
    val intent = this.intent
    return intent.getFloat(key)
}
