/*
 * Launches another activity for a result through the host activity's result registry and routes
 * the outcome to callbacks set by the caller. The launcher is registered while the object is being
 * constructed, and the registration is removed when the host activity is destroyed.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_activity_result

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Date
import kotlin.reflect.KClass

class RegisterForResult(private val activity: AppCompatActivity) {

    /**
     * Set through the scoped onSuccess function; while null, an OK result is dropped silently.
     */
    private var onSuccess: ((data: Intent?) -> Unit)? = null
    private var onError: ((resultCode: Int) -> Unit)? = null


    /**
     * RESULT_OK goes to onSuccess with the returned intent; any other code, including
     * RESULT_CANCELED when the user backs out, goes to onError.
     */
    private fun handleResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK)
            onSuccess?.invoke(result.data)
        else
            onError?.invoke(result.resultCode)

    }

    /**
     * Declared as an extension on RegisterForResult, so it can only be called inside a
     * RegisterForResult receiver block; a second call replaces the earlier callback.
     */
    fun RegisterForResult.onSuccess(value: (data: Intent?) -> Unit) {
        onSuccess = value
    }

    fun RegisterForResult.onError(value: (resultCode: Int) -> Unit) {
        onError = value
    }

    inline fun <reified A : AppCompatActivity> AppCompatActivity.launch() {
        launch(A::class)
    }


    /**
     * Builds an explicit intent, with the receiving activity as context, and hands it to the
     * registered launcher.
     */
    fun <A : AppCompatActivity> AppCompatActivity.launch(clazz: KClass<A>) {
        registerForResult.launch(
            Intent(
                this,
                clazz.java
            )
        )
    }


    // Unique key per instance so several launchers can coexist on the same registry
    private val registerForResult = activity.activityResultRegistry.register(
        "RegisterForResult_" + Date().time,
        ActivityResultContracts.StartActivityForResult(),
        this::handleResult
    )

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Registering without a lifecycle owner does not unregister on its own, so this
                // observer removes the callback from the registry.
                registerForResult.unregister()
            }
        })
    }

}
