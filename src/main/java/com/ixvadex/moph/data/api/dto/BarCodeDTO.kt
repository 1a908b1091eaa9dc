/*
 * Holds the JSON reply of a barcode lookup as Gson-mapped classes: the outer object carries a
 * disclaimer string and one nested result object with the product details. Gson fills the fields
 * by reflection, so each one is nullable and a key absent from the JSON leaves null rather than
 * failing.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BarCodeDTO(
    @SerializedName("disclaimer")
    @Expose
    val disclaimer: String?,

    @SerializedName("result")
    @Expose
    val result: Result?
) {
    /**
     * Flags such as Recalled or NotMarketed are Boolean?, so null means the key was missing, not
     * false. SerialNumber is typed Any?, so Gson yields a String, Double, list or map depending on
     * the JSON value. PublicPriceLocal is Int?, so a fractional number such as 12.5 makes parsing
     * fail.
     */
    data class Result(
        @SerializedName("Agent")
        @Expose
        val agent: String?,

        @SerializedName("Barcode")
        @Expose
        val barcode: String?,

        @SerializedName("BatchNotRegistered")
        @Expose
        val batchNotRegistered: Boolean?,

        @SerializedName("BrandName")
        @Expose
        val brandName: String?,

        @SerializedName("CancelRegistration")
        @Expose
        val cancelRegistration: Boolean?,

        @SerializedName("Code")
        @Expose
        val code: String?,

        @SerializedName("Country")
        @Expose
        val country: String?,

        @SerializedName("DosageForm")
        @Expose
        val dosageForm: String?,

        @SerializedName("ExpiryDate")
        @Expose
        val expiryDate: String?,

        @SerializedName("GTIN")
        @Expose
        val gTIN: String?,

        @SerializedName("IngredientsDescription")
        @Expose
        val ingredientsDescription: String?,

        @SerializedName("LotNumber")
        @Expose
        val lotNumber: String?,

        @SerializedName("Manufacturer")
        @Expose
        val manufacturer: String?,

        @SerializedName("MedicationTypeDescription")
        @Expose
        val medicationTypeDescription: String?,

        @SerializedName("Name")
        @Expose
        val name: String?,

        @SerializedName("NotMarketed")
        @Expose
        val notMarketed: Boolean?,

        @SerializedName("Presentation")
        @Expose
        val presentation: String?,

        @SerializedName("PublicPriceLocal")
        @Expose
        val publicPriceLocal: Int?,

        @SerializedName("Recalled")
        @Expose
        val recalled: Boolean?,

        @SerializedName("RegistrationDate")
        @Expose
        val registrationDate: String?,

        @SerializedName("RegistrationNumber")
        @Expose
        val registrationNumber: String?,

        @SerializedName("Route")
        @Expose
        val route: String?,

        @SerializedName("SerialNumber")
        @Expose
        val serialNumber: Any?,

        @SerializedName("StratumDescription")
        @Expose
        val stratumDescription: String?,

        @SerializedName("Strength")
        @Expose
        val strength: String?,

        @SerializedName("SubsidizedPerc")
        @Expose
        val subsidizedPerc: String?,

        @SerializedName("TherapeuticClassDescription")
        @Expose
        val therapeuticClassDescription: String?
    )
}
