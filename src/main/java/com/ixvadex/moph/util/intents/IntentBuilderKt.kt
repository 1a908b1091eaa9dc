package com.ixvadex.moph.util.intents

import android.content.Intent

import com.ixvadex.moph.app.base.AndroidComponent

/**
 * A dsl builder for creating Android intents (e.g. intent to open type of app).
 * Check derived classes for more functionalities, e.g. [EmailIntentBuilder],
 * [OpenWebsiteInAppBuilder], and [ViewIntentBuilder] .
 */
fun AndroidComponent.intentBuilder(build: IntentBuilder.() -> Unit
) = IntentBuilder(this).apply(build)

fun AndroidComponent.startActivity(intentBuilder: IntentBuilder
) {
    val onError = intentBuilder.getOnError()
    if (onError != null) {
        // The intent is built outside the try, so a failure while building is not passed to
        // onError.
        val intent = intentBuilder.buildIntent()
        try {
            startActivity(intent)
        } catch (throwable: Exception) {
            onError(throwable)
        }
    } else {
        // With no handler set, an exception from startActivity reaches the caller.
        startActivity(intentBuilder.buildIntent())
    }
}

fun AndroidComponent.startActivity(intent: Intent,
                                   onError: (Exception) -> Unit
) {
    try {
                startActivity(intent)
            } catch (throwable: Exception) {
                onError(throwable)
    }
}
