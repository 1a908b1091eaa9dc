/*
 * Opens CustodyListActivity through explicit intents and writes one optional score into each
 * through __CustodyListActivity__Args. Activity and fragment callers launch it through a __NavRule
 * that their block configures. An activity can instead wait for a result through
 * __RegisterForResult. returnCustodyListActivityResult lets the list screen reply with RESULT_OK
 * and finish.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__CustodyListActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyListActivity

fun AppCompatActivity.navToCustodyListActivity(
    
    score: Int? = null,

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this, CustodyListActivity::class.java)
    __CustodyListActivity__Args(intent).apply {
            setArgs(score)
        }
    val rule = __NavRule(this, intent)
    rule.navRule()
    rule.navigate()
}

fun Fragment.navToCustodyListActivity(
    
    score: Int? = null,

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this.activity, CustodyListActivity::class.java)
    __CustodyListActivity__Args(intent).apply {
            setArgs(score)
        }
    // The rule is bound to the host activity, so this throws IllegalStateException when the
    // fragment is not attached.
    val rule = __NavRule(requireActivity(), intent)
    rule.navRule()
    rule.navigate()
}

fun AppCompatActivity.navToCustodyListActivityWithResult(
    
    score: Int? = null,

    onSuccess: (Intent) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((Int) -> Unit)? = null
) {
    val intent = Intent(this, CustodyListActivity::class.java)
    __CustodyListActivity__Args(intent).apply {
            setArgs(score)
        }
    val launcher = __RegisterForResult(this).apply {
        onSuccess(onSuccess)
        // Safe calls turn missing cancel and error handlers into no-ops.
        onCancel { onCancel?.invoke() }
        onError { onError?.invoke(it) }
    }
    launcher.launch(intent)
}

fun AppCompatActivity.returnCustodyListActivityResult(
    
    
    intent: Intent
) {
    // The result must be set before finish() for the launching screen to receive it as RESULT_OK.
    setResult(Activity.RESULT_OK, intent)
    finish()
}
