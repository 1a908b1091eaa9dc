/*
 * Fills a raw JSON body with nursery search filters: latitude, longitude and search are always
 * set, even when null, while governorates and scores are set only when non-empty, scores under the
 * key score.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

internal class NurseriesListJsonBody internal constructor(
    private val latitude: Double?,
    private val longitude: Double?,
    private val search: String?,
    private val governorates: List<Int>?,
    private val scores: List<Int>?
) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody["latitude"] = latitude
        jsonBody["longitude"] = longitude
        jsonBody["search"] = search
        if (!governorates.isNullOrEmpty()) jsonBody["governorates"] = governorates
        if (!scores.isNullOrEmpty()) jsonBody["score"] = scores
    }
}
