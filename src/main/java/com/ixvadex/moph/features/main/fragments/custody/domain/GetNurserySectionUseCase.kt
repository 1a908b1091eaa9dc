package com.ixvadex.moph.features.main.fragments.custody.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.NurserySectionDTO

import javax.inject.Inject

/**
 * Loads one nursery information section (title, image and its expandable parts) by its id.
 */
class GetNurserySectionUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<NurserySectionDTO, GetNurserySectionUseCase.Params>() {

    override suspend fun performAction(params: Params): NurserySectionDTO {
        return api.getNurserySection(params.id)
    }

    data class Params(val id: String)
}
