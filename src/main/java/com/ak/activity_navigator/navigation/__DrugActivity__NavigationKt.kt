/*
 * Opens DrugActivity, which takes no arguments, from an activity or a fragment. It either
 * navigates through a __NavRule that the caller may adjust, or launches through
 * __RegisterForResult with success, cancel and error callbacks. returnDrugActivityResult closes
 * the screen with RESULT_OK.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.home.drug.DrugActivity

fun AppCompatActivity.navToDrugActivity(navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(this, DrugActivity::class.java)
    val rule = __NavRule(this, intent)
    navRule(rule)
    rule.navigate()
}

fun Fragment.navToDrugActivity(navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(activity, DrugActivity::class.java)
    // requireActivity() throws IllegalStateException when the fragment is not attached to an
    // activity.
    val rule = __NavRule(requireActivity(), intent)
    navRule(rule)
    rule.navigate()
}

fun AppCompatActivity.navToDrugActivityWithResult(
    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: Int) -> Unit)? = null
) {
    val intent = Intent(this, DrugActivity::class.java)
    val launcher = __RegisterForResult(this)
    launcher.onSuccess(onSuccess)
    // The optional callbacks are wrapped in lambdas, so cancel and error handlers are registered
    // even when the caller passes null; those handlers then do nothing.
    launcher.onCancel {
        onCancel?.invoke()
    }
    launcher.onError { onError?.invoke(it) }
    launcher.launch(intent)
}

fun AppCompatActivity.returnDrugActivityResult(intent: Intent?) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}
