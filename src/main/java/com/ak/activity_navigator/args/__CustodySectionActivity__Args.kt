/*
 * Stores a single id string under the "id" extra; the getter returns null if none was written.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __CustodySectionActivity__Args(private val intent: Intent) {

    val id: String?
        get() = intent.getStringExtra("id")

    fun setArgs(id: String?) {
        intent.putExtra("id", id)
    }
}
