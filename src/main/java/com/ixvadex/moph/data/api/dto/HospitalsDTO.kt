/*
 * Holds one hospital record that Gson fills from the JSON keys named in each SerializedName, with
 * a nested Phone of up to five numbers, and lets both travel through an Android Parcel.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order. Because of this, adding, removing or reordering a property means
 * changing both methods the same way. The Phone value is written inline into the parent's parcel
 * and read back through Phone.CREATOR. The static CREATOR fields are what the Parcelable mechanism
 * uses to rebuild instances.
 */
package com.ixvadex.moph.data.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON object that lacks any key still parses, and the parcel
 * code must carry null for each non-string field.
 */
data class HospitalsDTO(
        @field:Expose @field:SerializedName("address") val address: String?,
        @field:Expose @field:SerializedName("cadaster") val cadaster: String?,
        @field:Expose @field:SerializedName("distance") val distance: Double?,
        @field:Expose @field:SerializedName("distance_formatted") val distanceFormatted: String?,
        @field:Expose @field:SerializedName("district_id") val districtId: String?,
        @field:Expose @field:SerializedName("district_name") val district: String?,
        @field:Expose @field:SerializedName("email") val email: String?,
        @field:Expose @field:SerializedName("fax") val fax: String?,
        @field:Expose @field:SerializedName("governorate_id") val governorateId: String?,
        @field:Expose @field:SerializedName("governorate_name") val governorate: String?,
        @field:Expose @field:SerializedName("hospital_type") val hospitalType: String?,
        @field:Expose @field:SerializedName("id") val id: Int?,
        @field:Expose @field:SerializedName("landline") val landline: String?,
        @field:Expose @field:SerializedName("latitude") val latitude: Double?,
        @field:Expose @field:SerializedName("longitude") val longitude: Double?,
        @field:Expose @field:SerializedName("name") val name: String?,
        @field:Expose @field:SerializedName("arabic_name") val arabicName: String?,
        @field:Expose @field:SerializedName("order") val order: Int?,
        @field:Expose @field:SerializedName("phone") val phone: Phone?,
        @field:Expose @field:SerializedName("publish") val publish: Boolean?,
        @field:Expose @field:SerializedName("website") val website: String?
) : Parcelable {

    // Nullable non-string values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(cadaster)
        // For example, a distance of 2.5 writes int 1 and then double 2.5. A null distance writes
        // only int 0, so the reader must not read a double after seeing 0.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeString(distanceFormatted)
        parcel.writeString(districtId)
        parcel.writeString(district)
        parcel.writeString(email)
        parcel.writeString(fax)
        parcel.writeString(governorateId)
        parcel.writeString(governorate)
        parcel.writeString(hospitalType)
        // A flag is used rather than a sentinel value, so a real id of 0 stays distinct from a
        // missing id.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(landline)
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        parcel.writeString(name)
        parcel.writeString(arabicName)
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        if (phone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Phone's five strings follow the flag directly with no type information, so the
            // reader must call Phone.CREATOR itself at this exact position.
            phone.writeToParcel(parcel, flags)
        }
        if (publish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // publish therefore has three encodings: flag 0 means null, flag 1 then 0 means false,
            // and flag 1 then 1 means true.
            parcel.writeInt(if (publish) 1 else 0)
        }
        parcel.writeString(website)
    }

    // Returns 0 because neither class holds file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    data class Phone(
            @field:Expose @field:SerializedName("phone1") val phone1: String?,
            @field:Expose @field:SerializedName("phone2") val phone2: String?,
            @field:Expose @field:SerializedName("phone3") val phone3: String?,
            @field:Expose @field:SerializedName("phone4") val phone4: String?,
            @field:Expose @field:SerializedName("phone5") val phone5: String?
    ) : Parcelable {

        /**
         * Parcel.writeString accepts null and readString returns it, so these strings need no
         * presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phone1)
            parcel.writeString(phone2)
            parcel.writeString(phone3)
            parcel.writeString(phone4)
            parcel.writeString(phone5)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the five strings in the order writeToParcel wrote them.
         */
        class Creator : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone {
                return Phone(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            /**
             * The array starts all null, and the Parcel framework fills it.
             */
            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a public static field, which is the form the Parcelable
             * mechanism looks up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Phone> = Creator()
        }

    }

    class Creator : Parcelable.Creator<HospitalsDTO> {
        /**
         * Kotlin evaluates arguments left to right, so each read lines up with its constructor
         * parameter. Each readInt() == 0 consumes the presence flag before deciding whether to
         * read a value.
         */
        override fun createFromParcel(parcel: Parcel): HospitalsDTO {
            return HospitalsDTO(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Phone.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString())
        }

        /**
         * The array starts all null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<HospitalsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes this a static field on HospitalsDTO, so Parcel can find it when it
         * rebuilds instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HospitalsDTO> = Creator()
    }

}
