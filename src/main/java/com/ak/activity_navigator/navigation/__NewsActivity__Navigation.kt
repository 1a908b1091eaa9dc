/*
 * Extension functions that open NewsActivity, which takes no arguments. Each one only builds an
 * explicit Intent and passes it either to a navigation rule or, in the result variant, to a result
 * registrar with success, cancel and error handlers.
 */
package com.ak.activity_navigator.navigation

internal fun androidx.appcompat.app.AppCompatActivity.navToNewsActivity(navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {}) {
    val intent = android.content.Intent(this, com.ixvadex.moph.features.main.fragments.NewsActivity::class.java)

    val navRule = com.ak.activity_navigator.helpers.__NavRule(this, intent).apply(navRule)
    navRule.navigate()
}

internal fun androidx.fragment.app.Fragment.navToNewsActivity(navRule: com.ak.activity_navigator.helpers.__NavRule.() -> Unit = {}) {
    val intent = android.content.Intent(this.activity, com.ixvadex.moph.features.main.fragments.NewsActivity::class.java)

    val navRule = com.ak.activity_navigator.helpers.__NavRule(this.requireActivity(), intent).apply(navRule)
    navRule.navigate()
}

internal fun androidx.appcompat.app.AppCompatActivity.navToNewsActivityWithResult(onSuccess: (intent: android.content.Intent) -> Unit, onCancel: (() -> Unit) ?= null, onError: ((errorCode: Int) -> Unit) ?= null) {
    val intent = android.content.Intent(this, com.ixvadex.moph.features.main.fragments.NewsActivity::class.java)

    val registerForResult = com.ak.activity_navigator.helpers.__RegisterForResult(this)

    registerForResult.onSuccess(onSuccess)

    registerForResult.onCancel {
        onCancel?.invoke()
    }

    registerForResult.onError {
        onError?.invoke(it)
    }

    // launch is called last, so all three handlers are registered before the activity starts.
    registerForResult.launch(intent)
}

fun androidx.appcompat.app.AppCompatActivity.returnNewsActivityResult(intent: android.content.Intent?) {
    // setResult comes before finish so that RESULT_OK and the intent reach the launching screen; a
    // null intent returns the code with no data.
    setResult(android.app.Activity.RESULT_OK, intent)
    finish()
}
