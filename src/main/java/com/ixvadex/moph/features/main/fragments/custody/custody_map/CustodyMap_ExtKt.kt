/*
 * Puts a map of nurseries on CustodyMapActivity using Google Maps, with Coil loading each marker's
 * pin image. onMapReady adds a SupportMapFragment into mapFL and runs the caller's block once the
 * map is ready, so addMarkersToMap should be called from that block, after the shared map property
 * is set. Each nursery marker starts with a tiny transparent icon, and its tag carries the nursery
 * for the click handler. Tapping a marker centres the camera on it and fills the details panel.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.ak.activity_navigator.navigation.navToCustodyDetailsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixvadex.moph.R
import com.ixvadex.moph.data.api.dto.NurseriesListDTO
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The block runs only in the getMapAsync callback, after map is assigned; code that needs map must
 * go inside it.
 */
@SuppressLint("PotentialBehaviorOverride")
fun CustodyMapActivity.onMapReady(block: () -> Unit) {
    fragment = SupportMapFragment.newInstance()

    supportFragmentManager
        .beginTransaction()
        .replace(R.id.mapFL, fragment)
        .commit()

    fragment.getMapAsync { googleMap ->
        map = googleMap
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isCompassEnabled = false
        // Removes any markers already on the map before block adds the new ones.
        googleMap.clear()
        block()
    }
}

@SuppressLint("PotentialBehaviorOverride")
fun CustodyMapActivity.addMarkersToMap(data: List<NurseriesListDTO.Nursery>) {
    try {
        // Null lat or lng falls back to 0.0, so a missing location puts the "You" marker at 0,0.
        map?.addMarker(MarkerOptions().position(LatLng(lat ?: 0.0, lng ?: 0.0)).title("You"))
        val bounds = LatLngBounds.Builder()
        data.forEach { place ->
            // Placeholder transparent icon until the pin image is loaded
            val marker = map?.addMarker(
                MarkerOptions()
                    .position(LatLng(place.latitude ?: 0.0, place.longitude ?: 0.0))
                    .title(place.name ?: "")
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.createBitmap(
                                5,
                                5,
                                Bitmap.Config.ARGB_8888
                            )
                        )
                    )
            )
            // The load runs in a coroutine, so each marker shows the transparent 5x5 placeholder
            // until its image arrives.
            loadPinImageAsync(place.pinIcon, marker)
            marker?.tag = place
            // Only real-looking points widen the camera bounds: a nursery at 0.0 or 1.0 on either
            // axis, or with a null coordinate, still gets a marker but is left out of the framing.
            if (place.latitude != 0.0 &&
                place.longitude != 0.0 &&
                place.latitude != 1.0 &&
                place.longitude != 1.0 &&
                place.latitude != null &&
                place.longitude != null
            ) {
                bounds.include(LatLng(place.latitude!!, place.longitude!!))
            }

            // Each pass replaces the listener, and the last one serves every marker because it
            // reads the nursery from the tapped marker's tag.
            map?.setOnMarkerClickListener { it ->
                moveToCurrentLocation(it.position.latitude, it.position.longitude)
                try {
                    val nursery = it.tag as? NurseriesListDTO.Nursery

                    // Markers without a nursery tag, such as "You", hide the details panel.
                    if (nursery == null) {
                        bindingR.detailsContainerCl.visibility = View.GONE
                    } else {
                        bindingR.detailsContainerCl.visibility = View.VISIBLE
                        bindingR.nameTv.text = nursery.name ?: ""
                        bindingR.locationTv.text =
                            HtmlCompat.fromHtml(
                                nursery.address ?: "",
                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                                null,
                                null
                            ).trim()
                        bindingR.phoneNumberTv.text = nursery.phone?.phone1 ?: ""
                        try {
                            // parseColor throws on an empty or invalid string, and the divider
                            // then falls back to white.
                            bindingR.dividerMD.setDividerColor((Color.parseColor(nursery.color ?: "")))
                        } catch (_: Exception) {
                            bindingR.dividerMD.setDividerColor((Color.parseColor("#FFFFFF")))
                        }
                        bindingR.phoneNumberTv.setOnClickListener {
                            val phoneNumber = nursery.phone?.phone1 ?: ""
                            startActivity(
                                DialIntentBuilder(this).apply { setPhone(phoneNumber) }
                            )

                        }
                        bindingR.detailsContainerCl.setOnClickListener {
                            navToCustodyDetailsActivity(nursery)
                        }

                    }
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
                // Returning true consumes the tap, so the map's default info window and centering
                // do not run.
                return@setOnMarkerClickListener true
            }
        }
        try {
            // build() throws when no point was included, for example when every nursery sits at
            // 0,0. The catch logs it and the camera stays where it was.
            val build = bounds.build()
            // The 128 pixels of padding keep edge markers away from the map border.
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 128))
        } catch (e: Exception) {
            Timber.e(e)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun CustodyMapActivity.loadPinImageAsync(pinIcon: String?, marker: Marker?) {
    val loader = ImageLoader(this)
    // Hardware bitmaps are turned off because the drawable is drawn into a software Bitmap for the
    // marker icon.
    val request = ImageRequest.Builder(this@loadPinImageAsync)
        .data(pinIcon)
        .allowHardware(false)
        .build()

    // The coroutine is tied to the activity lifecycle, so a load still pending when the activity
    // is destroyed is cancelled. A failed or non-success result leaves the placeholder icon in
    // place.
    lifecycleScope.launch {
        try {
            val result = loader.execute(request)
            val drawable = (result as? SuccessResult)?.drawable
            if (drawable != null) {
                val descriptor = BitmapDescriptorFactory.fromBitmap(drawable.resizeToOriginal())
                marker?.setIcon(descriptor)
            }
        } catch (_: Exception) {
        }
    }
}

/** Renders the drawable to a bitmap at its intrinsic width/height */
private fun Drawable.resizeToOriginal(): Bitmap {
    val customWidth = intrinsicWidth
    val customHeight = intrinsicHeight
    // Any failure here, such as a drawable with no positive intrinsic size, is swallowed by the
    // caller's empty catch.
    return Bitmap.createScaledBitmap(toBitmap(), customWidth, customHeight, false)
}

/**
 * A null coordinate becomes 0.0. Only the camera centre changes and the zoom stays the same.
 */
fun CustodyMapActivity.moveToCurrentLocation(lat: Double?, lng: Double?) {
    map?.animateCamera(
        CameraUpdateFactory.newLatLng(
            LatLng(lat ?: 0.0, lng ?: 0.0)
        )
    )
}
