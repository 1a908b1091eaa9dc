/*
 * Extensions for HospitalsActivity that show a Google map, put one pin per hospital on it, and
 * fill a details panel when a pin is tapped. onMapReady must run first: it creates the map
 * fragment and, once the map arrives asynchronously, stores it in the activity's map field before
 * running the given block. addMarkersToMap reads that field and the activity's lat/lng, tags each
 * pin with its DTO and fits the camera to the real positions. The click handler reads the tag back
 * to fill the bindingR views and to wire up dialing and the details screen.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ak.activity_navigator.navigation.navToHospitalDetailsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.ixvadex.moph.R
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import timber.log.Timber

fun HospitalsActivity.onMapReady(block: () -> Unit) {
    fragment = SupportMapFragment.newInstance()
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.mapFL, fragment)
        .commit()
    // The callback runs later, so map stays null until it fires, and code that adds markers
    // belongs in block.
    fragment.getMapAsync {
        map = it
        it.uiSettings.isMyLocationButtonEnabled = true
        it.uiSettings.isCompassEnabled = false
        it.clear()
        block()
    }
}

fun HospitalsActivity.addMarkersToMap(data: List<HospitalsDTO>) {
    try {
        // The user's own pin has no tag, so tapping it hides the details panel.
        map?.addMarker(
            MarkerOptions()
                .position(LatLng(lat ?: 0.0, lng ?: 0.0))
                .title("You")
        )
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        for (item in data) {
            val marker = map?.addMarker(
                MarkerOptions()
                    .position(LatLng(item.latitude ?: 0.0, item.longitude ?: 0.0))
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                                when (item.hospitalType ?: "") {
                                    "صيدلية" -> R.drawable.ic_pin_yellow
                                    "مختبر/بنك دم" -> R.drawable.ic_pin_cyan
                                    "مختبرظبنك دم" -> R.drawable.ic_pin_cyan
                                    "مستشفى" -> R.drawable.ic_pin_dark_blue
                                    "مركز صحّي أوّلي" -> R.drawable.ic_pin_light_blue
                                    "مراكز توزيع الأدوية" ->  R.drawable.ic_pin_purple
                                    "حضانة" ->  R.drawable.ic_pin_green
                                    "عيادة خاصّة" ->  R.drawable.ic_pin_red
                                    "مركز أشعّة" ->  R.drawable.ic_pin_pink
                                    else -> {
                                        R.drawable.ic_location
                                    }
                                }
                        )
                    )
                    .title(item.name ?: "")
            )
            // The tag carries the DTO so the click handler can rebuild the panel without searching
            // the list.
            marker?.tag = item

            // Placeholder coordinates (0 or 1) are left out of the camera bounds
            if ((item.latitude != 0.0 && item.longitude != 0.0) && (item.latitude != 1.0 && item.longitude != 1.0))
            LatLng(item.latitude ?: 0.0, item.longitude ?: 0.0).let {
                // A null coordinate passes the checks above but is skipped here, so 0.0 fallbacks
                // never stretch the bounds.
                if (item.latitude != null && item.longitude != null)
                builder.include(it)
            }
            // This is set again on every loop pass and the map keeps only the last listener. It
            // reads the clicked marker's tag, so one listener serves every pin.
            map?.setOnMarkerClickListener { it ->
                moveToCurrentLocation(it.position.latitude, it.position.longitude)
                try {
                    (it.tag as? HospitalsDTO?).let { dto ->
                        if (dto == null) {
                            bindingR?.detailsContainerCl?.visibility = View.GONE
                            // Returning true consumes the tap, so the map's default marker
                            // handling does not run after the camera move above.
                            return@setOnMarkerClickListener true
                        }
                        bindingR?.detailsContainerCl?.visibility = View.VISIBLE
                        bindingR?.typeTv?.text = dto.hospitalType ?: ""
                        bindingR?.nameTv?.text = dto.name ?: ""
                        // The address is parsed as HTML, and trim removes the whitespace that
                        // paragraph tags leave at the ends.
                        bindingR?.locationTv?.text = HtmlCompat.fromHtml(
                            dto.address ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null
                        ).trim()
                        bindingR?.phoneNumberTv?.text = dto.phone?.phone1 ?: ""

                        // getColorByType returns a color resource id, which is why it goes through
                        // ContextCompat here and through the resource setter on the divider.
                        bindingR?.typeTv?.setTextColor(ContextCompat.getColor(this, getColorByType(dto.hospitalType ?: "")))
                        bindingR?.dividerMD?.setDividerColorResource(getColorByType(dto.hospitalType ?: ""))
                        bindingR?.phoneNumberTv?.setOnClickListener {
                            startActivity(DialIntentBuilder(this).apply { setPhone(dto.phone?.phone1 ?: "") })
                        }
                        bindingR?.detailsContainerCl?.setOnClickListener {
                            navToHospitalDetailsActivity(dto)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                return@setOnMarkerClickListener true
            }
        }
        try {
            // build throws when nothing was included, as with empty data or only placeholder
            // positions. The catch logs it and leaves the camera where it was.
            val bounds: LatLngBounds = builder.build()
            // 128 is padding in pixels between the framed pins and the map edges.
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 128))
        } catch (e: Exception) {
            Timber.e(e)
        }

    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Uses the same type keys as the pin icons so each label matches its pin color. Unknown types give
 * white.
 */
private fun getColorByType(type: String): Int {
    return when (type) {
        "صيدلية" -> R.color.pin_yellow
        "مركز صحّي أوّلي" -> R.color.pin_light_blue
        "مختبر/بنك دم" -> R.color.pin_cyan
        "عيادة خاصّة" -> R.color.pin_red
        "مختبرظبنك دم" -> R.color.pin_cyan
        "مستشفى" -> R.color.pin_dark_blue
        "مراكز توزيع الأدوية" -> R.color.pin_purple
        "حضانة" -> R.color.pin_green
        "مركز أشعّة" -> R.color.pin_pink
        else -> {
            R.color.white
        }
    }
}
fun HospitalsActivity.moveToCurrentLocation(lat: Double?, lng: Double?) {
    // A null coordinate becomes 0.0, so the camera then pans toward the equator or the prime
    // meridian.
    map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat    ?: 0.0, lng ?: 0.0)))
}
