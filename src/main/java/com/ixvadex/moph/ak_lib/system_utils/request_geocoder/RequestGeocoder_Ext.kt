package com.ixvadex.moph.ak_lib.system_utils.request_geocoder

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng

inline fun AppCompatActivity.requestGeocoder(
    latLng: LatLng?,
    crossinline block: RequestGeocoder.() -> Unit
) {
    RequestGeocoder(this)
        .apply {
            // A null latLng skips the lookup.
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
            // A missing coordinate becomes 0.0, so the lookup always runs: (null, 35.5) is looked
            // up as (0.0, 35.5).
            this.latLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)
            block()
        }
}
