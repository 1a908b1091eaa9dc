/*
 * Moves one HospitalsDTO parcelable through the "hospitalDTO" extra; setArgs writes it, and the
 * getter reads it back or returns null.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.HospitalsDTO

class __HospitalDetailsActivity__Args(private val intent: Intent) {

    val hospitalDTO: HospitalsDTO?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("hospitalDTO", HospitalsDTO::class.java)
            } else {
                intent.getParcelableExtra("hospitalDTO")
            }

    fun setArgs(hospitalDTO: HospitalsDTO?) {
        intent.putExtra("hospitalDTO", hospitalDTO)
    }
}
