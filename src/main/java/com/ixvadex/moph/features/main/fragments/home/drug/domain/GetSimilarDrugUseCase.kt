/*
 * Fetches drugs similar to a given one by passing the string parameter to the API's similar-drug
 * request and returning that response unchanged.
 */
package com.ixvadex.moph.features.main.fragments.home.drug.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO
import javax.inject.Inject

class GetSimilarDrugUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<SimilarDrugDTO, String>() {

    /**
     * The string goes to the API as is, with no mapping of the response.
     */
    override suspend fun performAction(params: String): SimilarDrugDTO =
        api.getSimilarDrug(params)

}
