/*
 * Opens HospitalsListActivity from an activity, with no arguments, after running the caller's
 * navRule block on the __NavRule.
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsListActivity

fun androidx.appcompat.app.AppCompatActivity.navToHospitalsListActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, HospitalsListActivity::class.java)
    // The block returns nothing; run passes the __NavRule on through apply.
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}
