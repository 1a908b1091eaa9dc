/*
 * Builds an explicit Intent for NewsDetailsActivity, puts the optional news item on it through
 * __NewsDetailsActivity__Args, and then either passes it to a __NavRule or launches it through
 * __RegisterForResult. The caller's navRule lambda configures the __NavRule before navigate() is
 * called.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__NewsDetailsActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.data.api.dto.MainDTO
import com.ixvadex.moph.features.main.fragments.home.NewsDetailsActivity

fun AppCompatActivity.navToNewsDetailsActivity(
	newsDTO: MainDTO.New? = null,
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this, NewsDetailsActivity::class.java)

	// Arguments are written to the Intent before navRule runs, so both see the same Intent; a null
	// newsDTO is handed to setArgs unchanged.
	__NewsDetailsActivity__Args(intent).setArgs(newsDTO)

	val navRuleObj = __NavRule(this, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}


fun Fragment.navToNewsDetailsActivity(
	newsDTO: MainDTO.New? = null,
	navRule: (__NavRule.() -> Unit) = {},
){
	val intent = Intent(this.activity, NewsDetailsActivity::class.java)

	__NewsDetailsActivity__Args(intent).setArgs(newsDTO)

	// requireActivity() throws IllegalStateException if the fragment is not attached to an
	// activity.
	val activity = requireActivity()

	val navRuleObj = __NavRule(activity, intent)
	navRule(navRuleObj)
	navRuleObj.navigate()
}



fun AppCompatActivity.navToNewsDetailsActivityWithResult
		(
			newsDTO: MainDTO.New? = null,
			onSuccess: (Intent?) -> Unit,
			onCancel: (() -> Unit)? = null,
			onError: ((Int) -> Unit)? = null,

		){
	val intent = Intent(this, NewsDetailsActivity::class.java)

	__NewsDetailsActivity__Args(intent).setArgs(newsDTO)

	__RegisterForResult(this).apply {
		this.onSuccess(onSuccess)
		// A null onCancel or onError becomes a no-op lambda, so __RegisterForResult gets a handler
		// for each outcome.
		this.onCancel {onCancel?.invoke()}
		this.onError{onError?.invoke(it)}
	}
		.launch(intent)

}

fun AppCompatActivity.returnNewsDetailsActivityResult(intent: Intent?){
	// The launching activity receives RESULT_OK and this Intent, which may be null, after
	// finish().
	setResult(AppCompatActivity.RESULT_OK, intent)
	finish()
}
