/*
 * Holds the nurseries response as Gson parses it: a main image plus a two-level tree, where each
 * top-level item carries its own child entries. Every class is Parcelable through @Parcelize, so
 * the whole tree can be passed in a Bundle or Intent.
 */
package com.ixvadex.moph.data.api.dto

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, so a missing key or a null value in the JSON gives null here rather
 * than an empty list or string.
 */
@Parcelize
data class NurseriesDTO(
    @SerializedName("list")
    @Expose
    val list: List<Item0>?,
    @SerializedName("main_image")
    @Expose
    val mainImage: String?
) : Parcelable {

    /**
     * This is a top-level entry; children holds its nested entries and may be null when the JSON
     * gives none.
     */
    @Parcelize
    data class Item0(
        @SerializedName("children")
        @Expose
        val children: List<Children>?,
        @SerializedName("icon")
        @Expose
        val icon: String?,
        @SerializedName("id")
        @Expose
        val id: String?,
        @SerializedName("navigation_type")
        @Expose
        val navigationType: String?,
        @SerializedName("title")
        @Expose
        val title: String?
    ) : Parcelable {

        /**
         * Children has the same fields as Item0 but no children list, so the nesting stops at this
         * second level.
         */
        @Parcelize
        data class Children(
            @SerializedName("icon")
            @Expose
            val icon: String?,
            @SerializedName("id")
            @Expose
            val id: String?,
            @SerializedName("navigation_type")
            @Expose
            val navigationType: String?,
            @SerializedName("title")
            @Expose
            val title: String?
        ) : Parcelable
    }
}
