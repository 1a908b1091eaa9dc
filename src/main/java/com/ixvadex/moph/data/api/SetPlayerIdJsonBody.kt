/*
 * Fills the raw JSON request body with the given player ID and a fixed android platform.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class SetPlayerIdJsonBody(private val playerId: String) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody["player_id"] = playerId
        jsonBody["device_platform"] = "android"
    }
}
