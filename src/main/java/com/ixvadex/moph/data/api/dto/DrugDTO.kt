package com.ixvadex.moph.data.api.dto

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One page of the drug list. finalResult is not read from JSON: GetDrugsUseCase fills it with the
 * page's drugs and the next page (null on the last one).
 */
data class DrugDTO(
    @SerializedName("disclaimer")
    @Expose
    val disclaimer: String?,
    @SerializedName("result")
    @Expose
    val result: List<Result>?,
    val finalResult: Pair<List<Result.Data>?, String?> = null to null
) {
    data class Result(
        @SerializedName("data")
        @Expose
        val data: List<Data>?,
        @SerializedName("next_page")
        @Expose
        val nextPage: String?
    ) {
        /**
         * A drug, also the result of a barcode scan and of the similar-drugs list. char and
         * charVisible are set by the list (the letter header), not read from JSON.
         */
        @Parcelize
        data class Data(
            @SerializedName("name")
            @Expose
            val name: String?,
            @SerializedName("public_price")
            @Expose
            val publicPrice: String?,
            @SerializedName("atc")
            @Expose
            val atc: String?,
            @SerializedName("code")
            @Expose
            val code: String?,
            @SerializedName("registration_number")
            @Expose
            val registrationNumber: String?,
            @SerializedName("ingredients")
            @Expose
            val ingredients: String?,
            @SerializedName("stratum")
            @Expose
            val stratum: String?,
            @SerializedName("brand_generic")
            @Expose
            val brandGeneric: String?,
            @SerializedName("strength")
            @Expose
            val strength: String?,
            @SerializedName("presentation")
            @Expose
            val presentation: String?,
            @SerializedName("form")
            @Expose
            val form: String?,
            @SerializedName("route")
            @Expose
            val route: String?,
            @SerializedName("agent")
            @Expose
            val agent: String?,
            @SerializedName("manufacturer")
            @Expose
            val manufacturer: String?,
            @SerializedName("country")
            @Expose
            val country: String?
        ) : Parcelable {
            @IgnoredOnParcel
            var char: Char? = null

            @IgnoredOnParcel
            var charVisible: Boolean? = null
        }
    }
}
