/*
 * Passes one Nursery parcelable through the "nurseryDTO" extra: setArgs stores it, and the getter
 * reads it back or yields null if it was never set.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.NurseriesListDTO

class __CustodyDetailsActivity__Args(private val intent: Intent) {

    val nurseryDTO: NurseriesListDTO.Nursery?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("nurseryDTO", NurseriesListDTO.Nursery::class.java)
            } else {
                intent.getParcelableExtra("nurseryDTO")
            }

    fun setArgs(nurseryDTO: NurseriesListDTO.Nursery?) {
        intent.putExtra("nurseryDTO", nurseryDTO)
    }
}
