/*
 * Supplies the email, subject and message strings as three fields of a raw JSON request body,
 * written when the builder invokes this object as a function.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class ContactUsJsonBody(
    private val email: String,
    private val subject: String,
    private val message: String
) : (ApiCallerRawJSONBodyBuilder) -> Unit {

    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody.apply {
            put("email", email)
            put("subject", subject)
            put("message", message)
        }
    }
}
