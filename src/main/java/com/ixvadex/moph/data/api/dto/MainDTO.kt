/*
 * Holds a server response that Gson fills from JSON, where the annotations map each JSON key to a
 * field. It carries a list of news items, a YouTube channel summary and a medicines link. Every
 * field is nullable, so a missing key becomes null rather than failing. Only news items can travel
 * through an Android Parcel, and writeToParcel and Creator must handle the fields in the same
 * order.
 */
package com.ixvadex.moph.data.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MainDTO(
    @Expose @SerializedName("news")
    val news: List<New>?,
    @Expose @SerializedName("youtube")
    val youtube: Youtube?,
    @Expose @SerializedName("medicines_link")
    val medicinesLink: String?
) {
    data class New(
        @Expose @SerializedName("date")
        val date: String?,
        @Expose @SerializedName("description")
        val description: String?,
        @Expose @SerializedName("id")
        val id: Int?,
        @Expose @SerializedName("image")
        val image: String?,
        @Expose @SerializedName("link")
        val link: String?,
        @Expose @SerializedName("order")
        val order: Int?,
        @Expose @SerializedName("publish")
        val publish: Boolean?,
        @Expose @SerializedName("title")
        val title: String?
    ) : Parcelable {

        // Nullable values are written as a presence flag (0/1) followed by the value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Strings need no presence flag, because writeString accepts null and readString
            // returns it.
            parcel.writeString(date)
            parcel.writeString(description)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(image)
            parcel.writeString(link)
            if (order == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(order)
            }
            if (publish == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A Boolean is stored as an int after its flag, so publish=false writes 1 then 0
                // and reads back as false.
                parcel.writeInt(if (publish) 1 else 0)
            }
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            // Returning 0 declares that no file descriptors are written.
            return 0
        }

        class Creator : Parcelable.Creator<New> {
            override fun createFromParcel(parcel: Parcel): New {
                // Arguments must follow the exact write order. For a null id the flag reads 0, the
                // value read is skipped, and the next readString gets image.
                return New(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<New?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<New> = Creator()
        }
    }

    /**
     * Youtube is not Parcelable, and its subscriber and video counts are kept as strings, as the
     * JSON delivers them.
     */
    data class Youtube(
        @Expose @SerializedName("id")
        val id: Int?,
        @Expose @SerializedName("image")
        val image: String?,
        @Expose @SerializedName("subscribers")
        val subscribers: String?,
        @Expose @SerializedName("title")
        val title: String?,
        @Expose @SerializedName("url")
        val url: String?,
        @Expose @SerializedName("username")
        val username: String?,
        @Expose @SerializedName("videos")
        val videos: String?
    )
}
