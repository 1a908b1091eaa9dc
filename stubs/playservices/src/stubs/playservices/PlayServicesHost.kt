/*
 * STAND-IN: the host part of Google Play services (the services app a phone carries, which draws
 * maps and computes fused locations) for runs under Robolectric, where it does not exist. The app
 * keeps the real play-services-maps/-location packages and calls them as it would on a phone; these
 * Robolectric shadows (registered with their packages in src/test/resources/robolectric.properties)
 * answer the calls that would go to the services app:
 *  - maps: SupportMapFragment.getMapAsync hands over a GoogleMap once the main looper runs; the map
 *    keeps the markers added to it (position, title, icon, tag), its marker-click listener and the
 *    camera target; the camera and icon factories make the values the map records. Its surface
 *    shows each marker as a plain label with the marker's title, placed by its position among the
 *    markers (north up); a tap on a label is a touch on that pin.
 *  - location: the settings check reports location on when the device's location is on; the fused
 *    client delivers the device's fixes (LocationManager: its last known fix, else HOST_POSITION,
 *    then each new fix) to a LocationCallback until removed or its request's maxUpdates is reached.
 * Tests reach the recorded state through the shadows (Shadow.extract / ShadowGoogleMap.click).
 */
package stubs.playservices

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

private val mainHandler get() = Handler(Looper.getMainLooper())

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    private val map: GoogleMap by lazy { Shadow.newInstanceOf(GoogleMap::class.java) }

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Shadow.extract<ShadowGoogleMap>(map).surface(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        mainHandler.post { callback.onMapReady(map) }
    }
}

/**
 * The map's surface: a plain area (the services app would draw the map tiles here) with a label for
 * each marker, its title on one solid shape; the markers' extent spans the surface, north up.
 */
private class MapSurface(context: Context, private val map: ShadowGoogleMap) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0))
    }

    fun add(marker: Marker) {
        val label = TextView(context).apply {
            text = marker.title
            tag = marker
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0xB7, 0x1C, 0x1C))
            setPadding(12, 6, 12, 6)
            setOnClickListener { map.click(marker) }
        }
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val labels = (0 until childCount).map(::getChildAt)
        val positions = labels.map { (it.tag as Marker).position }
        if (positions.isEmpty()) return
        val west = positions.minOf { it.longitude }
        val east = positions.maxOf { it.longitude }
        val north = positions.maxOf { it.latitude }
        val south = positions.minOf { it.latitude }
        /** Where [value] lies from [from] to [to], 0 to 1 (the middle when they are one). */
        fun share(value: Double, from: Double, to: Double) = if (to != from) (value - from) / (to - from) else 0.5
        labels.zip(positions).forEach { (label, at) ->
            val x = (share(at.longitude, west, east) * (width - label.measuredWidth).coerceAtLeast(0)).toInt()
            val y = (share(at.latitude, north, south) * (height - label.measuredHeight).coerceAtLeast(0)).toInt()
            label.layout(x, y, x + label.measuredWidth, y + label.measuredHeight)
        }
    }
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    val markers = mutableListOf<Marker>()
    var markerClickListener: GoogleMap.OnMarkerClickListener? = null
        private set
    /** A LatLng (camera moved to it) or a LatLngBounds (camera fitted to it). */
    var cameraTarget: Any? = null
        private set
    private val settings: UiSettings by lazy { Shadow.newInstanceOf(UiSettings::class.java) }
    private var surface: MapSurface? = null

    /** The view the map is shown in, with the markers it holds. */
    internal fun surface(context: Context): View =
        MapSurface(context, this).also { view -> surface = view; markers.forEach(view::add) }

    @Implementation
    fun getUiSettings(): UiSettings = settings

    @Implementation
    fun addMarker(options: MarkerOptions): Marker {
        val marker = Shadow.newInstanceOf(Marker::class.java)
        Shadow.extract<ShadowMarker>(marker).apply {
            markerPosition = options.position
            markerTitle = options.title
            pinIcon = options.icon
        }
        markers.add(marker)
        surface?.add(marker)
        return marker
    }

    @Implementation
    fun clear() {
        markers.clear()
        surface?.removeAllViews()
    }

    @Implementation
    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        markerClickListener = listener
    }

    @Implementation
    fun animateCamera(update: CameraUpdate) {
        cameraTarget = Shadow.extract<ShadowCameraUpdate>(update).target
    }

    /** A user's tap on [marker]: what the map does when its pin is touched. */
    fun click(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false
}

