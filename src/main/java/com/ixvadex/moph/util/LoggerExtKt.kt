/*
 * When the session repository reports no logged-in user, identifyUser passes the analytics and
 * crashlytics handlers to removeUserIdentification; a logged-in session triggers nothing here.
 */
@file:JvmName("LoggerExtKt")

package com.ixvadex.moph.util

import com.ixvadex.moph.data.analytics.AnalyticsHandler
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler
import com.ixvadex.moph.data.repository.domain.SessionRepository

fun SessionRepository.identifyUser(analytics: AnalyticsHandler, crashlytics: CrashlyticsHandler) {
    if (!isLoggedIn) {
        removeUserIdentification(analytics, crashlytics)
    }
}

fun removeUserIdentification(analytics: AnalyticsHandler, crashlytics: CrashlyticsHandler) = Unit
