/*
 * Holds one page of the news response as Gson maps it: an item count, the list of items, the links
 * to the next and previous pages, and the total number of pages. Each item can be turned into a
 * MainDTO.New with toNewsDTO, so news from this endpoint can be handled the same way as MainDTO
 * news.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewsDTO(
    @Expose
    @SerializedName("count")
    val count: Int?,
    @Expose
    @SerializedName("data")
    val data: List<Data>?,
    @Expose
    @SerializedName("next_page")
    val nextPage: String?,
    @Expose
    @SerializedName("prev_page")
    val prevPage: String?,
    @Expose
    @SerializedName("total_pages")
    val totalPages: Int?
) {
    data class Data(
        @Expose
        @SerializedName("date")
        val date: String?,
        @Expose
        @SerializedName("description")
        val description: String?,
        @Expose
        @SerializedName("id")
        val id: Int?,
        @Expose
        @SerializedName("image")
        val image: String?,
        @Expose
        @SerializedName("link")
        val link: String?,
        @Expose
        @SerializedName("order")
        val order: Int?,
        @Expose
        @SerializedName("publish")
        val publish: Boolean?,
        @Expose
        @SerializedName("title")
        val title: String?
    ) {
        /**
         * Copies all eight fields by name without changing them, nulls included. Items are not
         * filtered or sorted here by publish or order.
         */
        fun toNewsDTO(): MainDTO.New {
            return MainDTO.New(
                date = date,
                description = description,
                id = id,
                image = image,
                link = link,
                order = order,
                publish = publish,
                title = title
            )
        }
    }
}
