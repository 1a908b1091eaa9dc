/*
 * Builds a RequestGeocoder for an activity, fills in its crash reporter and coordinate, then runs
 * the caller's block to attach callbacks before the posted lookup starts.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_geocoder

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler

inline fun AppCompatActivity.requestGeocoder(
    latLng: LatLng?,
    crossinline block: RequestGeocoder.() -> Unit
) {
    RequestGeocoder(this)
        .apply {
            // Built outside Hilt, so the handler that the DI graph would inject is set here.
            crashlytics = CrashlyticsHandler.get(application)
            this.latLng = latLng
            block()
        }
}

inline fun AppCompatActivity.requestGeocoder(
    latitude: Double?,
    longitude: Double?,
    crossinline block: RequestGeocoder.() -> Unit
) {
    RequestGeocoder(this@requestGeocoder)
        .apply {
            crashlytics = CrashlyticsHandler.get(application)
            // Each null coordinate becomes 0.0, so latLng is never null here and a lookup always
            // runs; for example, (null, 10.0) looks up LatLng(0.0, 10.0).
            this.latLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)
            block()
        }
}
