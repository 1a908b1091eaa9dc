/*
 * Sends a contact-us message: Params holds email, subject and message, which performAction passes
 * in that order to MainApi.contactUs, returning Unit.
 */
package com.ixvadex.moph.features.main.fragments.settings.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import javax.inject.Inject

class ContactUsUseCase @Inject constructor(
    private val api: MainApi
) : SuspendableUseCase<Unit, ContactUsUseCase.Params>() {

    override suspend fun performAction(params: Params) {
        api.contactUs(params.email, params.subject, params.message)
    }

    data class Params(val email: String, val subject: String, val message: String)
}
