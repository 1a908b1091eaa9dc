/*
 * Passes one MinistryGuideDTO parcelable under the "MinistryGuideDTO" key; setArgs and the getter
 * must use that same case-sensitive key, and the getter yields null when the value is absent.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO

class __MinistryGuideDetailsActivity__Args(private val intent: Intent) {

    val ministryGuideDTO: MinistryGuideDTO?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("MinistryGuideDTO", MinistryGuideDTO::class.java)
            } else {
                intent.getParcelableExtra("MinistryGuideDTO")
            }

    fun setArgs(dto: MinistryGuideDTO?) {
        intent.putExtra("MinistryGuideDTO", dto)
    }
}
