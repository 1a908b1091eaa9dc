/*
 * Turns SharedPreferences keys into Kotlin property delegates on a PreferencesHolder, with typed
 * builders for strings, numbers, booleans, enums, Gson-serialised objects, doubles and string
 * maps. Every builder passes a getter, a setter and optionally a clear action to pref, which wraps
 * them in a PreferencesHolder.Property and records it in the holder's properties map under its
 * key. Each write first checks prefs.currentBulkEditor: when a bulk edit is open, the change is
 * queued in that editor and lands when its owner applies it; otherwise the write runs as its own
 * edit. remove and clear then act on recorded properties or on the whole store.
 */
package com.ixvadex.moph.util.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import kotlin.reflect.KProperty

/**
 * Each holder built here gets its own ImprovedSharedPreferences wrapper around source and an empty
 * properties map, which fills as the builders are called on it, so two holders built over the same
 * source do not share a wrapper.
 */
fun PreferencesHolder(source: SharedPreferences): PreferencesHolder {
    return object : PreferencesHolder {
        override val prefs: ImprovedSharedPreferences =
            ImprovedSharedPreferences(source)
        override val properties: MutableMap<String, PreferencesHolder.Property<*>> = mutableMapOf()
    }
}

/**
 * Reads fall back to defaultValue when the key is absent, and orEmpty turns any null result into
 * "". getterExtension transforms the value on every read and setterExtension on every write, so
 * the stored text is the setter's output, not what the caller assigned.
 */
fun PreferencesHolder.stringPref(
    key: String,
    defaultValue: String = "",
    getterExtension: ((String) -> String)? = null,
    setterExtension: ((String) -> String)? = null
) = pref(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, defaultValue).orEmpty().let { getterExtension?.invoke(it) ?: it } },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putString(keyCopy, setterExtension?.invoke(value) ?: value)
            }
        } else editor.putString(keyCopy, setterExtension?.invoke(value) ?: value)
    }}
)

/**
 * Unlike stringPref, the first read of a missing key persists a default, so later reads return
 * that saved value even if defaultValueProvider would now produce a different one.
 */
fun PreferencesHolder.stringPrefWithDefaultSaved(
    key: String,
    defaultValueProvider: () -> String = { "" },
    getterExtension: ((String) -> String)? = null,
    setterExtension: ((String) -> String)? = null
) = pref(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, null).let { value ->
        var valueCopy = value
        // Only an absent key is null here; a stored empty string is kept and returned as is.
        if (valueCopy == null) {
            valueCopy = defaultValueProvider.invoke()
            // The save happens inside a read, so during a bulk edit it is only queued in that
            // editor rather than written on its own.
            prefs.currentBulkEditor.let { editor ->
                if (editor == null) {
                    prefs.edit {
                        putString(keyCopy, setterExtension?.invoke(valueCopy) ?: valueCopy)
                    }
                } else editor.putString(keyCopy, setterExtension?.invoke(valueCopy) ?: valueCopy)
            }
        }
        // The returned value is the provider's raw output passed through getterExtension;
        // setterExtension only shapes what is stored.
        getterExtension?.invoke(valueCopy) ?: valueCopy
    } },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putString(keyCopy, setterExtension?.invoke(value) ?: value)
            }
        } else editor.putString(keyCopy, setterExtension?.invoke(value) ?: value)
    }}
)

fun PreferencesHolder.nullableStringPref(
    key: String,
    defaultValue: String? = null,
    getterExtension: ((String?) -> String?)? = null,
    setterExtension: ((String?) -> String?)? = null
) = pref<String?>(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, defaultValue).let { if (getterExtension != null) getterExtension.invoke(it) else it } },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            // With a standard SharedPreferences editor, putString with a null value removes the
            // key, so assigning null brings back defaultValue on the next read.
            prefs.edit {
                putString(keyCopy, if (setterExtension != null) setterExtension.invoke(value) else value)
            }
        } else { editor.putString(keyCopy, if (setterExtension != null) setterExtension.invoke(value) else value) }
    }}
)

fun PreferencesHolder.booleanPref(
    key: String,
    defaultValue: Boolean = false
) = pref(
    key,
    { prefs, keyCopy -> prefs.getBoolean(keyCopy, defaultValue) },
    {prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putBoolean(keyCopy, value)
            }
        } else editor.putBoolean(keyCopy, value)
    }}
)

fun PreferencesHolder.intPref(
    key: String,
    defaultValue: Int = 0
) = pref(
    key,
    { prefs, keyCopy -> prefs.getInt(keyCopy, defaultValue) },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putInt(keyCopy, value)
            }
        } else editor.putInt(keyCopy, value)
    }
})

fun PreferencesHolder.longPref(
    key: String,
    defaultValue: Long = 0L
) = pref(
    key,
    { prefs, keyCopy -> prefs.getLong(keyCopy, defaultValue) },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putLong(keyCopy, value)
            }
        } else editor.putLong(keyCopy, value)
    }
})

