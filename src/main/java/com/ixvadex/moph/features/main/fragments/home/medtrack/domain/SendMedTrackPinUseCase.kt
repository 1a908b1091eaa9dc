/*
 * Wraps MainApi.sendPinMedTrack in a SuspendableUseCase that takes a single String and returns the
 * resulting SendPinMedTrackDTO unchanged.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO

import javax.inject.Inject

class SendMedTrackPinUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<SendPinMedTrackDTO, String>() {
    override suspend fun performAction(params: String): SendPinMedTrackDTO {
        // The String goes straight to the API with no checks, so empty or malformed values reach
        // it as given.
        return api.sendPinMedTrack(params)
    }
}
