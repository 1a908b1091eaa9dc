/*
 * Stores one type string in the "type" extra; reading it returns null when unset.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __StaticPagesActivity__Args(private val intent: Intent) {

    val type: String?
        get() = intent.getStringExtra("type")

    fun setArgs(type: String?) {
        intent.putExtra("type", type)
    }
}
