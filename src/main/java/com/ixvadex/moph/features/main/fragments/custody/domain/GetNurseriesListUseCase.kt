/*
 * Requests a nursery list from MainApi, passing the Params fields through in a fixed order:
 * latitude, longitude, governorates, scores, then search. Nothing is filtered or defaulted here,
 * so null values reach the API unchanged.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.NurseriesListDTO

import javax.inject.Inject

class GetNurseriesListUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<NurseriesListDTO, GetNurseriesListUseCase.Params>() {

    override suspend fun performAction(params: Params): NurseriesListDTO {
        return api.getNurseriesList(params.latitude, params.longitude,
            params.governorates,
            params.scores, params.search)
    }

    /**
     * Every field is nullable, so callers may leave location, filter lists or search text unset.
     */
    data class Params(
        val latitude: Double?,
        val longitude: Double?,
        val governorates: List<Int>?,
        val scores: List<Int>?,
        val search: String?
    )
}
