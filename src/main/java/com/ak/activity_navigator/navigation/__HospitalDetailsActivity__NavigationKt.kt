/*
 * Opens HospitalDetailsActivity from an activity: hospitalDTO, null by default, goes to
 * __HospitalDetailsActivity__Args over the intent, then navRule shapes the __NavRule before
 * navigate().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalDetailsActivity

fun androidx.appcompat.app.AppCompatActivity.navToHospitalDetailsActivity(
    hospitalDTO: com.ixvadex.moph.data.api.dto.HospitalsDTO? = null,
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, HospitalDetailsActivity::class.java)
    com.ak.activity_navigator.args.__HospitalDetailsActivity__Args(intent).setArgs(hospitalDTO)
    // run hands back what apply returns, the __NavRule itself, which then navigates.
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}
