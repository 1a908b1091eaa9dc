/*
 * Gson model of a nursery search answer: two texts, the score bands and the nurseries. Nursery and
 * Phone are Parcelable through @Parcelize, so a Nursery can travel in an intent, as
 * navToCustodyDetailsActivity passes it. Score is not Parcelable. Every property is nullable, so
 * readers must handle null for any missing key. Nothing here links a nursery to its band by id;
 * its color and pinIcon come on the nursery itself.
 */
package com.ixvadex.moph.data.api.dto

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The nurseries found, with the score bands; text is the map screen's disclaimer, text2 the list's.
 */
data class NurseriesListDTO(
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("text2")
    @Expose
    val text2: String?,
    @SerializedName("scores")
    @Expose
    val scores: List<Score>?,
    @SerializedName("nurseries")
    @Expose
    val nurseries: List<Nursery>?
) {
    /**
     * minScore and maxScore are strings, not numbers, so comparing a score with a band needs a
     * parse first. Unlike CustodyFilterDTO.Scores, a Score also carries icon and color.
     */
    data class Score(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("title")
        @Expose
        val title: String?,
        @SerializedName("icon")
        @Expose
        val icon: String?,
        @SerializedName("color")
        @Expose
        val color: String?,
        @SerializedName("min_score")
        @Expose
        val minScore: String?,
        @SerializedName("max_score")
        @Expose
        val maxScore: String?
    )

    /**
     * Parcelable: the details screen gets it as its argument. color and pinIcon are those of the
     * nursery's score band.
     */
    @Parcelize
    data class Nursery(
        @SerializedName("id")
        @Expose
        val id: Int?,
        @SerializedName("name")
        @Expose
        val name: String?,
        @SerializedName("arabic_name")
        @Expose
        val arabicName: String?,
        @SerializedName("latitude")
        @Expose
        val latitude: Double?,
        @SerializedName("longitude")
        @Expose
        val longitude: Double?,
        @SerializedName("pin_icon")
        @Expose
        val pinIcon: String?,
        @SerializedName("color")
        @Expose
        val color: String?,
        @SerializedName("address")
        @Expose
        val address: String?,
        @SerializedName("phone")
        @Expose
        val phone: Phone?,
        @SerializedName("email")
        @Expose
        val email: String?,
        @SerializedName("governorate_name")
        @Expose
        val governorateName: String?,
        @SerializedName("district_name")
        @Expose
        val districtName: String?,
        @SerializedName("license_number")
        @Expose
        val licenseNumber: String?,
        @SerializedName("last_license_renewal_number")
        @Expose
        val lastLicenseRenewalNumber: String?,
        @SerializedName("director_name")
        @Expose
        val directorName: String?,
        @SerializedName("director_number")
        @Expose
        val directorNumber: String?,
        @SerializedName("opening_hours")
        @Expose
        val openingHours: String?,
        @SerializedName("distance_formatted")
        @Expose
        val distanceFormatted: String?
    ) : Parcelable

    @Parcelize
    data class Phone(
        @SerializedName("phone1")
        @Expose
        val phone1: String?
    ) : Parcelable
}
