/*
 * Holds a JSON response of medication tracking records: an outer envelope with message, success
 * and verified flags, plus a list of nested Data records. Gson maps each property to the JSON key
 * in its SerializedName, so properties can be renamed in Kotlin but changing the key strings
 * breaks mapping. Expose only matters if the Gson instance is built to exclude unannotated fields.
 * Parcelize generates Parcelable code so a parsed response can be passed between Android
 * components in a Bundle. Every property is nullable, so an absent key arrives as null, and
 * callers must null-check rather than assume a field is present.
 */
package com.ixvadex.moph.data.api.dto

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR itself, so this suppression only silences the lint check that
 * expects a handwritten one.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MedTrackDetailsDTO(
    @Expose
    @SerializedName("data")
    val `data`: List<Data>?,
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("success")
    val success: Boolean?,
    @Expose
    @SerializedName("verified")
    val verified: Boolean?
) : Parcelable {
    /**
     * One record per element of data. Its keys are PascalCase except formatted_string, and dates
     * stay raw strings with no parsing here. Quantity is an Int, so Gson rejects a fractional
     * number such as 1.5 instead of truncating it.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Data(
        @Expose
        @SerializedName("AmanId")
        val amanId: String?,
        @Expose
        @SerializedName("Barcode")
        val barcode: String?,
        @Expose
        @SerializedName("BrandName")
        val brandName: String?,
        @Expose
        @SerializedName("Date")
        val date: String?,
        @Expose
        @SerializedName("DateOfBirth")
        val dateOfBirth: String?,
        @Expose
        @SerializedName("DosageForm")
        val dosageForm: String?,
        @Expose
        @SerializedName("ExpiryDate")
        val expiryDate: String?,
        @Expose
        @SerializedName("formatted_string")
        val formattedString: String?,
        @Expose
        @SerializedName("Gender")
        val gender: String?,
        @Expose
        @SerializedName("IsDonation")
        val isDonation: Boolean?,
        @Expose
        @SerializedName("LocationCode")
        val locationCode: String?,
        @Expose
        @SerializedName("LocationName")
        val locationName: String?,
        @Expose
        @SerializedName("LotNumber")
        val lotNumber: String?,
        @Expose
        @SerializedName("MedicationCode")
        val medicationCode: String?,
        @Expose
        @SerializedName("MedicationName")
        val medicationName: String?,
        @Expose
        @SerializedName("PatientName")
        val patientName: String?,
        @Expose
        @SerializedName("Physician")
        val physician: String?,
        @Expose
        @SerializedName("PrescriptionNumber")
        val prescriptionNumber: String?,
        @Expose
        @SerializedName("Presentation")
        val presentation: String?,
        @Expose
        @SerializedName("Quantity")
        val quantity: Int?,
        @Expose
        @SerializedName("Reference")
        val reference: String?,
        @Expose
        @SerializedName("SequenceNumber")
        val sequenceNumber: String?,
        @Expose
        @SerializedName("Strength")
        val strength: String?,
        @Expose
        @SerializedName("TransactionTypeCode")
        val transactionTypeCode: String?,
        @Expose
        @SerializedName("TransactionTypeDesc")
        val transactionTypeDesc: String?,
        @Expose
        @SerializedName("UHID")
        val uHID: String?
    ) : Parcelable
}
