/*
 * Gson model for a drug scan response that pairs a disclaimer with the matched drug data.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * result reuses the DrugDTO.Result.Data type, so the same field mapping is applied here.
 */
data class ScanDrugDTO(
    @SerializedName("disclaimer")
    @Expose
    val disclaimer: String?,
    @SerializedName("result")
    @Expose
    val result: DrugDTO.Result.Data?
)
