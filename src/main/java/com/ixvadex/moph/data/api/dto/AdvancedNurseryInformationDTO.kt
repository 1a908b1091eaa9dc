/*
 * Describes, for Gson, a nursery information response: a top-level object holding a list of
 * titled, coloured groups, each with its own list of entries, plus a text field and a details
 * link. Gson fills the nested classes by matching each @SerializedName key, so a property can be
 * renamed freely but changing a key string breaks parsing.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdvancedNurseryInformationDTO(
        @SerializedName(value = "nursery_info")
        @Expose
        val nurseryInfo: List<NurseryInfo>?,
        @SerializedName(value = "text")
        @Expose
        val text: String?,
        @SerializedName(value = "nursery_details_link")
        @Expose
        val nurseryDetailsLink: String?
) {
    /**
     * One group in the nursery_info array; title and titleAr come from separate keys, so each
     * language is read on its own.
     */
    data class NurseryInfo(
            @SerializedName(value = "color")
            @Expose
            val color: String?,
            @SerializedName(value = "data")
            @Expose
            val data: List<Data>?,
            @SerializedName(value = "title")
            @Expose
            val title: String?,
            @SerializedName(value = "title_ar")
            @Expose
            val titleAr: String?
    ) {
        /**
         * Every property is nullable because Gson leaves a field null when its key is missing from
         * the JSON.
         */
        data class Data(
                @SerializedName(value = "body")
                @Expose
                val body: String?,
                @SerializedName(value = "id")
                @Expose
                val id: Int?,
                @SerializedName(value = "nursery_id")
                @Expose
                val nurseryId: Int?,
                @SerializedName(value = "order")
                @Expose
                val order: Int?,
                @SerializedName(value = "publish")
                @Expose
                val publish: Boolean?,
                @SerializedName(value = "title")
                @Expose
                val title: String?
        )
    }
}
