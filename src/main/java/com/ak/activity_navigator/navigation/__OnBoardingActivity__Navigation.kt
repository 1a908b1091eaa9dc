/*
 * Opens OnBoardingActivity from an activity or a fragment, with no arguments on the Intent. Plain
 * launches go through a __NavRule that the caller's lambda configures first. Launches that need a
 * reply register success, cancel and error callbacks on __RegisterForResult before calling
 * launch().
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.onboarding.OnBoardingActivity

fun AppCompatActivity.navToOnBoardingActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this, OnBoardingActivity::class.java)



	val navRuleObj = __NavRule(this, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}


fun Fragment.navToOnBoardingActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this.activity, OnBoardingActivity::class.java)



	// This throws IllegalStateException when the fragment is detached, so call it only while the
	// fragment is attached.
	val activity = requireActivity()

	val navRuleObj = __NavRule(activity, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}



fun AppCompatActivity.navToOnBoardingActivityWithResult
		(
			onSuccess: (Intent?) -> Unit,
			onCancel: (() -> Unit)? = null,
			onError: ((Int) -> Unit)? = null,

		){
	val intent = Intent(this, OnBoardingActivity::class.java)



	__RegisterForResult(this).apply {
		this.onSuccess(onSuccess)
		// A missing callback is wrapped as a no-op, so a cancel or error is ignored rather than
		// failing.
		this.onCancel {onCancel?.invoke()}
		this.onError{onError?.invoke(it)}
	}
		.launch(intent)

}

fun AppCompatActivity.returnOnBoardingActivityResult(intent: Intent?){
	// Sets RESULT_OK with the given Intent for the caller, then closes this screen.
	setResult(AppCompatActivity.RESULT_OK, intent)
	finish()
}
