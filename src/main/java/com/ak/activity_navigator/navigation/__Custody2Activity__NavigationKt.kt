/*
 * Opens Custody2Activity from an activity or a fragment, optionally with an image string and a
 * list of NurseriesDTO children. It navigates either through __NavRule or for a result through
 * __RegisterForResult, and lets Custody2Activity return an OK result and close. Each launch path
 * first passes its intent to __Custody2Activity__Args.setArgs before handing that intent on.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent

import com.ixvadex.moph.features.main.fragments.custody.Custody2Activity

fun androidx.appcompat.app.AppCompatActivity.navToCustody2Activity(
    image: kotlin.String? = null,
    data: kotlin.collections.List<com.ixvadex.moph.data.api.dto.NurseriesDTO.Item0.Children>? = null,

    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(this, Custody2Activity::class.java)
    // This runs before __NavRule is built, so whatever setArgs stores in this intent is there when
    // the intent is handed on. Both arguments default to null and are passed through unchanged.
    com.ak.activity_navigator.args.__Custody2Activity__Args(intent)
        .setArgs(
            image,
            data,
        )
    com.ak.activity_navigator.helpers.__NavRule(this, intent).run {
        this.apply(navRule)
    }.navigate()
}

fun androidx.fragment.app.Fragment.navToCustody2Activity(
    image: kotlin.String? = null,
    data: kotlin.collections.List<com.ixvadex.moph.data.api.dto.NurseriesDTO.Item0.Children>? = null,

    navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {},
) {
    val intent = android.content.Intent(activity, Custody2Activity::class.java)
    com.ak.activity_navigator.args.__Custody2Activity__Args(intent)
        .setArgs(
            image,
            data,
        )
    com.ak.activity_navigator.helpers.__NavRule(
        this.requireActivity(),
        intent
    ).run {
        // The caller's block configures the returned __NavRule before navigate() is called on it.
        this.apply(navRule)
    }.navigate()
}

fun androidx.appcompat.app.AppCompatActivity.navToCustody2ActivityWithResult(
    image: kotlin.String? = null,
    data: kotlin.collections.List<com.ixvadex.moph.data.api.dto.NurseriesDTO.Item0.Children>? = null,

    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: kotlin.Int) -> Unit)? = null,
) {
    val intent = android.content.Intent(this, Custody2Activity::class.java)
    com.ak.activity_navigator.args.__Custody2Activity__Args(intent)
        .setArgs(
            image,
            data,
        )
    com.ak.activity_navigator.helpers.__RegisterForResult(this)
        .run {
            this.onSuccess(onSuccess)
            this.onCancel { onCancel?.invoke() }
            this.onError { onError?.invoke(it) }
            // Launch is the last step, after all three handlers are set.
            this.launch(intent)
        }
}

fun androidx.appcompat.app.AppCompatActivity.returnCustody2ActivityResult(
    intent: android.content.Intent?,
) {
    // setResult must come before finish(), because the result goes back to the caller when this
    // activity finishes.
    this.setResult(androidx.appcompat.app.AppCompatActivity.RESULT_OK, intent)
    this.finish()
}
