/*
 * A stub CrashlyticsHandler whose every method discards its input, paired with a factory that
 * always answers null.
 */
package com.ixvadex.moph.data.crashlytics

import android.content.Context

/**
 * [CrashlyticsHandler] for HMS devices. Its methods do nothing and no instance is ever provided.
 */
@Suppress("EmptyFunctionBlock")
class HMSCrashlyticsHandler : CrashlyticsHandler {
    /**
     * All ten overrides return Unit without touching their arguments.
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
         * The context is unused; the nullable return type matches the GMS factory, so callers must
         * handle null.
         */
        @JvmStatic
        fun newInstanceIfAvailable(context: Context): CrashlyticsHandler? = null
    }
}
