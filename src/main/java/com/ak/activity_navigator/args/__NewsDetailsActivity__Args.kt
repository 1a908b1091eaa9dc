/*
 * Carries one MainDTO.New item through the "newsDTO" extra, using a typed read on API 33 and up
 * and returning null if it is unset.
 */
package com.ak.activity_navigator.args

import android.content.Intent
import com.ixvadex.moph.data.api.dto.MainDTO

class __NewsDetailsActivity__Args(private val intent: Intent) {

    val newsDTO: MainDTO.New?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("newsDTO", MainDTO.New::class.java)
            } else {
                intent.getParcelableExtra("newsDTO")
            }

    fun setArgs(newsDTO: MainDTO.New?) {
        intent.putExtra("newsDTO", newsDTO)
    }
}
