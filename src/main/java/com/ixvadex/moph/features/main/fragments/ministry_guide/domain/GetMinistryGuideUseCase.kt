/*
 * Fetches the ministry guide list by calling MainApi.getDirectories through the SuspendableUseCase
 * base, taking Unit as input and returning the DTO list.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO
import javax.inject.Inject

class GetMinistryGuideUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<List<MinistryGuideDTO>, Unit>() {

    override suspend fun performAction(params: Unit) = api.getDirectories()
}
