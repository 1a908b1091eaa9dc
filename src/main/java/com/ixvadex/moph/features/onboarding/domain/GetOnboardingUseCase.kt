/*
 * Fetches the onboarding list from MainApi. The view model calls it with execute(Unit), and
 * performAction ignores the Unit params and returns api.getOnboarding().
 */
package com.ixvadex.moph.features.onboarding.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.OnBoardingDTO
import javax.inject.Inject

class GetOnboardingUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<List<OnBoardingDTO>, Unit>() {

    override suspend fun performAction(params: Unit) = api.getOnboarding()

}
