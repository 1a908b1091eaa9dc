/*
 * Requests several runtime permissions at once for a fragment and passes the grant map to one of
 * two optional callbacks. The launcher is registered on the host activity's result registry but
 * unregistered when the fragment itself is destroyed. Set callbacks before launchPermission, since
 * results reach whatever callback is set when they arrive.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Date

class GenericPermissionFragment(val fragment: Fragment) {

    var launcher: ActivityResultLauncher<Array<String>>

    init {
        // requireActivity throws if the fragment is not attached, so this class can only be built
        // while attached.
        val registryName = "Permission_${fragment.requireActivity().javaClass.name}_${Date().time}"
        val callback = { results: Map<String, @JvmSuppressWildcards Boolean> ->
            handlePermissions(results)
        }

        launcher = fragment.requireActivity().activityResultRegistry.register(
            registryName,
            ActivityResultContracts.RequestMultiplePermissions(),
            callback,
        )

        // The fragment's lifecycle ends the registration even though the hosting activity owns the
        // registry.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcher.unregister()
            }
        })
    }

    fun launchPermission(permissions: Array<String>) {
        launcher.launch(permissions)
    }


    private fun handlePermissions(results: Map<String, Boolean>) {
        // At least one grant selects onSuccess; an empty map or all false selects onError.
        if (results.isNotEmpty() && results.values.any { it }) onSuccess?.invoke(results)
        else onError?.invoke(results)
    }

    private var onSuccess: ((Map<String, Boolean>) -> Unit)? = null
    private var onError: ((Map<String, Boolean>) -> Unit)? = null

    fun GenericPermissionFragment.onSuccess(value: (Map<String, Boolean>) -> Unit) {
        onSuccess = value
    }

    fun GenericPermissionFragment.onError(value: (Map<String, Boolean>) -> Unit) {
        onError = value
    }
}
