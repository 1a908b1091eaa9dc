/*
 * Carries a notification's title, message, image reference with optional dimensions and an
 * optional URL, so it can be passed between Android components as a Parcel. writeToParcel and
 * CREATOR must handle the fields in the same order: three strings, then a presence flag and a
 * value for each optional dimension, then the URL.
 */
package com.ixvadex.moph.notification

import android.os.Parcel
import android.os.Parcelable

class NotificationData(
    val title: String?,
    val message: String?,
    val image: String?,
    val imageWidth: Double? = null,
    val imageHeight: Double? = null,
    val url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(image)
        // A Parcel has no nullable double, so a 0 flag marks null and a 1 flag is followed by the
        // value. For example, a width of 320.0 writes 1 then 320.0, while null writes only 0.
        if (imageWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(imageWidth)
        }

        if (imageHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(imageHeight)
        }
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return NotificationData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
