/*
 * Looks up the street address for one coordinate off the main thread and reports it through
 * callbacks set by the caller. The lookup is posted from the constructor, and failures are logged
 * and recorded before going to the error callback or being rethrown.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_geocoder

import android.location.Address
import android.location.Geocoder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.ixvadex.moph.R
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestGeocoder(private val activity: AppCompatActivity) {


    /**
     * Created on first use, which happens on the IO dispatcher inside the lookup.
     */
    private val geocoder by lazy {
        Geocoder(activity)
    }

    /**
     * Read once when the posted coroutine runs; null skips the lookup.
     */
    var latLng: LatLng? = null

    fun RequestGeocoder.onAddressSuccess(value: (address: Address?) -> Unit) {
        onAddressSuccess = value
    }

    private var onAddressSuccess: ((address: Address?) -> Unit)? = null


    fun RequestGeocoder.onAddressError(value: (ex: Exception) -> Unit) {
        onAddressError = value
    }

    private var onAddressError: ((ex: Exception) -> Unit)? = null


    @Inject
    lateinit var crashlytics: CrashlyticsHandler

    /**
     * Asks for at most one result. A null or empty list gives a null address, which still goes to
     * onAddressSuccess, and both callbacks run on an IO thread.
     */
    private suspend fun getAddressFromGeocoder(location: LatLng) =
        withContext(Dispatchers.IO) {
            try {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull().apply {
                        onAddressSuccess?.invoke(this)
                    }
            } catch (ex: Exception) {
                // Also reached when onAddressSuccess itself throws, because that call sits inside
                // the try.
                onAddressError?.invoke(ex)
                crashlytics.log("Geocoder failed to get address information")
                crashlytics.recordException(ex)
                // IO failures are rewrapped with the localized network error text as the message;
                // all other failures become a RuntimeException.
                if (ex is IOException)
                    throw IOException(
                        activity.getString(R.string.error_network),
                        ex
                    )
                else throw RuntimeException(ex)
            }

        }


    init {
        // Dispatchers.Main posts the block instead of running it inline, so it sees the values the
        // caller sets right after construction.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            latLng?.let {
                try {
                    getAddressFromGeocoder(it)
                } catch (ex: Exception) {
                    // With an error callback set, the failure counts as handled; without one, it
                    // propagates out of the lifecycle coroutine.
                    if (onAddressError == null) throw ex
                }
            }
        }
    }
}
