/*
 * Logs the user out by invalidating the session and clearing user identification from the
 * analytics and crash reporting handlers. It runs through the suspendable use case base, with no
 * input and no result.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.analytics.AnalyticsHandler
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.util.removeUserIdentification
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val api: MainApi,
    private val session: SessionRepository,
    private val analytics: AnalyticsHandler,
    private val crashlytics: CrashlyticsHandler
) : SuspendableUseCase<Unit, Unit>() {

    override suspend fun performAction(params: Unit) {
        // When isLoggedIn is false the call returns without touching the session or either
        // handler.
        if (session.isLoggedIn) {
            session.invalidateSession()
            removeUserIdentification(analytics, crashlytics)
        }
    }
}