fun PreferencesHolder.floatPref(
    key: String,
    defaultValue: Float = 0f
) = pref(
    key,
    { prefs, keyCopy -> prefs.getFloat(keyCopy, defaultValue) },
    { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
        if (editor == null) {
            prefs.edit {
                putFloat(keyCopy, value)
            }
        } else editor.putFloat(keyCopy, value)
    }
})

/**
 * Stores the constant's name, and the read maps it back with enumValueOf. Only an absent key falls
 * back to defaultValue; a stored string that matches no constant of T, such as after a constant is
 * renamed, makes enumValueOf throw IllegalArgumentException.
 */
inline fun <reified T: Enum<T>> PreferencesHolder.enumPref(
    key: String,
    defaultValue: T
) = pref(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, null)?.let { enumValueOf<T>(it) } ?: defaultValue },
    { prefs, keyCopy, value ->
        prefs.currentBulkEditor.let { editor ->
            if (editor == null) {
                prefs.edit {
                    putString(keyCopy, value.name)
                }
            } else editor.putString(keyCopy, value.name)
        }
    }
)

/**
 * Assigning null writes a null string, which a standard editor treats as removal; the next read
 * then returns defaultValue, which need not be null.
 */
inline fun <reified T: Enum<T>> PreferencesHolder.nullableEnumPref(
    key: String,
    defaultValue: T? = null
) = pref<T?>(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, null)?.let { enumValueOf<T>(it) } ?: defaultValue },
    { prefs, keyCopy, value ->
        prefs.currentBulkEditor.let { editor ->
            if (editor == null) {
                prefs.edit {
                    putString(keyCopy, value?.name)
                }
            } else editor.putString(keyCopy, value?.name)
        }
    }
)

/**
 * There is no default: an absent key or an empty string reads as null, and any other text goes
 * through gson.fromJson for T.
 */
inline fun <reified T: Any> PreferencesHolder.gsonPref(
    key: String,
    gson: Gson
) = pref<T?>(
    key,
    { prefs, keyCopy -> prefs.getString(keyCopy, null)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, T::class.java) } },
    { prefs, keyCopy, value ->
        prefs.currentBulkEditor.let { editor ->
            val stringValue = value?.let { gson.toJson(value, T::class.java) }
            // A null value becomes a null string here, so with a standard editor the key is
            // removed rather than stored.
            if (editor == null) {
                prefs.edit {
                    putString(keyCopy, stringValue)
                }
            } else editor.putString(keyCopy, stringValue)
        }
    }
)

/**
 * The property caches nothing, so every get reads prefs and every set writes through, inside a
 * bulk edit when one is open.
 */
fun <T> PreferencesHolder.pref(
    key: String,
    getter: (ImprovedSharedPreferences, String) -> T,
    setter: (ImprovedSharedPreferences, String, T) -> Unit,
    onClear: (ImprovedSharedPreferences, String) -> Unit = { prefs, _ ->
        prefs.currentBulkEditor.let { editor ->
            if (editor == null) {
                // The default clear removes only the key itself; builders that spread one value
                // over several keys, such as mapPref, pass their own onClear.
                prefs.edit { remove(key) }
            } else editor.remove(key)
        }
    }
): PreferencesHolder.Property<T> {
    val property = object : PreferencesHolder.Property<T>() {
        // getValue and setValue use the prefs of the holder being accessed (thisRef), while clear
        // uses the prefs of the holder that pref was called on.
        override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>) = getter.invoke(thisRef.prefs, key)
        override fun setValue(thisRef: PreferencesHolder, property: KProperty<*>, value: T) = setter.invoke(thisRef.prefs, key, value)
        override fun clear() = onClear.invoke(prefs, key)
    }
    // Registering under key makes the property reachable from remove(key); a second pref with the
    // same key replaces the earlier entry.
    properties[key] = property
    return property
}

/**
 * Because SharedPreferences has no double type, the double's IEEE 754 bit pattern is stored as a
 * long, which round-trips exactly. The default is passed in bit form too, so a missing key decodes
 * back to defaultValue. For 1.5 the stored long is 4609434218613702656.
 */
fun PreferencesHolder.doublePref(key: String, defaultValue: Double = 0.0) =
    pref(
        key = key,
        getter = { prefs, keyCopy -> Double.fromBits(prefs.getLong(keyCopy, defaultValue.toBits())) },
        setter = { prefs, keyCopy, value -> prefs.currentBulkEditor.let { editor ->
            if (editor == null) {
                prefs.edit {
                    putLong(keyCopy, value.toBits())
                }
            } else editor.putLong(keyCopy, value.toBits())
        }}
    )

