package com.ixvadex.moph.data.api

import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder

/**
 * Sets "code" in the raw JSON body, replacing any earlier value; the builder is itself a
 * MutableMap.
 */
internal class SimilarDrugCodeInit(private val code: String) : (ApiCallerRawJSONBodyBuilder) -> Unit {
    override fun invoke(jsonBody: ApiCallerRawJSONBodyBuilder) {
        jsonBody.put("code", code)
    }
}
