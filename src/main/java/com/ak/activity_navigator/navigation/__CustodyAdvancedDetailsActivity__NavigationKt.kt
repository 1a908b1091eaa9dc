/*
 * Opens CustodyAdvancedDetailsActivity from an activity: the optional id goes to
 * __CustodyAdvancedDetailsActivity__Args over the intent, then the caller's navRule block runs
 * before navigate().
 */
package com.ak.activity_navigator.navigation

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyAdvancedDetailsActivity

fun androidx.appcompat.app.AppCompatActivity.navToCustodyAdvancedDetailsActivity(
    id: kotlin.String? = null,
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, CustodyAdvancedDetailsActivity::class.java)
    com.ak.activity_navigator.args.__CustodyAdvancedDetailsActivity__Args(intent).setArgs(id)
    // apply returns this same __NavRule, so run yields it and navigate() is called after the
    // block.
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}
