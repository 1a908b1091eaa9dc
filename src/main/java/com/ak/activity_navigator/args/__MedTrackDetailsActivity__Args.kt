/*
 * Sends a list of MedTrackDetailsDTO.Data items as a parcelable array list extra, which the getter
 * reads back as a list.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO

class __MedTrackDetailsActivity__Args(private val intent: Intent) {

    val medTrackDTO: List<MedTrackDetailsDTO.Data>?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableArrayListExtra("medTrackDTO", MedTrackDetailsDTO.Data::class.java)
            } else {
                intent.getParcelableArrayListExtra("medTrackDTO")
            }

    /**
     * setArgs takes a non-null list and copies it into an ArrayList, the type
     * putParcelableArrayListExtra requires.
     */
    fun setArgs(medTrackDTO: List<MedTrackDetailsDTO.Data>) {
        intent.putParcelableArrayListExtra("medTrackDTO", ArrayList(medTrackDTO))
    }
}
