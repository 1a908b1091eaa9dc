/*
 * Checks whether the device's location settings can satisfy a high-accuracy request through the
 * Play Services settings client, and if they can be fixed, shows the system dialog through a
 * launcher registered on the activity's result registry. Construction registers that launcher and
 * adds a lifecycle observer that unregisters it when the activity is destroyed. Callers set
 * onSuccess and onFailure before calling requestGPSSensor. A passing check runs onSuccess at once,
 * while a dialog result picks onSuccess or onFailure by result code.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_gps

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

import java.util.Date

import timber.log.Timber

class RequestGPSPermission(private val activity: AppCompatActivity) {

    private lateinit var gpsLauncher: ActivityResultLauncher<IntentSenderRequest>

    init {
        // Registering on the registry directly is not tied to the lifecycle, so the observer below
        // has to unregister it; the time in the key keeps keys from separate instances apart.
        gpsLauncher = activity.activityResultRegistry.register(
            "GPS_Launcher_${Date().time}",
            ActivityResultContracts.StartIntentSenderForResult()
        ) { handleGPSSensorPermissionResult(it) }

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                gpsLauncher.unregister()
            }
        })
    }

    fun requestGPSSensor() {
        // The request asks for high accuracy every 5000 ms; only the settings are checked, and no
        // locations are requested.
        val locationSetting = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY, 5000
                ).build()
            )
            .build()

        val res = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(locationSetting)

        res.addOnSuccessListener {
            onSuccess?.invoke()
        }.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // The resolution intent's outcome comes back in handleGPSSensorPermissionResult.
                gpsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } else {
                // A failure that cannot be resolved is only logged, so neither callback runs.
                Timber.e(exception)
            }
        }
    }

    private var onSuccess: (() -> Unit)? = null
    private var onFailure: (() -> Unit)? = null

    private fun handleGPSSensorPermissionResult(res: ActivityResult?) {
        // A null result or any code other than RESULT_OK, such as RESULT_CANCELED when the dialog
        // is dismissed, selects onFailure.
        val callback = when (res?.resultCode) {
            Activity.RESULT_OK -> onSuccess
            else -> onFailure
        }
        callback?.invoke()
    }

    /**
     * This is a member extension so it can be called inside the receiver block of
     * requestGPSWithError.
     */
    fun RequestGPSPermission.onSuccess(callback: () -> Unit) {
        onSuccess = callback
    }


    fun RequestGPSPermission.onFailure(callback: () -> Unit) {
        onFailure = callback
    }

}
