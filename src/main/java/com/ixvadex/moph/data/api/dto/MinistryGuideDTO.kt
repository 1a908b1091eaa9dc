/*
 * Holds one ministry guide entry as Gson reads it from JSON, and turns it into an Android Parcel
 * and back so it can be passed between components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor must read them back in exactly that order. Each nullable Int,
 * Boolean and the nested Phone is written behind an int flag that says whether a value follows.
 * The nested Phone holds five strings and writes them directly, because writeString and readString
 * already carry nulls.
 */
package com.ixvadex.moph.data.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MinistryGuideDTO(
    @Expose
    @SerializedName("administration")
    val administration: String?,
    @Expose
    @SerializedName("administrator")
    val administrator: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("fax")
    val fax: String?,
    @Expose
    @SerializedName("id")
    val id: Int?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("order")
    val order: Int?,
    @Expose
    @SerializedName("phone")
    val phone: Phone?,
    @Expose
    @SerializedName("publish")
    val publish: Boolean?
) : Parcelable {
    data class Phone(
        @Expose
        @SerializedName("phone1")
        val phone1: String?,
        @Expose
        @SerializedName("phone2")
        val phone2: String?,
        @Expose
        @SerializedName("phone3")
        val phone3: String?,
        @Expose
        @SerializedName("phone4")
        val phone4: String?,
        @Expose
        @SerializedName("phone5")
        val phone5: String?

    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phone1)
            parcel.writeString(phone2)
            parcel.writeString(phone3)
            parcel.writeString(phone4)
            parcel.writeString(phone5)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel) = Phone(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
            }
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them. If the order changes
         * on only one side, every phone number moves to the wrong field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(administration)
        parcel.writeString(administrator)
        parcel.writeString(email)
        parcel.writeString(fax)
        // A 0 flag means null and no value follows; 1 means the value comes next. For example, a
        // null id writes just 0, while id 7 writes 1 then 7.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        // Phone is written inline without its class name, so reading it back has to go through
        // Phone.CREATOR directly.
        if (phone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phone.writeToParcel(parcel, flags)
        }
        if (publish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after its presence
            // flag.
            parcel.writeInt(if (publish) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MinistryGuideDTO> {
            override fun createFromParcel(parcel: Parcel) = MinistryGuideDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MinistryGuideDTO>(size)
        }
    }

    /**
     * Kotlin evaluates the arguments left to right, so each read takes the next value from the
     * parcel in the order the fields were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.takeIf { it.readInt() != 0 }?.run { Phone.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
    )
}
