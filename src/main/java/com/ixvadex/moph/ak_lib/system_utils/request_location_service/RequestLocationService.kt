/*
 * Wraps fused location updates. Construction builds a LocationRequest from the current field
 * values and starts updates on the main looper straight away. The configuration setters only store
 * values, so they take effect only when restartRequest stops updates and rebuilds the client,
 * callback and request. The callback setters also only store lambdas, but those are read on every
 * delivery, so a change applies at once. stopLocationTracking flushes batched locations before
 * removing the callback.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_location_service

import android.content.Context
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class RequestLocationService(private val context: Context) {

    /**
     * These are assigned in setupGPS, which init runs, so they are set before any public method
     * can be called.
     */
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var request: LocationRequest
    /**
     * The defaults are high accuracy every 1000 ms.
     */
    private var priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY
    private var interval: Long = 1000
    private var onLocationUpdate: ((lat: Double?, lng: Double?) -> Unit)? = null
    private var onLocationResult: ((result: LocationResult) -> Unit)? = null
    private var onLocationAvailability: ((Boolean) -> Unit)? = null
    /**
     * A null value leaves that setting at the builder's default.
     */
    private var granularity: Int? = null
    private var minimalDistance: Float? = null
    private var maxUpdate: Int? = null
    private var waitForAccurateLocation: Boolean? = null


    init {
        setupGPS()
    }

    private fun setupGPS() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // If lastLocation is null, both coordinates arrive as null.
                onLocationUpdate?.invoke(result.lastLocation?.latitude, result.lastLocation?.longitude)
                onLocationResult?.invoke(result)
                super.onLocationResult(result)
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                onLocationAvailability?.invoke(availability.isLocationAvailable)
                super.onLocationAvailability(availability)
            }
        }

        locationClient = LocationServices.getFusedLocationProviderClient(context)

        // With the defaults, this builds Builder(PRIORITY_HIGH_ACCURACY, 1000).
        val requestBuilder = LocationRequest.Builder(priority, interval)

        minimalDistance?.let { requestBuilder.setMinUpdateDistanceMeters(it) }
        granularity?.let { requestBuilder.setGranularity(it) }
        waitForAccurateLocation?.let { requestBuilder.setWaitForAccurateLocation(it) }
        maxUpdate?.let { requestBuilder.setMaxUpdates(it) }


        request = requestBuilder.build()
        // Tracking starts during construction, so it is already running before the extension
        // helpers run their configuration block.
        startLocationTracking()
    }




    /**
     * This only stores the Granularity constant; it is applied when restartRequest rebuilds the
     * request.
     */
    fun RequestLocationService.setGranularity(value: LocationGranularity) {
        granularity = when (value) {
            LocationGranularity.PermissionLevel -> Granularity.GRANULARITY_PERMISSION_LEVEL
            LocationGranularity.COARSE -> Granularity.GRANULARITY_COARSE
            LocationGranularity.FINE -> Granularity.GRANULARITY_FINE
        }
    }

    /**
     * This only stores the priority; it is applied on the next restartRequest.
     */
    fun RequestLocationService.setPriority(value: AccuracyPriority) {
        priority = when (value) {
            AccuracyPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
            AccuracyPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            AccuracyPriority.LowPowerAccuracy -> LocationRequest.PRIORITY_LOW_POWER
            AccuracyPriority.PassiveAccuracy -> Priority.PRIORITY_PASSIVE
        }
    }

    fun RequestLocationService.setMinimalDistance(float: Float) {
        minimalDistance = float
    }

    fun RequestLocationService.setMaxUpdate(int: Int) {
        maxUpdate = int
    }

    fun RequestLocationService.waitForAccurateLocation(boolean: Boolean) {
        waitForAccurateLocation = boolean
    }

    /**
     * The interval is in milliseconds and is read only when setupGPS builds the request.
     */
    fun RequestLocationService.setInterval(mls: Long) {
        interval = mls
    }


    /**
     * Passing the main looper delivers every callback on the main thread.
     */
    fun startLocationTracking() = locationClient.requestLocationUpdates(
        request, locationCallback, Looper.getMainLooper()
    )

    fun stopLocationTracking() {
        // Flushing first sends any batched locations to the callback while it is still registered.
        locationClient.flushLocations()
        locationClient.removeLocationUpdates(locationCallback)
    }

    fun restartRequest() {
        // Remove the current callback before setupGPS replaces it
        stopLocationTracking()
        setupGPS()
        startLocationTracking()
    }

    /**
     * The callback is read on every result, so replacing it needs no restart.
     */
    fun RequestLocationService.onLocationUpdate(callback: (lat: Double?, lng: Double?) -> Unit) {
        onLocationUpdate = callback
    }

    fun RequestLocationService.onLocationResult(callback: (result: LocationResult) -> Unit) {
        onLocationResult = callback
    }

    fun RequestLocationService.onLocationAvailability(callback: (Boolean) -> Unit) {
        onLocationAvailability = callback
    }
}
