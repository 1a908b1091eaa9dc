/*
 * Opens CustodyDetailsActivity from an activity, giving nurseryDTO (a Parcelable Nursery, or null)
 * to __CustodyDetailsActivity__Args over the intent, then applying the caller's navRule block
 * before navigate().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyDetailsActivity

fun androidx.appcompat.app.AppCompatActivity.navToCustodyDetailsActivity(
    nurseryDTO: com.ixvadex.moph.data.api.dto.NurseriesListDTO.Nursery? = null,
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, CustodyDetailsActivity::class.java)
    // The argument is set on the intent before the __NavRule is built around that same intent.
    com.ak.activity_navigator.args.__CustodyDetailsActivity__Args(intent).setArgs(nurseryDTO)
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}
