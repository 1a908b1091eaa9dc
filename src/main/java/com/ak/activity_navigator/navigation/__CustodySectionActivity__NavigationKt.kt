/*
 * Opens CustodySectionActivity from an activity or a fragment, optionally carrying an id. It
 * either navigates directly through a __NavRule that the caller can adjust, or launches the screen
 * with success, cancel and error callbacks for its result. Each path builds the Intent and writes
 * the id through __CustodySectionActivity__Args before handing the intent on.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__CustodySectionActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.custody.CustodySectionActivity

fun AppCompatActivity.navToCustodySectionActivity(
    id: String? = null,
    navRule: (__NavRule) -> Unit = {}
) {
    val intent = Intent(this, CustodySectionActivity::class.java)
    __CustodySectionActivity__Args(intent).setArgs(id)
    val rule = __NavRule(this, intent)
    // The caller's lambda runs on the rule before navigate(), so whatever it sets applies to this
    // one navigation; the default empty lambda leaves the rule as built.
    navRule(rule)
    rule.navigate()
}

fun Fragment.navToCustodySectionActivity(
    id: String? = null,
    navRule: (__NavRule) -> Unit = {}
) {
    val intent = Intent(activity, CustodySectionActivity::class.java)
    __CustodySectionActivity__Args(intent).setArgs(id)
    val rule = __NavRule(requireActivity(), intent)
    navRule(rule)
    rule.navigate()
}

fun AppCompatActivity.navToCustodySectionActivityWithResult(
    id: String? = null,
    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: Int) -> Unit)? = null
) {
    val intent = Intent(this, CustodySectionActivity::class.java)
    __CustodySectionActivity__Args(intent).setArgs(id)
    val launcher = __RegisterForResult(this)
    launcher.onSuccess(onSuccess)
    launcher.onCancel {
        onCancel?.invoke()
    }
    launcher.onError { onError?.invoke(it) }
    launcher.launch(intent)
}

fun AppCompatActivity.returnCustodySectionActivityResult(intent: Intent?) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}
