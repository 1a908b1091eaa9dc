/*
 * Loads the home page data through MainApi as a suspending use case that takes no input and
 * returns a MainDTO.
 */
package com.ixvadex.moph.features.main.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.MainDTO
import javax.inject.Inject

class GetHomeUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<MainDTO, Unit>() {

    override suspend fun performAction(params: Unit) = api.getHomePageData()
}
