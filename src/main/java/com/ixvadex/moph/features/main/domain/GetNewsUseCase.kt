/*
 * Fetches news through MainApi as a suspending use case, passing its Int parameter unchanged to
 * getNews and returning a NewsDTO.
 */
package com.ixvadex.moph.features.main.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.NewsDTO
import javax.inject.Inject

class GetNewsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<NewsDTO, Int>() {

    override suspend fun performAction(params: Int) =
        api.getNews(params)
}
