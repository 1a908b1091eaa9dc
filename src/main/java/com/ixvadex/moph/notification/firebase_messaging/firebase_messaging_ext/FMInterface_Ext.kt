/*
 * Wraps the Firebase Messaging helpers in builder functions whose block sets the callbacks.
 * enableFMNotification subscribes to each topic and then requests the token, which it passes to
 * onToken. disableFMNotification unsubscribes from each topic and then deletes the token. These
 * operations finish asynchronously and independently of each other, and their failures are
 * ignored.
 */
package com.ixvadex.moph.notification.firebase_messaging.firebase_messaging_ext

/**
 * The block runs before subscribeTopic, so the callbacks are in place when the request starts. The
 * token and delete helpers start their work in their constructors instead.
 */
inline fun subscribeToTopic(topic: String, block:(FMSubscribeHelper.() -> Unit)): FMSubscribeHelper =
    FMSubscribeHelper().apply { block() }.apply { subscribeTopic(topic) }

inline fun unsubscribeFromTopic(topic: String, block:(FMUnsubscribeHelper.() -> Unit)): FMUnsubscribeHelper =
    FMUnsubscribeHelper().apply { block() }.apply { unsubscribeTopic(topic) }

inline fun getFCMToken(block: (FMTokenHelper.() -> Unit)): FMTokenHelper =
    FMTokenHelper().apply { block() }

inline fun deleteFCMToken(block: (FMDeleteTokenHelper.() -> Unit)): FMDeleteTokenHelper =
    FMDeleteTokenHelper().apply { block() }


inline fun disableFMNotification(vararg topics: String) {
    topics.forEach {
        unsubscribeFromTopic(it) {
            onSuccess { }
            onFailure { }
        }
    }
    deleteFCMToken {
        onSuccess { }
        onFailure { }
    }
}

inline fun enableFMNotification(crossinline onToken: (String) -> Unit, vararg topics: String) {
    topics.forEach {
        subscribeToTopic(it) {
            onSuccess { }
            onFailure { }
        }
    }
    getFCMToken {
        onSuccess { token -> onToken(token) }
        onFailure { }
    }
}
