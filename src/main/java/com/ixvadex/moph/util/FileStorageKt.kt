/*
 * Reified wrappers build a TypeToken, so generic types such as List<String> keep their element
 * type for Gson.
 */
@file:JvmName("FileStorageKt")

package com.ixvadex.moph.util

import com.google.gson.reflect.TypeToken

inline fun <reified T> FileStorage.get(name: String): T? {
    val type = object : TypeToken<T>() {}.type
    return get<T>(name, type)
}

inline fun <reified T> FileStorage.set(name: String, obj: T) {
    val type = object : TypeToken<T>() {}.type
    set(name, type, obj)
}
