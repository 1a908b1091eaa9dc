package com.ixvadex.moph.ak_lib.system_utils.request_permissions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * To use in activity: requestAllPermissions(permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION ...)){
            this.onSuccess { permissionResults ->
                // your code
            }
            this.onError { permissionResults ->
               // your code
            }
        }
 */
fun AppCompatActivity.requestAllPermissions(
    permissions: Array<String>,
    block: GenericPermissionActivity.() -> Unit,
) {
    // The block runs before the launch, so the callbacks are in place before any result arrives.
    // The array is copied, so later changes to the caller's array do not reach the launcher.
    GenericPermissionActivity(this).apply(block).launchPermission(permissions.toList().toTypedArray())
}

/**
 * To use in fragment: requestAllPermissions(permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION ...)){
            this.onSuccess { permissionResults ->
                // your code
            }
            this.onError { permissionResults ->
               // your code
            }
        }
 */
fun Fragment.requestAllPermissions(
    permissions: Array<String>,
    block: GenericPermissionFragment.() -> Unit,
) {
    // The callbacks are set in the block before the launch. The copied array keeps the launch
    // independent of the caller's array.
    GenericPermissionFragment(this).apply(block).launchPermission(permissions.toList().toTypedArray())
}
