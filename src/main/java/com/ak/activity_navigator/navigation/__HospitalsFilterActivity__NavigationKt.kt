/*
 * Opens HospitalsFilterActivity for a result and sends one back.
 * navToHospitalsFilterActivityWithResult puts the four optional filter values on the intent and
 * launches it through __RegisterForResult with the caller's callbacks.
 * returnHospitalsFilterActivityResult sets RESULT_OK with a given intent on its activity and
 * finishes it.
 */
package com.ak.activity_navigator.navigation

import android.content.Intent

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsFilterActivity

fun androidx.appcompat.app.AppCompatActivity.navToHospitalsFilterActivityWithResult(
    types: kotlin.collections.List<kotlin.String>? = null,
    governorates: kotlin.collections.List<kotlin.Int>? = null,
    from: kotlin.String? = null,
    to: kotlin.String? = null,
    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: kotlin.Int) -> Unit)? = null,
) {
    val intent = android.content.Intent(this, HospitalsFilterActivity::class.java)
    com.ak.activity_navigator.args.__HospitalsFilterActivity__Args(intent).setArgs(types, governorates, from, to)
    com.ak.activity_navigator.helpers.__RegisterForResult(this)
        .run {
            this.onSuccess(onSuccess)
            // onCancel and onError are optional, so these wrappers do nothing when they are null.
            this.onCancel { onCancel?.invoke() }
            this.onError { onError?.invoke(it) }
            this.launch(intent)
        }
}

/**
 * The intent may be null; it is still returned with RESULT_OK.
 */
fun androidx.appcompat.app.AppCompatActivity.returnHospitalsFilterActivityResult(
    intent: android.content.Intent?,
) {
    // The result is set before finish() so that it goes back with the closing activity.
    this.setResult(androidx.appcompat.app.AppCompatActivity.RESULT_OK, intent)
    this.finish()
}
