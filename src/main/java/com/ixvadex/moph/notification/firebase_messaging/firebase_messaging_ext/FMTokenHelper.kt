/*
 * Requests the current FCM registration token when the helper is constructed. It passes the token
 * to the success callback, or the task's exception to the failure callback. Callbacks are read at
 * completion time, so setting them in the apply block right after construction is enough, as
 * getFCMToken does.
 */
package com.ixvadex.moph.notification.firebase_messaging.firebase_messaging_ext

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Helper class for get FCM Token
 */
class FMTokenHelper {
    private var onSuccess: ((String) -> Unit)? = null
    private var onFailure: ((Exception?) -> Unit)? = null

    init {
        requestFCMToken()
    }

    /**
     * Request FCM Token
     */
    private fun requestFCMToken(){
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener {task ->
                if(task.isSuccessful) onSuccess?.invoke(task.result)
                else onFailure?.invoke(task.exception)
            }
    }

    // DSL setters for the callbacks
    fun FMTokenHelper.onSuccess(value: (String) -> Unit) {
        onSuccess = value
    }

    fun FMTokenHelper.onFailure(value: (Exception?) -> Unit) {
        onFailure = value
    }
}
