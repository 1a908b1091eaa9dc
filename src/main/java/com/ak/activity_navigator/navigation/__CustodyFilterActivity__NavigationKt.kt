/*
 * Builds explicit intents that open CustodyFilterActivity and stores the optional governorate and
 * score lists in each one through __CustodyFilterActivity__Args. For plain navigation the intent
 * goes to a __NavRule, which the caller's block configures before navigate() fires. The result
 * variant launches the intent through __RegisterForResult with success, cancel and error
 * callbacks. returnCustodyFilterActivityResult lets the opened screen reply with RESULT_OK and
 * close.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__CustodyFilterActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyFilterActivity

fun AppCompatActivity.navToCustodyFilterActivity(
    
    governorates: List<Int>? = null,
    scores: List<Int>? = null,

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this, CustodyFilterActivity::class.java)
    // Both lists go into the intent before __NavRule sees it, and nulls reach setArgs unchanged.
    __CustodyFilterActivity__Args(intent).apply {
            setArgs(governorates, scores)
        }
    val rule = __NavRule(this, intent)
    // The block runs before navigate(), so whatever it sets on the rule applies to this launch.
    rule.navRule()
    rule.navigate()
}

fun Fragment.navToCustodyFilterActivity(
    
    governorates: List<Int>? = null,
    scores: List<Int>? = null,

    navRule: __NavRule.() -> Unit = {},
) {
    val intent = Intent(this.activity, CustodyFilterActivity::class.java)
    __CustodyFilterActivity__Args(intent).apply {
            setArgs(governorates, scores)
        }
    // requireActivity() throws IllegalStateException if the fragment is not attached.
    val rule = __NavRule(requireActivity(), intent)
    rule.navRule()
    rule.navigate()
}

fun AppCompatActivity.navToCustodyFilterActivityWithResult(
    
    governorates: List<Int>? = null,
    scores: List<Int>? = null,

    onSuccess: (Intent) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((Int) -> Unit)? = null
) {
    val intent = Intent(this, CustodyFilterActivity::class.java)
    __CustodyFilterActivity__Args(intent).apply {
            setArgs(governorates, scores)
        }
    val launcher = __RegisterForResult(this).apply {
        onSuccess(onSuccess)
        // Safe calls turn absent cancel or error handlers into no-ops.
        onCancel { onCancel?.invoke() }
        onError { onError?.invoke(it) }
    }
    launcher.launch(intent)
}

fun AppCompatActivity.returnCustodyFilterActivityResult(
    
    
    intent: Intent
) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}
