package com.ixvadex.moph.notification.firebase_messaging.firebase_messaging_ext

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Helper class for subscribing to a FirebaseMessaging topic
 */
class FMSubscribeHelper {
    private var onSuccess: (() -> Unit)? = null
    private var onFailure: ((Exception?) -> Unit)? = null

    /**
     * subscribe to a FirebaseMessaging topic with the [value] parameter
     * @param value the FirebaseMessaging topic to subscribe to
     */
    fun subscribeTopic(value: String) {
        // Callbacks are read when the task completes. If one is unset, that outcome is dropped
        // silently.
        FirebaseMessaging.getInstance()
            .subscribeToTopic(value)
            .addOnCompleteListener {
                if (it.isSuccessful) onSuccess?.invoke()
                else onFailure?.invoke(it.exception)
            }
    }

    // DSL setters for the callbacks
    fun FMSubscribeHelper.onSuccess(value: () -> Unit) {
        onSuccess = value
    }

    fun FMSubscribeHelper.onFailure(value: (Exception?) -> Unit) {
        onFailure = value
    }
}
