/*
 * Passes one score via the "score" extra; reading gives -1 if no score, or a null one, was stored.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __CustodyListActivity__Args(private val intent: Intent) {

    val score: Int?
        get() = intent.getIntExtra("score", -1)

    fun setArgs(score: Int?) {
        intent.putExtra("score", score)
    }
}
