/*
 * Opens HospitalsActivity from a fragment, with no arguments; the caller's navRule block runs on
 * the __NavRule before navigate().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsActivity

fun androidx.fragment.app.Fragment.navToHospitalsActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(activity, HospitalsActivity::class.java)
    // requireActivity() throws IllegalStateException when the fragment has no activity, so a
    // detached fragment stops here.
    com.ak.activity_navigator.helpers.__NavRule(
        this.requireActivity(),
        intent
    ).run {
        this.apply(navRule)
    }.navigate()
}
