/*
 * Typed getters and setters for Intent extras. They smooth over the API 33 change to Parcelable
 * reads and give fixed fallback values for missing primitives. Each setter returns the Intent, so
 * calls can be chained.
 */
package com.ixvadex.moph.ak_lib.system_utils.intent_ext

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> List<T>.toArrayList(): ArrayList<T> {
    // Reuse the list when it already is an ArrayList, otherwise copy it
    return this as? ArrayList<T> ?: ArrayList(this)
}

inline fun <reified T : Parcelable> Intent.getParcelable(name: String): T? {
    // On API 33 and higher the class-checked overload is used. Older versions fall back to the
    // untyped call, with T supplied by reification.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(name, T::class.java)
    else getParcelableExtra(name)
}

inline fun <reified T : Parcelable> Intent.getParcelableList(name: String): List<T>? {
    // Any exception during the read is logged through Timber and turned into null. A missing key
    // and a failed read therefore look the same to the caller.
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayListExtra(name, T::class.java)?.toArrayList()
        else getParcelableArrayListExtra<T>(name)?.toList()?.toArrayList()
    } catch (e: Exception) {
        Timber.e(e.message)
        null
    }
}

fun Intent.getString(key: String): String? {
    return getStringExtra(key)
}

fun Intent.setString(key: String, value: String?): Intent {
    return putExtra(key, value)
}

fun Intent.getBoolean(key: String): Boolean {
    return getBooleanExtra(key, false) //Return Default false
}

fun Intent.setBoolean(key: String, value: Boolean?): Intent {
    return putExtra(key, value)
}

fun Intent.getInt(key: String): Int {
    return getIntExtra(key, -1) //Return Default -1
}

fun Intent.setInt(key: String, value: Int?): Intent {
    return putExtra(key, value)
}

fun Intent.getLong(key: String): Long {
    return getLongExtra(key, -1) //Return Default -1
}

fun Intent.setLong(key: String, value: Long?): Intent {
    return putExtra(key, value)
}

fun Intent.getDouble(key: String): Double {
    return getDoubleExtra(key, -1.0) //Return Default -1.0
}

fun Intent.setDouble(key: String, value: Double?): Intent {
    return putExtra(key, value)
}

fun Intent.getFloat(key: String): Float {
    // Returns -1f when the key is missing, which cannot be told apart from a stored -1f.
    return getFloatExtra(key, -1f)
}

fun Intent.setFloat(key: String, value: Float?): Intent {
    return putExtra(key, value)
}
