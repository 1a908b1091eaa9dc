/*
 * Checks a login against one fixed username and password pair after a two-second delay. On a match
 * it stores an access token and user in the session repository, then identifies that user to
 * analytics and crash reporting. A mismatch throws AppException with code -1000 before any session
 * state changes.
 */
package com.ixvadex.moph.features.to_be_deleted.authentication.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.analytics.AnalyticsHandler
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler
import com.ixvadex.moph.data.entity.User
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.exception.AppException
import com.ixvadex.moph.util.identifyUser
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class LoginUseCase @Inject constructor(
    private val api: MainApi,
    private val session: SessionRepository,
    private val analytics: AnalyticsHandler,
    private val crashlytics: CrashlyticsHandler,
) : SuspendableUseCase<Unit, LoginUseCase.UserLoginInfo>() {

    override suspend fun performAction(params: UserLoginInfo) {
        // Mock user
        delay(2.seconds)
        if (params.username != "john.doe@company.example" || params.password != "12345") {
            throw AppException(-1000, "Wrong username / password", null)
        }

        val user = User(
            "John Doe",
            "john.doe@company.example",
            "9610000000"
        )
        // The token and user are set before identifyUser runs, so it sees the stored session.
        session.accessToken = "MOCK_ACCESS_TOKEN"
        session.user = user

        session.identifyUser(analytics, crashlytics)
    }

    /**
     * Both fields must match the fixed strings exactly, with case counting.
     */
    data class UserLoginInfo(
        val username: String,
        val password: String,
    )
}