// The map is stored as "<key>_count" plus indexed "<key>_key_<i>" / "<key>_value_<i>" entries.
fun PreferencesHolder.mapPref(key: String) =
    pref<Map<String, String>>(
        key = key,
        getter = { prefs, keyCopy ->
            val count = prefs.getInt("${keyCopy}_count", 0)
            val map = buildMap<String?, String?> {
                // Each index i contributes one entry; if an indexed key or value is missing, null
                // goes into the map despite the declared Map<String, String> type, hence the
                // unchecked cast. buildMap keeps insertion order, so entries come back in index
                // order: count 2 with key_0="a", value_0="1", key_1="b", value_1="2" gives {a=1,
                // b=2}.
                for (i in 0 until count) {
                    put(prefs.getString("${keyCopy}_key_$i", null), prefs.getString("${keyCopy}_value_$i", null))
                }
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        },
        setter = { prefs, keyCopy, value ->
            // Joins a bulk edit already in progress, otherwise runs its own
            val ownsEditor = prefs.currentBulkEditor == null
            run {
                // Claiming the bulk editor makes every write below go into this one editor, so the
                // count and all entries are applied together by a single apply(); the
                // editor == null branches are never reached here.
                if (ownsEditor) prefs.currentBulkEditor = prefs.edit()
                // oldCount is read from the stored preferences before any write, so it tells how
                // many indexed entries the previous map left behind.
                val oldCount = prefs.getInt("${keyCopy}_count", 0)
                prefs.currentBulkEditor.let { editor ->
                    if (editor == null) {
                        prefs.edit {
                            putInt("${keyCopy}_count", value.size)
                        }
                    } else editor.putInt("${keyCopy}_count", value.size)
                }
                // Inside this lambda, key and value are the map entry's own, shadowing the
                // preference key and the whole map; indices follow the map's iteration order.
                value.entries.forEachIndexed { index, (key, value) ->
                    prefs.currentBulkEditor.let { editor ->
                        if (editor == null) {
                            prefs.edit {
                                putString("${keyCopy}_key_$index", key)
                            }
                        } else editor.putString("${keyCopy}_key_$index", key)
                    }
                    prefs.currentBulkEditor.let { editor ->
                        if (editor == null) {
                            prefs.edit {
                                putString("${keyCopy}_value_$index", value)
                            }
                        } else editor.putString("${keyCopy}_value_$index", value)
                    }
                }
                // Trailing indices from a longer previous map are removed so that no stale entries
                // remain past the new count. For example, an old count of 5 and a new map of 2
                // entries writes count 2 and indices 0 and 1, then removes indices 2 to 4; an
                // empty map removes all five.
                if (value.size < oldCount) {
                    for (i in value.size until oldCount) {
                        prefs.currentBulkEditor.let { editor ->
                            if (editor == null) {
                                prefs.edit { remove("${keyCopy}_key_$i") }
                            } else editor.remove("${keyCopy}_key_$i")
                        }
                        prefs.currentBulkEditor.let { editor ->
                            if (editor == null) {
                                prefs.edit { remove("${keyCopy}_value_$i") }
                            } else editor.remove("${keyCopy}_value_$i")
                        }
                    }
                }
                // Only the caller that opened the editor applies and releases it; when this setter
                // joins an outer bulk edit, that edit's owner applies these writes along with the
                // rest.
                if (ownsEditor) {
                    prefs.currentBulkEditor?.apply()
                    prefs.currentBulkEditor = null
                }
            }
        },
        onClear = { prefs, keyCopy ->
            // Joins a bulk edit already in progress, otherwise runs its own
            val ownsEditor = prefs.currentBulkEditor == null
            run {
                if (ownsEditor) prefs.currentBulkEditor = prefs.edit()
                // The count is read before it is removed, giving the range of indexed entries to
                // delete.
                val oldCount = prefs.getInt("${keyCopy}_count", 0)
                prefs.currentBulkEditor.let { editor ->
                    if (editor == null) {
                        prefs.edit { remove("${keyCopy}_count") }
                    } else editor.remove("${keyCopy}_count")
                }
                for (i in 0 until oldCount) {
                    prefs.currentBulkEditor.let { editor ->
                        if (editor == null) {
                            prefs.edit { remove("${keyCopy}_key_$i") }
                        } else editor.remove("${keyCopy}_key_$i")
                    }
                    prefs.currentBulkEditor.let { editor ->
                        if (editor == null) {
                            prefs.edit { remove("${keyCopy}_value_$i") }
                        } else editor.remove("${keyCopy}_value_$i")
                    }
                }
                if (ownsEditor) {
                    prefs.currentBulkEditor?.apply()
                    prefs.currentBulkEditor = null
                }
            }
        }
    )

/**
 * Only keys registered through pref on this holder are known; for any other key this returns null
 * and changes nothing. For a mapPref key, the count and every indexed entry are removed together.
 */
fun PreferencesHolder.remove(key: String) = properties[key]?.clear()

/**
 * Wipes the whole store, including keys never registered here. properties stays filled, so the
 * delegates keep working and fall back to their defaults. Within a bulk edit, a standard editor
 * performs clear before its other changes regardless of call order, so puts queued in the same
 * edit survive.
 */
fun PreferencesHolder.clear() = prefs.currentBulkEditor.let { editor ->
    if (editor == null) {
        prefs.edit { clear() }
    } else editor.clear()
}
