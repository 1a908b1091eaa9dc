/*
 * Starts ScanBarCodeActivity from an activity or a fragment without extras. Both plain paths build
 * the Intent, let navRule adjust a __NavRule, and then call navigate(). The result path instead
 * attaches callbacks to __RegisterForResult and launches. returnScanBarCodeActivityResult is the
 * matching exit, reporting OK to the launcher.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.home.barcode.ScanBarCodeActivity

fun AppCompatActivity.navToScanBarCodeActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this, ScanBarCodeActivity::class.java)



	val navRuleObj = __NavRule(this, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}


fun Fragment.navToScanBarCodeActivity(
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this.activity, ScanBarCodeActivity::class.java)



	// The fragment must be attached here, or requireActivity() throws IllegalStateException.
	val activity = requireActivity()

	val navRuleObj = __NavRule(activity, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}



fun AppCompatActivity.navToScanBarCodeActivityWithResult
		(
			onSuccess: (Intent?) -> Unit,
			onCancel: (() -> Unit)? = null,
			onError: ((Int) -> Unit)? = null,

		){
	val intent = Intent(this, ScanBarCodeActivity::class.java)



	__RegisterForResult(this).apply {
		this.onSuccess(onSuccess)
		// Callbacks are set before launch(intent), so a null onCancel or onError is wrapped as a
		// lambda that does nothing.
		this.onCancel {onCancel?.invoke()}
		this.onError{onError?.invoke(it)}
	}
		.launch(intent)

}

fun AppCompatActivity.returnScanBarCodeActivityResult(intent: Intent?){
	// The result code is always RESULT_OK, and the Intent may be null.
	setResult(AppCompatActivity.RESULT_OK, intent)
	finish()
}
