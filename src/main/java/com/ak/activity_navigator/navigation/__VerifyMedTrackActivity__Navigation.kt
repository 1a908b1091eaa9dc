/*
 * Opens VerifyMedTrackActivity from an activity or a fragment, with an optional transaction id and
 * id number, and closes it with an OK result. Both values go onto an explicit intent through the
 * args helper, in that order. A direct launch passes the intent to a __NavRule that the caller can
 * configure before navigate. A result launch registers success, cancel and error handlers before
 * launching.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__VerifyMedTrackActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.features.main.fragments.home.medtrack.VerifyMedTrackActivity

fun AppCompatActivity.navToVerifyMedTrackActivity(transactionId: String? = null, idNumber: String? = null, navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(this, VerifyMedTrackActivity::class.java)
    __VerifyMedTrackActivity__Args(intent).setArgs(transactionId, idNumber)
    val rule = __NavRule(this, intent)
    navRule(rule)
    rule.navigate()
}

fun Fragment.navToVerifyMedTrackActivity(transactionId: String? = null, idNumber: String? = null, navRule: (__NavRule) -> Unit = {}) {
    val intent = Intent(activity, VerifyMedTrackActivity::class.java)
    __VerifyMedTrackActivity__Args(intent).setArgs(transactionId, idNumber)
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity, so this must be called only while the fragment is attached.
    val rule = __NavRule(requireActivity(), intent)
    navRule(rule)
    rule.navigate()
}

fun AppCompatActivity.navToVerifyMedTrackActivityWithResult(
    transactionId: String? = null, idNumber: String? = null,
    onSuccess: (data: Intent) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((errorCode: Int) -> Unit)? = null
) {
    val intent = Intent(this, VerifyMedTrackActivity::class.java)
    __VerifyMedTrackActivity__Args(intent).setArgs(transactionId, idNumber)
    __RegisterForResult(this).apply {
        this.onSuccess(onSuccess)
        this.onCancel { onCancel?.invoke() }
        this.onError { onError?.invoke(it) }
    }.launch(intent)
}

fun AppCompatActivity.returnVerifyMedTrackActivityResult(intent: Intent?) {
    setResult(AppCompatActivity.RESULT_OK, intent)
    finish()
}
