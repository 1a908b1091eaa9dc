package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

/**
 * Sets "code" in the raw JSON body, replacing any earlier value; requires the builder to be a
 * MutableMap, otherwise the cast throws.
 */
internal class SimilarDrugCodeInit(private val code: String) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        (jsonBody as MutableMap<String, Any?>).put("code", code)
    }
}
