/*
 * Defines per-user session state: access token and user, onboarding, biometrics and notification
 * flags, device id, IVs, hotline numbers and saved credentials. It offers two separate calls for
 * ending a session.
 */
package com.ixvadex.moph.data.repository.domain

import com.ixvadex.moph.data.entity.User

interface SessionRepository {

    var isBiometricsEnabled: Boolean

    var shouldShowOnboarding: Boolean

    val deviceId: String

    var hasRefusedNotificationsPermission: Boolean

    var user: User?

    var medTrackMessage: String

    var isNotificationEnable: Boolean

    var accessToken: String

    val isLoggedIn: Boolean

    var iv: String

    var tempIv: String?

    var hotlinePhoneNumber: String

    var hotlinePhoneNumber2: String

    var savedUsername: String

    var savedPassword: String

    fun clearSession()

    fun invalidateSession()
}
