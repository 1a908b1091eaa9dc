/*
 * Fetches medication tracking details by wrapping one MainApi call in a SuspendableUseCase, with a
 * Params holder carrying the two identifiers.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

import javax.inject.Inject

class GetMedTrackInfoUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<MedTrackDetailsDTO, GetMedTrackInfoUseCase.Params>() {
    override suspend fun performAction(params: Params): MedTrackDetailsDTO {
        // Both identifiers are Strings passed by position, so their order must match
        // getMedTrackInfo's parameters; swapping them would still compile.
        return api.getMedTrackInfo(params.patientId, params.idNumber)
    }

    data class Params(
        val patientId: String,
        val idNumber: String
    )
}
