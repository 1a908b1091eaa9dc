/*
 * Fetches the nursery filter options with one suspending MainApi call; the use case takes Unit, so
 * callers pass no parameters.
 */
package com.ixvadex.moph.features.main.fragments.custody.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO

import javax.inject.Inject

class GetNurseriesFilterDTO @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<CustodyFilterDTO, Unit>() {

    override suspend fun performAction(params: Unit): CustodyFilterDTO {
        return api.getNurseriesFilter()
    }
}
