/*
 * Opens DrugDetailsActivity with an optional DrugDTO.Result.Data record and an optional disclaimer
 * text, from an activity or a fragment. The plain path hands the intent to a __NavRule that the
 * caller adjusts before navigate() runs. The result path registers callbacks on
 * __RegisterForResult before launching, and returnDrugDetailsActivityResult is the matching exit.
 */
package com.ak.activity_navigator.navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ak.activity_navigator.args.__DrugDetailsActivity__Args
import com.ak.activity_navigator.helpers.__NavRule
import com.ak.activity_navigator.helpers.__RegisterForResult
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.features.main.fragments.home.drug.DrugDetailsActivity

fun AppCompatActivity.navToDrugDetailsActivity(
    drugDTO: DrugDTO.Result.Data? = null,
    disclaimer: String? = null,
    navRule: (__NavRule) -> Unit = {}
) {
    val intent = Intent(this, DrugDetailsActivity::class.java)
    __DrugDetailsActivity__Args(intent).setArgs(drugDTO, disclaimer)
    val rule = __NavRule(this, intent)
    navRule(rule)
    rule.navigate()
}

fun Fragment.navToDrugDetailsActivity(
    drugDTO: DrugDTO.Result.Data? = null,
    disclaimer: String? = null,
    navRule: (__NavRule) -> Unit = {}
) {
    val intent = Intent(activity, DrugDetailsActivity::class.java)
    __DrugDetailsActivity__Args(intent).setArgs(drugDTO, disclaimer)
    val rule = __NavRule(requireActivity(), intent)
    navRule(rule)
    rule.navigate()
}

fun AppCompatActivity.navToDrugDetailsActivityWithResult(
    drugDTO: DrugDTO.Result.Data? = null,
    disclaimer: String? = null,
    onSuccess: (Intent?) -> Unit,
    onCancel: (() -> Unit)? = null,
    onError: ((resultCode: Int) -> Unit)? = null
) {
    val intent = Intent(this, DrugDetailsActivity::class.java)
    __DrugDetailsActivity__Args(intent).setArgs(drugDTO, disclaimer)
    val launcher = __RegisterForResult(this)
    // onSuccess is passed straight through. onCancel and onError are optional and are invoked only
    // when given; onError receives the result code.
    launcher.onSuccess(onSuccess)
    launcher.onCancel {
        onCancel?.invoke()
    }
    launcher.onError { onError?.invoke(it) }
    launcher.launch(intent)
}

fun AppCompatActivity.returnDrugDetailsActivityResult(intent: Intent?) {
    // The intent passed here, including null, becomes the result data returned with RESULT_OK to
    // the launching screen. finish() then closes this activity.
    setResult(Activity.RESULT_OK, intent)
    finish()
}
