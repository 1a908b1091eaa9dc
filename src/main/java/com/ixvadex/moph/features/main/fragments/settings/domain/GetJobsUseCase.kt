/*
 * Fetches job listings as a JobsDTO by calling MainApi.getJobs, taking Unit as input because the
 * request needs no parameters.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.api.dto.JobsDTO
import javax.inject.Inject

class GetJobsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<JobsDTO, Unit>() {

    override suspend fun performAction(params: Unit) = api.getJobs()
}
