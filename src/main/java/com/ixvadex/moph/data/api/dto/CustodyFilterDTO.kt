package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The nursery filter's choices. isSelected is the screen's own tick, not read from JSON.
 */
data class CustodyFilterDTO(
    @SerializedName("governorates")
    @Expose
    val governorates: List<Governorate>?,
    @SerializedName("scores")
    @Expose
    val scores: List<Scores>?
) {
    data class Governorate(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("name")
        @Expose
        val name: String?
    ) {
        var isSelected: Boolean = false
    }

    /**
     * A score band; with neither bound it stands for the nurseries that have no score.
     */
    data class Scores(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("title")
        @Expose
        val title: String?,
        @SerializedName("min_score")
        @Expose
        val minScore: String?,
        @SerializedName("max_score")
        @Expose
        val maxScore: String?
    ) {
        var isSelected: Boolean = false
    }
}
