/*
 * Gson model for a nursery page: a title and an image plus a list of sections, each with its text,
 * slug, order and publish flag.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both the list and its elements are nullable, so callers must handle a null sections field and
 * also null entries inside it.
 */
data class NurserySectionDTO(
    @SerializedName("image")
    @Expose
    val image: String?,
    @SerializedName("sections")
    @Expose
    val sections: List<Section?>?,
    @SerializedName("title")
    @Expose
    val title: String?
) {
    data class Section(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("order")
        @Expose
        val order: Int?,
        @SerializedName("publish")
        @Expose
        val publish: Boolean?,
        @SerializedName("slug")
        @Expose
        val slug: String?,
        @SerializedName("text")
        @Expose
        val text: String?,
        @SerializedName("title")
        @Expose
        val title: String?,
        var isExpanded: Boolean = false
    )
}
