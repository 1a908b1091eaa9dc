/*
 * Shows a searchable list of hospitals with each one's distance, and lets the user narrow it with
 * a filter screen. On creation the activity sets up the secondary toolbar and registers the list
 * observer. It then asks for location permission, GPS and a single location fix before loading
 * data through the view model. The filter fields and the coordinate fields are shared state: the
 * filter callbacks and the location callback both read both sets, so every reload sends the latest
 * filters together with the latest coordinates.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.Manifest
import android.os.Bundle
import android.view.View
import com.ak.activity_navigator.navigation.navToHospitalDetailsActivity
import com.ak.activity_navigator.navigation.navToHospitalsFilterActivityWithResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.ak_lib.system_utils.intent_ext.getString
import com.ixvadex.moph.ak_lib.system_utils.request_gps.RequestGPSPermission
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.AccuracyPriority
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.LocationGranularity
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.RequestLocationService
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.GenericPermissionActivity
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityHospitalsListBinding
import com.ixvadex.moph.databinding.ItemHospitalBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HospitalsListActivity : Hilt_HospitalsListActivity<ActivityHospitalsListBinding>() {
    /**
     * Filter choices returned by the filter screen, where null means no filter; orEmpty turns them
     * into empty lists when the filter screen is reopened, so it starts from the current
     * selection.
     */
    var selectedTypes: List<String>? = null
    var selectedGovernorate: List<Int>? = null
    var from: String? = null
    var to: String? = null

    private val viewModel: HospitalsViewModel by provideViewModel()
    /**
     * These start at 0.0 rather than null, so a filter applied before the location step finishes
     * sends 0.0 coordinates; they get real values after a fix, or null when permission or GPS is
     * refused.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityHospitalsListBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }

        // topBar is nullable, so the toolbar wiring is skipped entirely when it is absent.
        topBar?.let {
            with(ToolbarSecondaryBinding.bind(it)) {
                titleTv.text =
                    getString(R.string.select_the_nearest_hospital_location)


                backBtn.setOnClickListener {
                    finish()
                }
                shareBtn.visibility = View.GONE
                filterBtn.visibility = View.VISIBLE
                filterBtn.setOnClickListener {
                    // The first callback applies the returned selection and reloads, while the
                    // second one clears every filter and reloads with coordinates only.
                    navToHospitalsFilterActivityWithResult(
                        selectedTypes.orEmpty(),
                        selectedGovernorate.orEmpty(),
                        from = from,
                        to = to,
                        { intent ->

                            selectedTypes = intent?.getStringArrayListExtra("types")
                            // If the returned intent is null, all four filter values become null,
                            // so the reload that follows runs unfiltered.
                            selectedGovernorate =
                                intent?.getIntegerArrayListExtra("governorates")


                            from = intent?.getString("from")
                            to = intent?.getString("to")
                            viewModel.getHospitals(
                                lat, lng,
                                selectedTypes,
                                selectedGovernorate,
                                null,
                                from,
                                to,
                            )
                        },
                        {
                            selectedTypes = null
                            selectedGovernorate = null
                            from = null
                            to = null
                            // Only the coordinates are passed here, so the view model's defaults
                            // apply to the other parameters.
                            viewModel.getHospitals(
                                lat, lng,

                                )
                        },
                    )
                }
            }

        }
        // The observer is registered before the permission flow starts, so the results of any load
        // that flow triggers reach the list.
        setupUI()
        bindData()

        // Without location permission or GPS, hospitals are loaded without coordinates
        GenericPermissionActivity(this).apply {
            onSuccess {
                RequestGPSPermission(this@HospitalsListActivity).apply {
                    onSuccess {
                        RequestLocationService(this@HospitalsListActivity).apply {
                            setPriority(AccuracyPriority.HighAccuracy)
                            setGranularity(LocationGranularity.PermissionLevel)
                            // Together with the stopLocationTracking call in the callback, this
                            // limits the flow to one location fix and one location-based load.
                            setMaxUpdate(1)
                            waitForAccurateLocation(false)
                            // Each location fix reloads with the new coordinates plus the types,
                            // governorates and dates chosen so far.
                            onLocationUpdate { lat, lng ->
                                this@HospitalsListActivity.lat = lat
                                this@HospitalsListActivity.lng = lng

                                viewModel.getHospitals(
                                    lat,
                                    lng,
                                    this@HospitalsListActivity.selectedTypes,
                                    this@HospitalsListActivity.selectedGovernorate,
                                    null,
                                    this@HospitalsListActivity.from,
                                    this@HospitalsListActivity.to,
                                    )
                                stopLocationTracking()
                            }
                        }.startLocationTracking()
                    }
                    // When GPS is refused, the coordinates are cleared, so later filter reloads
                    // also send none; this first load also passes no filters.
                    onFailure {
                        this@HospitalsListActivity.lat = null
                        this@HospitalsListActivity.lng = null

                        viewModel.getHospitals(null, null)
                    }
                }.requestGPSSensor()
            }
            onError {
                this@HospitalsListActivity.lat = null
                this@HospitalsListActivity.lng = null

                viewModel.getHospitals(null, null)
            }
        }.launchPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun setupUI() {

    }

    private fun bindData() {
        // Each successful result replaces the adapter with a new one built over a mutable copy of
        // the returned list.
        observeResourceInline(viewModel.hospitalsData) {
            onSuccess {
                with(bindingR.hospitalsRV) {
                    adapter = AdvancedRecycler(ItemHospitalBinding::inflate, it.toMutableList()).apply {
                        setupSearchContainer(bindingR.searchTil) {
                            // Search matches hospital names case-insensitively, and a missing name
                            // counts as empty. An empty query keeps every item, because contains
                            // with an empty string is always true. For example, the query "cen"
                            // keeps "Central Hospital".
                            onFilter { constraintText, model ->
                                model.name.orEmpty()
                                    .contains(constraintText.toString(), true)
                            }
                        }
                        onBindItem { binding, item, _ ->

                            binding.titleTv.text = item.name.orEmpty()
                            // The distance text is shown as the model provides it, and no distance
                            // is computed here.
                            binding.kiloMeterTv.text = item.distanceFormatted
                            // Tapping a row opens the details screen with that row's hospital
                            // model.
                            binding.root.setOnClickListener {
                                navToHospitalDetailsActivity(item)

                            }

                        }
                    }
                }

            }
        }
    }
}
