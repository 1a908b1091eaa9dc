/*
 * Opens CustodyMapActivity through explicit intents that carry no arguments. Callers either tune a
 * __NavRule with their block before navigate() runs, or launch from an activity through
 * __RegisterForResult and receive the returned intent in onSuccess. returnCustodyMapActivityResult
 * sends an intent back with RESULT_OK and closes the map screen.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyMapActivity

fun AppCompatActivity.navToCustodyMapActivity(
    

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this, CustodyMapActivity::class.java)
    val rule = __NavRule(this, intent)
    rule.navRule()
    rule.navigate()
}

fun Fragment.navToCustodyMapActivity(
    

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this.activity, CustodyMapActivity::class.java)
    // requireActivity() throws IllegalStateException when the fragment is detached.
    val rule = __NavRule(requireActivity(), intent)
    rule.navRule()
    rule.navigate()
}

fun AppCompatActivity.navToCustodyMapActivityWithResult(
    

    onSuccess: (Intent) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((Int) -> Unit)? = null
) {
    val intent = Intent(this, CustodyMapActivity::class.java)
    val launcher = __RegisterForResult(this).apply {
        onSuccess(onSuccess)
        onCancel { onCancel?.invoke() }
        // The error handler receives the Int passed by __RegisterForResult, and a null handler
        // ignores it.
        onError { onError?.invoke(it) }
    }
    launcher.launch(intent)
}

fun AppCompatActivity.returnCustodyMapActivityResult(
    

    intent: Intent
) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}
