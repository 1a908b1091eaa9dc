package com.ixvadex.moph.data.analytics

import android.content.Context
import android.os.SystemClock
import timber.log.Timber

/**
 * Screen-view analytics: the base screens report when a screen is shown and left. No analytics
 * SDK is in the app's libraries, so each view is written to the log with how long it lasted.
 */
class AnalyticsHandler private constructor() {
    private val shownAt = mutableMapOf<String, Long>()

    fun logScreenViewStart(screenName: String, screenClass: String) {
        shownAt[screenName] = SystemClock.elapsedRealtime()
        Timber.tag("Analytics").d("screen_view %s (%s)", screenName, screenClass)
    }

    fun logScreenViewEnd(screenName: String) {
        val start = shownAt.remove(screenName) ?: return
        Timber.tag("Analytics").d("screen_view_end %s after %d ms", screenName, SystemClock.elapsedRealtime() - start)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): AnalyticsHandler = AnalyticsHandler()
    }
}
