/*
 * When invoked, puts the given mobile string under the "mobile" key of a raw JSON body builder.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class SendPinMedTrackMobileBody(private val mobile: String) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody.put("mobile", mobile)
    }
}
