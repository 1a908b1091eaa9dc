package com.ixvadex.moph.notification.firebase_messaging.firebase_messaging_ext

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Helper class for unsubscribing from a FirebaseMessaging topic
 */
class FMUnsubscribeHelper {
    private var onSuccess: (() -> Unit)? = null
    private var onFailure: ((Exception?) -> Unit)? = null

    /**
     * unsubscribe from a FirebaseMessaging topic with the [value] parameter
     * @param value the FirebaseMessaging topic to unsubscribe from
     */
    fun unsubscribeTopic(value: String) {
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(value)
            .addOnCompleteListener {
                if (it.isSuccessful) onSuccess?.invoke()
                else onFailure?.invoke(it.exception)
            }
    }

    // DSL setters for the callbacks
    fun FMUnsubscribeHelper.onSuccess(value: () -> Unit) {
        onSuccess = value
    }

    fun FMUnsubscribeHelper.onFailure(value: (Exception?) -> Unit) {
        onFailure = value
    }
}
