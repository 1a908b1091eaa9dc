/*
 * Carries one id string through the "id" Intent extra; reading it returns null when it is unset.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __CustodyAdvancedDetailsActivity__Args(private val intent: Intent) {

    val id: String?
        get() = intent.getStringExtra("id")

    fun setArgs(id: String?) {
        intent.putExtra("id", id)
    }
}
