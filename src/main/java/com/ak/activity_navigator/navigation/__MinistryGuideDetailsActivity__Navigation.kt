/*
 * Extension functions that open MinistryGuideDetailsActivity from an activity or a fragment,
 * either as plain navigation or while waiting for a result. Each function builds an explicit
 * Intent and writes the optional guide DTO into it through the generated args holder. It then
 * hands the intent either to a navigation rule or to a result registrar. The target screen sends
 * its result back through returnMinistryGuideDetailsActivityResult.
 */
package com.ak.activity_navigator.navigation

internal fun androidx.appcompat.app.AppCompatActivity.navToMinistryGuideDetailsActivity(dto: com.ixvadex.moph.data.api.dto.MinistryGuideDTO? = null, navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {}) {
    val intent = android.content.Intent(this, com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity::class.java)

    com.ak.activity_navigator.args.__MinistryGuideDetailsActivity__Args(intent)
            .setArgs(dto)

    // The caller's lambda configures the rule through apply before navigate runs, so any options
    // it sets apply to this launch; the default empty lambda leaves the rule unchanged.
    val navRule = com.ak.activity_navigator.helpers.__NavRule(this, intent).apply(navRule)
    navRule.navigate()
}

internal fun androidx.fragment.app.Fragment.navToMinistryGuideDetailsActivity(dto: com.ixvadex.moph.data.api.dto.MinistryGuideDTO? = null, navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {}) {
    val intent = android.content.Intent(this.activity, com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity::class.java)

    com.ak.activity_navigator.args.__MinistryGuideDetailsActivity__Args(intent)
            .setArgs(dto)

    // requireActivity throws IllegalStateException when the fragment is not attached, whereas the
    // intent above was built from the nullable activity property.
    val navRule = com.ak.activity_navigator.helpers.__NavRule(this.requireActivity(), intent).apply(navRule)
    navRule.navigate()
}

internal fun androidx.appcompat.app.AppCompatActivity.navToMinistryGuideDetailsActivityWithResult(dto: com.ixvadex.moph.data.api.dto.MinistryGuideDTO? = null, onSuccess: (intent: android.content.Intent) -> Unit, onCancel: (() -> Unit) ?= null, onError: ((errorCode: Int) -> Unit) ?= null) {
    val intent = android.content.Intent(this, com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity::class.java)

    com.ak.activity_navigator.args.__MinistryGuideDetailsActivity__Args(intent)
            .setArgs(dto)

    val registerForResult = com.ak.activity_navigator.helpers.__RegisterForResult(this)

    registerForResult.onSuccess(onSuccess)

    // The registrar always receives a non-null handler; when the caller passes no onCancel or
    // onError, the event is ignored.
    registerForResult.onCancel {
        onCancel?.invoke()
    }

    registerForResult.onError {
        onError?.invoke(it)
    }

    registerForResult.launch(intent)
}

fun androidx.appcompat.app.AppCompatActivity.returnMinistryGuideDetailsActivityResult(intent: android.content.Intent?) {
    setResult(android.app.Activity.RESULT_OK, intent)
    finish()
}
