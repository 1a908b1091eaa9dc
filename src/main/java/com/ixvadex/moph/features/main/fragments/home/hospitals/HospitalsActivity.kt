/*
 * Shows hospitals as map markers around the user's location and lets the user narrow them by
 * filter and by name. Once the map is ready, the code asks for location permission, then the GPS
 * sensor, then takes one location fix and requests hospitals for those coordinates; if any step
 * fails, it requests them with null coordinates instead. The filter screen's result is stored in
 * the selection fields and triggers a new request. bindData caches each successful list and draws
 * its markers, and the search watcher re-filters that cached list locally without a new request.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.ak.activity_navigator.navigation.navToHospitalsFilterActivityWithResult
import com.ak.activity_navigator.navigation.navToHospitalsListActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.system_utils.intent_ext.getString
import com.ixvadex.moph.ak_lib.system_utils.request_gps.RequestGPSPermission
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.AccuracyPriority
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.LocationGranularity
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.RequestLocationService
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.GenericPermissionActivity
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import com.ixvadex.moph.databinding.ActivityHospitalsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.ResourceUIObserver
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.livedata.useLoadingLayout
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.setText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HospitalsActivity : Hilt_HospitalsActivity<ActivityHospitalsBinding>() {
    private val viewModel: HospitalsViewModel by provideViewModel()
    /**
     * Last successful result from the view model, null until the first success; the search watcher
     * filters this list instead of fetching again.
     */
    private var hospitalsData: List<HospitalsDTO>? = null
    /**
     * selectedTypes, selectedGovernorate, from and to hold the current filter; null means unset,
     * sent to the filter screen as empty lists and to getHospitals as they are.
     */
    var selectedTypes: MutableList<String>? = null
    var selectedGovernorate: MutableList<Int>? = null
    var from: String? = null
    var to: String? = null
    var map: GoogleMap? = null
    var fragment: SupportMapFragment = SupportMapFragment.newInstance()
    /**
     * lat and lng start at 0.0 until a fix arrives and become null when permission or GPS fails,
     * so a filter applied before a fix sends 0.0, 0.0.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    /**
     * Updated on every keystroke; bindData filters fresh results by it, and the filter-apply path
     * sends it to the server.
     */
    var searchedText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityHospitalsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        topBar?.let {
            ToolbarSecondaryBinding.bind(it).apply {
                titleTv.text = getString(R.string.select_the_nearest_hospital_location)
                backBtn.setOnClickListener { finish() }
                shareBtn.visibility = View.GONE
                filterBtn.visibility = View.VISIBLE
                filterBtn.setOnClickListener {
                    navToHospitalsFilterActivityWithResult(
                        selectedTypes ?: emptyList(),
                        selectedGovernorate ?: emptyList(),
                        from,
                        to,
                        { result ->
                            map?.clear()
                            selectedTypes = result?.getStringArrayListExtra("types")
                            selectedGovernorate = result?.getIntegerArrayListExtra("governorates")
                            from = result?.getString("from")
                            to = result?.getString("to")
                            viewModel.getHospitals(
                                lat,
                                lng,
                                selectedTypes,
                                selectedGovernorate,
                                searchedText,
                                from,
                                to
                            )
                        },
                        {
                            // This callback drops all filters and requests by coordinates only,
                            // without the search text.
                            selectedTypes = null
                            selectedGovernorate = null
                            from = null
                            to = null
                            viewModel.getHospitals(lat, lng)
                        }
                    )
                }
            }
        }
        // The map callback runs the chain: runtime permission, then GPS sensor, then location;
        // each failure branch falls back to a request without coordinates.
        onMapReady {
            GenericPermissionActivity(this@HospitalsActivity).apply {
                onSuccess {
                    RequestGPSPermission(this@HospitalsActivity).apply {
                        onSuccess {
                            RequestLocationService(this@HospitalsActivity).apply {
                                setPriority(AccuracyPriority.HighAccuracy)
                                setGranularity(LocationGranularity.PermissionLevel)
                                // Together with stopLocationTracking in the callback, this limits
                                // the flow to one fix and therefore one request.
                                setMaxUpdate(1)
                                waitForAccurateLocation(false)
                                onLocationUpdate { latitude, longitude ->
                                    lat = latitude
                                    lng = longitude
                                    // The search text is passed as null here, unlike the
                                    // filter-apply request; the current text is still applied
                                    // locally when results arrive in bindData.
                                    viewModel.getHospitals(latitude, longitude, selectedTypes, selectedGovernorate, null, from, to)
                                    stopLocationTracking()
                                }
                                startLocationTracking()
                            }
                        }
                        onFailure {
                            lat = null
                            lng = null
                            viewModel.getHospitals(null, null)
                        }
                        requestGPSSensor()
                    }
                }
                onError {
                    lat = null
                    lng = null
                    viewModel.getHospitals(null, null)
                }
                launchPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
        // These run right away, before the map or location is ready, so the observer is in place
        // before the first request.
        setupUI()
        bindData()
    }


    private fun setupUI() {
        // This first watcher shows a clear icon only while the field has non-blank text.
        bindingR.searchTil.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                if (text.isNullOrBlank()) bindingR.searchTil.endIconDrawable = null
                else {
                    bindingR.searchTil.endIconDrawable =
                        ContextCompat.getDrawable(this@HospitalsActivity, R.drawable.ic_gray_close)
                    bindingR.searchTil.setEndIconOnClickListener {
                        // Clearing the text fires both watchers, so the full cached list is drawn
                        // again.
                        bindingR.searchTil.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Tapping the map area or opening the list hides the details panel.
        bindingR.mapFL.setOnClickListener {
            bindingR.detailsContainerCl.visibility = View.GONE
        }
        bindingR.menuMCV.setOnClickListener {
            bindingR.detailsContainerCl.visibility = View.GONE
            navToHospitalsListActivity()
        }
        // This second watcher clears the map and redraws markers from the cached list whose names
        // contain the text; this match is case-sensitive, with blank text showing every cached
        // hospital.
        bindingR.searchTil.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                bindingR.detailsContainerCl.visibility = View.GONE
                searchedText = text.toString()
                map?.clear()
                if (!text.isNullOrBlank())
                    addMarkersToMap(
                        hospitalsData?.filter { it.name?.contains(text.toString()) == true }
                            ?: arrayListOf()
                    )
                else
                    addMarkersToMap(hospitalsData ?: arrayListOf())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    private fun bindData() {
        // On success the list is cached and its markers are drawn. Markers are only those whose
        // names contain searchedText ignoring case, or all of them when the search is blank.
        val observer = ResourceUIObserver<List<HospitalsDTO>>()
        loadingLayout?.let { observer.useLoadingLayout(it) }
        observer.onSuccess { list ->
            hospitalsData = list
            addMarkersToMap(list.filter { searchedText.isBlank() || it.name?.contains(searchedText, true) == true })
        }
        // Observes with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        viewModel.hospitalsData.observeResourceUsingBuilder(this, observer)
    }
}
