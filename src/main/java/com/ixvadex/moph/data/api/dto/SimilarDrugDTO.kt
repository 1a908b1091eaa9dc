/*
 * Gson holder pairing a "disclaimer" string with a "result" list of DrugDTO.Result.Data items;
 * both fields may be null.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimilarDrugDTO(

    @Expose
    @SerializedName("disclaimer")
    val disclaimer: String?,

    @Expose
    @SerializedName("result")
    val result: List<DrugDTO.Result.Data>?
)
