/*
 * Fetches app settings from the backend; before returning them, stores their social media list in
 * a top-level variable and copies hotline numbers and the med-track message into the session.
 */
package com.ixvadex.moph.features.launch.domain

import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.AppSettingsDTO
import javax.inject.Inject

@Volatile
var socialMedia = mutableListOf<AppSettingsDTO.SocialMedia>()

/**
 * Use Case to get app settings from backend
 * @property api Main Api interface
 */
class GetAppSettingsUseCase @Inject constructor(
        private val api: MainApi
) : SuspendableUseCase<AppSettingsDTO, Unit>() {
    override suspend fun performAction(params: Unit): AppSettingsDTO {
        val appSettings = api.getAppSetting()

        // A null list becomes an empty list.
        socialMedia = appSettings.socialMedia?.toMutableList() ?: mutableListOf()

        // Missing values are stored as empty strings.
        AppInjections.session.hotlinePhoneNumber = appSettings.phone ?: ""
        AppInjections.session.hotlinePhoneNumber2 = appSettings.phone2 ?: ""
        AppInjections.session.medTrackMessage = appSettings.medTrackDescription ?: ""

        return appSettings
    }
}
