/*
 * Opens MedTrackDetailsActivity from an activity. medTrackDTO is required and not nullable, and
 * goes to __MedTrackDetailsActivity__Args over the intent before navRule and navigate().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackDetailsActivity

fun androidx.appcompat.app.AppCompatActivity.navToMedTrackDetailsActivity(
    medTrackDTO: kotlin.collections.List<com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO.Data>,
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, MedTrackDetailsActivity::class.java)
    com.ak.activity_navigator.args.__MedTrackDetailsActivity__Args(intent).setArgs(medTrackDTO)
    // apply returns the __NavRule, so navigate() runs on it.
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}
