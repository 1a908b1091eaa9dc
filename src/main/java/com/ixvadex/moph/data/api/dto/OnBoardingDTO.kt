/*
 * Gson model for one onboarding page: an id, a title, body text and an image.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves it null.
 */
data class OnBoardingDTO(
    @SerializedName("body")
    @Expose
    val body: String?,
    @SerializedName("id")
    @Expose
    val id: Int?,
    @SerializedName("image")
    @Expose
    val image: String?,
    @SerializedName("title")
    @Expose
    val title: String?
)
