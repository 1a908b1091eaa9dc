/*
 * Fetches the terms page as a StaticPagesDTO from MainApi.getTerms, taking Unit as input; the
 * About Us use case returns the same DTO type.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import javax.inject.Inject

class GetTermsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<StaticPagesDTO, Unit>() {

    override suspend fun performAction(params: Unit) = api.getTerms()
}
