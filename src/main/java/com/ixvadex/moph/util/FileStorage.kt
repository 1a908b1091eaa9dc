/*
 * Stores and reads Gson-serialized JSON in the app's private files directory, with one file per
 * name. Reads stream a file through Gson into the requested Type. Writes replace the whole file,
 * either from an object with an explicit Type or from a ready JsonElement.
 */
package com.ixvadex.moph.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileStorage @Inject constructor(
        @ApplicationContext private val context: Context,
        private val gson: Gson
) {

    fun <T> get(name: String, type: Type): T {
        // openFileInput throws FileNotFoundException when nothing has been written under this name
        // yet.
        val inputStream = getInputStream(name)
        return BufferedReader(inputStream.reader()).use { gson.fromJson(it, type) }
    }

    fun <T> set(name: String, type: Type, obj: T) {
        getOutputStream(name).writer().buffered().use {
            gson.toJson(obj, type, it)
            it.flush()
        }
    }

    fun set(name: String, obj: JsonElement) {
        getOutputStream(name).writer().buffered().use {
            gson.toJson(obj, it)
            it.flush()
        }
    }

    private fun getInputStream(name: String) = context.openFileInput(name)

    private fun getOutputStream(name: String) = context.openFileOutput(name, Context.MODE_PRIVATE)

}
