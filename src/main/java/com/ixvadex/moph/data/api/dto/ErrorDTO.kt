package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The backend's error answer: {"error": {"code", "message", "debugger"}}; message is for the user
 * (may hold HTML), debugger for the developer.
 */
data class ErrorDTO(
    @SerializedName("error")
    @Expose
    val error: Error?
) {
    data class Error(
        @SerializedName("code")
        @Expose
        val code: Int?,
        @SerializedName("message")
        @Expose
        val message: String?,
        @SerializedName("debugger")
        @Expose
        val debugger: String?
    )
}
