/*
 * Writes the hospital search filters as keys of a raw JSON request body: longitude, latitude,
 * types, governorates, search, from and to.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

@Suppress("UNCHECKED_CAST")
private class HospitalsJsonBodyBuilder(
        private val longitude: Double?,
        private val latitude: Double?,
        private val types: List<String>?,
        private val governorates: List<Int>?,
        private val search: String?,
        private val from: String?,
        private val to: String?) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    /**
     * Every key is assigned even when its value is null. Whether null entries appear in the JSON
     * depends on ApiCallerRawJSONBodyBuilder.
     */
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody["longitude"] = longitude
        jsonBody["latitude"] = latitude
        jsonBody["types"] = types
        jsonBody["governorates"] = governorates
        jsonBody["search"] = search
        jsonBody["from"] = from
        jsonBody["to"] = to
    }
}
