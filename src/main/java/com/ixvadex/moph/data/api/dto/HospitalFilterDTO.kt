/*
 * Gson model of the hospital filter's options: the types, each a label and a string value, and the
 * governorates by integer id and name; every field is nullable.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The hospital filter's choices. isSelected is the screen's own tick, not read from JSON.
 */
data class HospitalFilterDTO(
    @SerializedName("types")
    @Expose
    val types: List<Type>?,
    @SerializedName("governorates")
    @Expose
    val governorates: List<Governorate>?
) {
    data class Type(
        @SerializedName("label")
        @Expose
        val label: String?,
        @SerializedName("value")
        @Expose
        val value: String?
    ) {
        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it: two Types with
         * the same label and value are equal whatever their ticks, and copy() starts at false.
         */
        var isSelected: Boolean = false
    }

    data class Governorate(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("name")
        @Expose
        val name: String?
    ) {
        /**
         * In the body as well, so equality and copy() leave it out too.
         */
        var isSelected: Boolean = false
    }
}
