package com.ixvadex.moph.data.api

/**
 * The verifyPinMedTrack request's jsonBody's transform.
 */
internal class VerifyPinMedTrackJsonBody(
    /**
     * The transaction id put into the body.
     */
    private val transactionId: String,

    /**
     * The uhid put into the body.
     */
    private val uhId: String,

    /**
     * The pin put into the body.
     */
    private val pin: String,
) : (com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder) -> Unit {
    /**
     * The builder is itself a mutable string-keyed map, so the values are put into it directly.
     */
    /**
     * Puts the values into [jsonBody].
     *
     * @param jsonBody The json object to fill.
     */
    override fun invoke(jsonBody: com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder) {
        jsonBody.apply {
            // These keys are the request's JSON field names. The uhId value is sent under "uhid".
            put("transactionId", transactionId)
            put("uhid", uhId)
            put("pin", pin)
        }
    }
}
