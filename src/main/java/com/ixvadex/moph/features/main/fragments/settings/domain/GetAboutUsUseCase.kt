/*
 * Fetches the About Us page as a StaticPagesDTO from MainApi.getAboutUs, taking Unit as input; the
 * terms use case shares this result type.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import javax.inject.Inject

class GetAboutUsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<StaticPagesDTO, Unit>() {

    override suspend fun performAction(params: Unit) = api.getAboutUs()
}
