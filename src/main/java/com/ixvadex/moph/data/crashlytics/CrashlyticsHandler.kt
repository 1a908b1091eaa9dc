package com.ixvadex.moph.data.crashlytics

import android.content.Context

/**
 * Crash reporting as the app uses it; [get] picks Firebase Crashlytics where Firebase is set up,
 * else the HMS handler where available, else one that records nothing.
 */
interface CrashlyticsHandler {
    fun log(message: String)
    fun recordException(t: Throwable)
    fun setCrashCollectionEnabled(enable: Boolean)
    fun setCustomKey(key: String, value: Double)
    fun setCustomKey(key: String, value: Float)
    fun setCustomKey(key: String, value: Int)
    fun setCustomKey(key: String, value: Long)
    fun setCustomKey(key: String, value: String)
    fun setCustomKey(key: String, value: Boolean)
    fun setUserId(id: String)

    companion object {
        @JvmStatic
        fun get(context: Context): CrashlyticsHandler =
            GMSCrashlyticsHandler.newInstanceIfAvailable(context)
                ?: HMSCrashlyticsHandler.newInstanceIfAvailable(context)
                ?: EmptyCrashlyticsHandler.newInstanceIfAvailable(context)
    }
}
