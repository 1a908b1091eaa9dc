/*
 * Fills a raw JSON request body with patientId and idNumber, as a function applied to
 * ApiCallerRawJSONBodyBuilder.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class MedTrackInfoJsonBody(
    private val patientId: String,
    private val idNumber: String
) : (ApiCallerRawJSONBodyBuilder) -> Unit {

    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody["patientId"] = patientId
        jsonBody["idNumber"] = idNumber
    }

}
