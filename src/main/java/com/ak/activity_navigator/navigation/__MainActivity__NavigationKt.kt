package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.MainActivity

fun androidx.appcompat.app.AppCompatActivity.navToMainActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, MainActivity::class.java)
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}

fun androidx.fragment.app.Fragment.navToMainActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(activity, MainActivity::class.java)
    com.ak.activity_navigator.helpers.__NavRule(
        this.requireActivity(),
        intent
    ).run {
        this.apply(navRule)
    }.navigate()
}
