/*
 * Carries a drug Data parcelable and a disclaimer string as two extras written together by
 * setArgs; each getter returns null for a value that was not stored.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.DrugDTO

class __DrugDetailsActivity__Args(private val intent: Intent) {

    val drugDTO: DrugDTO.Result.Data?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("drugDTO", DrugDTO.Result.Data::class.java)
            } else {
                intent.getParcelableExtra("drugDTO")
            }

    val disclaimer: String?
        get() = intent.getStringExtra("disclaimer")

    fun setArgs(drugDTO: DrugDTO.Result.Data?, disclaimer: String?) {
        intent.putExtra("drugDTO", drugDTO)
        intent.putExtra("disclaimer", disclaimer)
    }
}
