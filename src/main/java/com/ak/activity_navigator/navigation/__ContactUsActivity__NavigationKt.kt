/*
 * Opens ContactUsActivity from an activity or a fragment, either as plain navigation through
 * __NavRule or for a result through __RegisterForResult, and lets ContactUsActivity hand an OK
 * result back and close.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent

import com.ixvadex.moph.features.main.fragments.settings.ContactUsActivity

fun androidx.appcompat.app.AppCompatActivity.navToContactUsActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, ContactUsActivity::class.java)
    // run returns its lambda's value and apply returns its receiver, so navigate() runs on this
    // same __NavRule only after the caller's navRule block has configured it.
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}

fun androidx.fragment.app.Fragment.navToContactUsActivity(
    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(activity, ContactUsActivity::class.java)
    // requireActivity() throws IllegalStateException if the fragment is not attached to an
    // activity.
    com.ak.activity_navigator.helpers.__NavRule(
        this.requireActivity(),
        intent
    ).run {
        this.apply(navRule)
    }.navigate()
}

fun androidx.appcompat.app.AppCompatActivity.navToContactUsActivityWithResult(
    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: kotlin.Int) -> Unit)? = null,
) {
    val intent = android.content.Intent(this, ContactUsActivity::class.java)
    com.ak.activity_navigator.helpers.__RegisterForResult(this)
        .run {
            this.onSuccess(onSuccess)
            // A null onCancel or onError becomes a no-op here.
            this.onCancel { onCancel?.invoke() }
            this.onError { onError?.invoke(it) }
            this.launch(intent)
        }
}

fun androidx.appcompat.app.AppCompatActivity.returnContactUsActivityResult(
    intent: android.content.Intent?,
) {
    this.setResult(androidx.appcompat.app.AppCompatActivity.RESULT_OK, intent)
    this.finish()
}
