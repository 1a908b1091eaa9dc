/*
 * Starts StaticPagesActivity from an activity or a fragment, either directly or with result
 * callbacks, and lets the started screen finish with an OK result. Each launch builds an explicit
 * intent and puts the optional type on it through the args helper. A direct launch then hands the
 * intent to a __NavRule, which the caller can adjust before navigate runs. A result launch instead
 * registers the caller's callbacks on __RegisterForResult before launching.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__StaticPagesActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.settings.StaticPagesActivity

fun AppCompatActivity.navToStaticPagesActivity(type: String? = null, navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(this, StaticPagesActivity::class.java)
    __StaticPagesActivity__Args(intent).setArgs(type)
    val rule = __NavRule(this, intent)
    // The caller's lambda sees the rule before navigate, so any settings it makes apply to this
    // launch; the default empty lambda leaves the rule unchanged.
    navRule(rule)
    rule.navigate()
}

fun Fragment.navToStaticPagesActivity(type: String? = null, navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(activity, StaticPagesActivity::class.java)
    __StaticPagesActivity__Args(intent).setArgs(type)
    val rule = __NavRule(requireActivity(), intent)
    navRule(rule)
    rule.navigate()
}

fun AppCompatActivity.navToStaticPagesActivityWithResult(
    type: String? = null,
    onSuccess: (data: Intent) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((errorCode: Int) -> Unit)? = null
) {
    val intent = Intent(this, StaticPagesActivity::class.java)
    __StaticPagesActivity__Args(intent).setArgs(type)
    __RegisterForResult(this).apply {
        this.onSuccess(onSuccess)
        this.onCancel { onCancel?.invoke() }
        this.onError { onError?.invoke(it) }
    }.launch(intent)
}

fun AppCompatActivity.returnStaticPagesActivityResult(intent: Intent?) {
    setResult(AppCompatActivity.RESULT_OK, intent)
    finish()
}