@Implements(UiSettings::class)
class ShadowUiSettings {
    /** The map's own buttons: the surface draws none, so the switches change nothing here. */
    @Implementation
    fun setMyLocationButtonEnabled(enabled: Boolean) {
    }

    @Implementation
    fun setCompassEnabled(enabled: Boolean) {
    }
}

@Implements(Marker::class)
class ShadowMarker {
    internal var markerPosition: LatLng? = null
    internal var markerTitle: String? = null
    /** The icon the pin is drawn with. */
    var pinIcon: BitmapDescriptor? = null
        internal set
    private var markerTag: Any? = null

    @Implementation
    fun getPosition(): LatLng? = markerPosition

    @Implementation
    fun getTitle(): String? = markerTitle

    @Implementation
    fun setIcon(descriptor: BitmapDescriptor?) {
        pinIcon = descriptor
    }

    @Implementation
    fun getTag(): Any? = markerTag

    @Implementation
    fun setTag(value: Any?) {
        markerTag = value
    }
}

@Implements(BitmapDescriptor::class)
class ShadowBitmapDescriptor {
    /** The drawable resource id, or the Bitmap, the icon was made from. */
    var source: Any? = null
}

@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        private fun descriptor(source: Any) = Shadow.newInstanceOf(BitmapDescriptor::class.java)
            .also { Shadow.extract<ShadowBitmapDescriptor>(it).source = source }

        @JvmStatic
        @Implementation
        fun fromResource(resourceId: Int): BitmapDescriptor = descriptor(resourceId)

        @JvmStatic
        @Implementation
        fun fromBitmap(image: Bitmap): BitmapDescriptor = descriptor(image)
    }
}

@Implements(CameraUpdate::class)
class ShadowCameraUpdate {
    var target: Any? = null
}

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        private fun update(target: Any) = Shadow.newInstanceOf(CameraUpdate::class.java)
            .also { Shadow.extract<ShadowCameraUpdate>(it).target = target }

        @JvmStatic
        @Implementation
        fun newLatLng(latLng: LatLng): CameraUpdate = update(latLng)

        @JvmStatic
        @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = update(bounds)
    }
}

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        /** Where the host's GPS puts this device while it has no fix of its own (Beirut). */
        const val HOST_POSITION_LATITUDE = 33.8938
        const val HOST_POSITION_LONGITUDE = 35.5018

        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient {
            val locationManager = activity.getSystemService(LocationManager::class.java)
            return client(SettingsClient::class.java) { name, _ ->
                check(name == "checkLocationSettings") { "not provided by the stand-in: $name" }
                if (locationManager.isLocationEnabled) {
                    val on = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val states = LocationSettingsStates(on, true, false, on, true, false)
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
                } else {
                    Tasks.forException<LocationSettingsResponse>(
                        ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE))
                    )
                }
            }
        }

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val locationManager = context.getSystemService(LocationManager::class.java)
            val registrations = mutableMapOf<LocationCallback, LocationListener>()
            fun remove(callback: LocationCallback) {
                registrations.remove(callback)?.let { locationManager.removeUpdates(it) }
            }
            return client(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "requestLocationUpdates" -> {
                        val request = args[0] as LocationRequest
                        val callback = args[1] as LocationCallback
                        val looper = args[2] as Looper
                        remove(callback)
                        var left = request.maxUpdates
                        lateinit var listener: LocationListener
                        listener = LocationListener { location ->
                            if (registrations[callback] === listener && left-- > 0) {
                                if (left == 0) remove(callback)
                                callback.onLocationResult(LocationResult.create(listOf(location)))
                            }
                        }
                        registrations[callback] = listener
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper
                        )
                        val current = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            ?: Location(LocationManager.GPS_PROVIDER).apply {
                                latitude = HOST_POSITION_LATITUDE
                                longitude = HOST_POSITION_LONGITUDE
                                time = System.currentTimeMillis()
                            }
                        Handler(looper).post { listener.onLocationChanged(current) }
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> {
                        remove(args[0] as LocationCallback)
                        Tasks.forResult<Void>(null)
                    }
                    "flushLocations" -> Tasks.forResult<Void>(null)
                    else -> error("not provided by the stand-in: $name")
                }
            }
        }

        /** An interface of Play services whose called members [answer] provides. */
        private fun <T> client(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method.name, args ?: emptyArray())
            })
    }
}
