// Stand-in for the activity navigator library's __RegisterForResult (the library is not
// published): starts an activity for a result through the activity's result registry and hands
// the outcome to onSuccess (RESULT_OK), onCancel (RESULT_CANCELED) or onError (any other code).
package com.ak.activity_navigator.helpers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

class __RegisterForResult(private val activity: AppCompatActivity) {

    private var onSuccess: ((Intent) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onError: ((Int) -> Unit)? = null

    private val launcher = activity.activityResultRegistry.register(
        "__RegisterForResult_${keys.incrementAndGet()}",
        ActivityResultContracts.StartActivityForResult(),
        ::handleResult
    )

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcher.unregister()
            }
        })
    }

    fun onSuccess(callback: (Intent) -> Unit) {
        onSuccess = callback
    }

    fun onCancel(callback: () -> Unit) {
        onCancel = callback
    }

    fun onError(callback: (Int) -> Unit) {
        onError = callback
    }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

    private fun handleResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> onSuccess?.invoke(result.data ?: Intent())
            Activity.RESULT_CANCELED -> onCancel?.invoke()
            else -> onError?.invoke(result.resultCode)
        }
        // One launch, one result: the registry entry is released once the result is handled.
        launcher.unregister()
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
