/*
 * Carries transactionId and idNumber as two string extras written together by setArgs; each getter
 * returns null for a value that was not stored.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __VerifyMedTrackActivity__Args(private val intent: Intent) {

    val transactionId: String?
        get() = intent.getStringExtra("transactionId")

    val idNumber: String?
        get() = intent.getStringExtra("idNumber")

    fun setArgs(transactionId: String?, idNumber: String?) {
        intent.putExtra("transactionId", transactionId)
        intent.putExtra("idNumber", idNumber)
    }
}
