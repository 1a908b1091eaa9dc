package com.ixvadex.moph.features.main.fragments.custody.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO

import javax.inject.Inject

/**
 * Loads the advanced information (question and answer sections) of one nursery by its id.
 */
class GetNurseryAdvancedInformationUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<AdvancedNurseryInformationDTO, GetNurseryAdvancedInformationUseCase.Params>() {

    override suspend fun performAction(params: Params): AdvancedNurseryInformationDTO {
        return api.getAdvancedNurseryInformation(params.id)
    }

    data class Params(val id: String)
}
