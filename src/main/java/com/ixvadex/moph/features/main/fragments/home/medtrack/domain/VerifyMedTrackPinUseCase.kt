/*
 * Sends a PIN with its transaction and uhId to the API and returns MedTrackDetailsDTO, the same
 * type GetMedTrackInfoUseCase yields.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

import javax.inject.Inject

class VerifyMedTrackPinUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<MedTrackDetailsDTO, VerifyMedTrackPinUseCase.Params>() {
    override suspend fun performAction(params: Params): MedTrackDetailsDTO {
        // All three values are Strings passed by position, so they must line up with
        // verifyPinMedTrack's parameters; a reordering would still compile.
        return api.verifyPinMedTrack(params.transactionId, params.uhId, params.pin)
    }

    data class Params(
        val transactionId: String,
        val uhId: String,
        val pin: String
    )
}
