/*
 * Opens MedTrackActivity from a fragment, with no arguments; the caller's navRule block runs on a
 * __NavRule built on requireActivity().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackActivity

fun androidx.fragment.app.Fragment.navToMedTrackActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(activity, MedTrackActivity::class.java)
    com.ak.activity_navigator.helpers.__NavRule(
        this.requireActivity(),
        intent
    ).run {
        this.apply(navRule)
    }.navigate()
}
