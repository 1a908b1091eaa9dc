/*
 * One static page as Gson reads it: a numeric id plus image, text and title strings, each null
 * when its key is missing.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StaticPagesDTO(
    @Expose @SerializedName("id") val id: Int?,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("title") val title: String?
)
