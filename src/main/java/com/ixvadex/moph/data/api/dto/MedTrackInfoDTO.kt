package com.ixvadex.moph.data.api.dto

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A patient's dispensed medicines; each entry carries the patient's fields too. Date and
 * DateOfBirth come as yyyy-MM-dd'T'HH:mm:ss.
 */
data class MedTrackInfoDTO(
    @SerializedName("data")
    @Expose
    val data: List<Data>?
) {
    @Parcelize
    data class Data(
        @SerializedName("UHID")
        @Expose
        val UHID: String?,
        @SerializedName("PatientName")
        @Expose
        val patientName: String?,
        @SerializedName("Gender")
        @Expose
        val gender: String?,
        @SerializedName("DateOfBirth")
        @Expose
        val dateOfBirth: String?,
        @SerializedName("AmanId")
        @Expose
        val amanId: String?,
        @SerializedName("Date")
        @Expose
        val date: String?,
        @SerializedName("formatted_string")
        @Expose
        val formattedString: String?,
        @SerializedName("Quantity")
        @Expose
        val quantity: Int?
    ) : Parcelable
}
