/*
 * Opens MainActivity from an activity or a fragment, with no arguments; each overload runs the
 * caller's navRule block on a __NavRule and then navigates.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.helpers.__NavRule
import com.ixvadex.moph.features.main.MainActivity

fun AppCompatActivity.navToMainActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this, MainActivity::class.java)

	val navRuleObj = __NavRule(this, intent)
	// Calling the block with navRuleObj is the same as navRuleObj.navRule(), so its changes come
	// before navigate().
	navRule(navRuleObj)
	navRuleObj.navigate()
}


fun Fragment.navToMainActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this.activity, MainActivity::class.java)

	// requireActivity() throws IllegalStateException if the fragment is detached.
	val navRuleObj = __NavRule(requireActivity(), intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}
