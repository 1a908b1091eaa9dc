/*
 * A no-op CrashlyticsHandler whose factory always returns an instance, so code holding it can log,
 * record and set keys with no effect.
 */
package com.ixvadex.moph.data.crashlytics

import android.content.Context

/**
 *  An implementation of [CrashlyticsHandler] that does nothing.
 */
@Suppress("EmptyFunctionBlock")
class EmptyCrashlyticsHandler : CrashlyticsHandler {
    /**
     * Each override returns Unit at once and drops its arguments; nothing is stored or sent.
     */
    override fun log(message: String) = Unit
    override fun recordException(t: Throwable) = Unit
    override fun setCrashCollectionEnabled(enable: Boolean) = Unit
    override fun setCustomKey(key: String, value: Double) = Unit
    override fun setCustomKey(key: String, value: Float) = Unit
    override fun setCustomKey(key: String, value: Int) = Unit
    override fun setCustomKey(key: String, value: Long) = Unit
    override fun setCustomKey(key: String, value: String) = Unit
    override fun setCustomKey(key: String, value: Boolean) = Unit
    override fun setUserId(id: String) = Unit

    companion object {
        /**
         * Ignores the context and never yields null, unlike the nullable GMS and HMS factories.
         */
        @JvmStatic
        fun newInstanceIfAvailable(context: Context): CrashlyticsHandler =
            EmptyCrashlyticsHandler()
    }
}
