/*
 * Wraps an Intent so the image string and a list of Children items travel as extras: setArgs
 * writes both before launch, and the getters read them back.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.NurseriesDTO

class __Custody2Activity__Args(private val intent: Intent) {

    val image: String?
        get() = intent.getStringExtra("image")

    val data: List<NurseriesDTO.Item0.Children>?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableArrayListExtra("data", NurseriesDTO.Item0.Children::class.java)
            } else {
                intent.getParcelableArrayListExtra("data")
            }

    fun setArgs(
        image: String?,
        data: List<NurseriesDTO.Item0.Children>?,
    ) {
        intent.putExtra("image", image)
        intent.putParcelableArrayListExtra("data", data?.let { ArrayList(it) })
    }
}
