/*
 * Loads the nurseries data with one suspending MainApi call that needs no input and returns the
 * NurseriesDTO as the API gives it.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.NurseriesDTO

import javax.inject.Inject

class GetNurseriesUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<NurseriesDTO, Unit>() {

    override suspend fun performAction(params: Unit): NurseriesDTO {
        return api.getNurseries()
    }
}
