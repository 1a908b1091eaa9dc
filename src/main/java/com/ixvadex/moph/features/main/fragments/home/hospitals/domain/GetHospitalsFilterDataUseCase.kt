/*
 * Fetches the hospital filter options from MainApi as a HospitalFilterDTO; the use case takes no
 * input, so the Unit parameter is ignored and the API result is returned as is.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO

import javax.inject.Inject

class GetHospitalsFilterDataUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<HospitalFilterDTO, Unit>() {
    override suspend fun performAction(params: Unit): HospitalFilterDTO {
        return api.getHospitalsFilterData()
    }
}
