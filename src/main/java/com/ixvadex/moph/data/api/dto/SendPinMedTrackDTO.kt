/*
 * Gson maps the JSON keys "success" and "transactionId" here; a key absent from the response
 * leaves its field null.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendPinMedTrackDTO(
    @Expose @SerializedName("success") val success: Boolean?,
    @Expose @SerializedName("transactionId") val transactionId: String?
)
