/*
 * Loads the hospital list from MainApi using optional filters: coordinates, types, governorates, a
 * search string and a from/to pair, all carried in Params and forwarded unchanged.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.HospitalsDTO

import javax.inject.Inject

class GetHospitalsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<List<HospitalsDTO>, GetHospitalsUseCase.Params>() {

    /**
     * The arguments are passed by position, so their order must match getHospitals' parameters;
     * swapping longitude and latitude, both Double?, would still compile.
     */
    override suspend fun performAction(params: Params): List<HospitalsDTO> {
        return api.getHospitals(
            params.longitude,
            params.latitude,
            params.types,
            params.governorates,
            params.search,
            params.from,
            params.to
        )
    }

    data class Params(
            val longitude: Double?,
            val latitude: Double?,
            val types: List<String>?,
            val governorates: List<Int>?,
            val search: String?,
            val from: String?,
            val to: String?
    )
}
