/*
 * Shortcut entry points for common system requests. Each function wraps a helper around its host
 * activity or fragment and registers a callback that ignores the helper's result and just runs
 * onSuccess. Only after that does it start the request.
 */
package com.ixvadex.moph.ak_lib.system_utils

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvadex.moph.ak_lib.system_utils.request_gps.RequestGPSPermission
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.GenericPermissionActivity
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.GenericPermissionFragment

fun AppCompatActivity.requestCoarseAndFineLocation(onSuccess: () -> Unit) {
    GenericPermissionActivity(this).apply {
        onSuccess { result -> onSuccess() }
        // Fine and coarse location are asked for together in a single request.
        launchPermission(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
                               ))
    }
}

fun Fragment.requestCoarseAndFineLocation(onSuccess: () -> Unit) {
    GenericPermissionFragment(this).apply {
        onSuccess { result -> onSuccess() }
        launchPermission(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
                        ))
    }
}

fun AppCompatActivity.requestGPS(onSuccess: () -> Unit) {
    RequestGPSPermission(this).apply {
        onSuccess {
            onSuccess()
        }
        // The callback is already registered before the sensor request starts.
        requestGPSSensor()
    }
}
