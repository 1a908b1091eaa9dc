/*
 * Deletes the current FCM registration token as soon as a helper is constructed and reports the
 * outcome through optional callbacks. The callbacks are read only when the task completes, so
 * those set right after construction are the ones invoked, as in deleteFCMToken in
 * FMInterface_Ext. Unset callbacks are skipped.
 */
package com.ixvadex.moph.notification.firebase_messaging.firebase_messaging_ext

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Helper class for delete FCM Token
 */
class FMDeleteTokenHelper {
    private var onSuccess: (() -> Unit)? = null
    private var onFailure: ((Exception?) -> Unit)? = null

    init {
        deleteFCMToken()
    }

    /**
     * Delete the FCM Token
     */
    private fun deleteFCMToken() {
        FirebaseMessaging.getInstance()
            .deleteToken()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) onSuccess?.invoke()
                else onFailure?.invoke(task.exception)
            }
    }

    // DSL setters for the callbacks
    fun FMDeleteTokenHelper.onSuccess(value: () -> Unit) {
        onSuccess = value
    }

    fun FMDeleteTokenHelper.onFailure(value: (Exception?) -> Unit) {
        onFailure = value
    }
}
