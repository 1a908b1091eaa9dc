/*
 * Asks the user for several runtime permissions at once from an activity and passes the grant map
 * to one of two optional callbacks. The init block registers a launcher with the activity's result
 * registry under a key and removes it when the activity is destroyed. Callbacks must be set before
 * launchPermission, because results go to whatever callback is set when they arrive.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Date

class GenericPermissionActivity(private val activity: AppCompatActivity) {

    var launcher: ActivityResultLauncher<Array<String>>

    init {
        val registryName = "Permission_${activity.javaClass.name}_${Date().time}"
        val callback = { results: Map<String, @JvmSuppressWildcards Boolean> ->
            handlePermissions(results)
        }

        // Keyed registration is not tied to a lifecycle, so it has to be unregistered by hand,
        // which the observer below does on destroy.
        launcher = activity.activityResultRegistry.register(
            registryName,
            ActivityResultContracts.RequestMultiplePermissions(),
            callback,
        )

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcher.unregister()
            }
        })
    }

    fun launchPermission(permissions: Array<String>) {
        launcher.launch(permissions)
    }


    private fun handlePermissions(results: Map<String, Boolean>) {
        // Success needs at least one grant: {CAMERA=false, LOCATION=true} calls onSuccess, while
        // an empty map or all false calls onError; if that callback is unset, nothing happens.
        if (results.isNotEmpty() && results.values.any { it }) onSuccess?.invoke(results)
        else onError?.invoke(results)
    }

    private var onSuccess: ((Map<String, Boolean>) -> Unit)? = null
    private var onError: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * Member extensions with this receiver are callable inside the apply block, and they assign
     * the private callback properties of the same names.
     */
    fun GenericPermissionActivity.onSuccess(value: (Map<String, Boolean>) -> Unit) {
        onSuccess = value
    }

    fun GenericPermissionActivity.onError(value: (Map<String, Boolean>) -> Unit) {
        onError = value
    }
}
