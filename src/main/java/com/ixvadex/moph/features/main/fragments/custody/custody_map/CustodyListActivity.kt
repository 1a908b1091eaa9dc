/*
 * Shows a searchable list of nurseries that can be narrowed by governorate and score filters and
 * is refreshed once the device location is known. onCreate builds the layout and toolbar, then
 * bindData subscribes to the view model's list, and only then is one location fix requested. Each
 * list request goes through the view model, and each result rebuilds the adapter. The two filter
 * lists and the lat/lng pair are shared state: the filter callback reads them, the location
 * callback writes lat/lng, and both use the current filters for their requests.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.os.Bundle
import android.view.View
import coil.load
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.navToCustodyDetailsActivity
import com.ak.activity_navigator.navigation.navToCustodyFilterActivityWithResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.AccuracyPriority
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.LocationGranularity
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.RequestLocationService
import com.ixvadex.moph.ak_lib.system_utils.requestCoarseAndFineLocation
import com.ixvadex.moph.ak_lib.system_utils.requestGPS
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityCustodyListBinding
import com.ixvadex.moph.databinding.ItemHospitalBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.fragments.custody.CustodyViewModel
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodyListActivity : Hilt_CustodyListActivity<ActivityCustodyListBinding>() {

    /**
     * A null list means no filter. When null, it is sent to the filter screen as an empty list. It
     * is replaced whenever that screen returns.
     */
    var selectedGovernorate: List<Int>? = null
    var selectedScores: List<Int>? = null

    private val viewModel by provideViewModel<CustodyViewModel>()

    /**
     * The pair starts at 0.0 rather than null. A filter request made before the first fix
     * therefore sends 0.0, 0.0.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent(ActivityCustodyListBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        // Use the passed score as the initial score filter unless it is 0 or -1
        if (args.score != null && args.score != 0 && args.score != -1) {
            selectedScores = listOf(args.score!!) // Store score in selectedScores
        }
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.run {
            titleTv.text = getString(R.string.search_for_custody)
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
            filterBtn.load(R.drawable.ic_filter)
            filterBtn.visibility = View.VISIBLE
            filterBtn.setOnClickListener {
                // If both returned extras are missing or empty, the overload without filters is
                // used. For example, governorates [3] with no scores takes the filtered call with
                // governorates [3] and null scores. Cancelling clears both filters and reloads the
                // list without filters.
                navToCustodyFilterActivityWithResult(    selectedGovernorate ?: emptyList(),    selectedScores ?: emptyList(),
                    onSuccess = { data ->
                        selectedGovernorate = data?.getIntegerArrayListExtra("governorates")
                        selectedScores = data?.getIntegerArrayListExtra("scores")
                        if (selectedGovernorate.isNullOrEmpty() && selectedScores.isNullOrEmpty()) {
                            viewModel.getNurseriesList(lat, lng)
                        }else  viewModel.getNurseriesList(lat, lng, selectedGovernorate, selectedScores)
                    },
                    onCancel = {
                        selectedGovernorate = null
                        selectedScores = null
                        viewModel.getNurseriesList(lat, lng)
                    })

            }
        }
        setupUI()
        bindData()
        // The fix is requested only after the location permission is granted and GPS is enabled.
        requestCoarseAndFineLocation {
            requestGPS {
                val locationService = RequestLocationService(this@CustodyListActivity).apply {
                    setPriority(AccuracyPriority.HighAccuracy)
                    setGranularity(LocationGranularity.PermissionLevel)
                    // With one allowed update and tracking stopped in the callback, the list is
                    // fetched from location at most once per onCreate.
                    setMaxUpdate(1)
                    waitForAccurateLocation(false)
                    // The fix is saved into lat/lng so that later filter requests reuse it instead
                    // of the 0.0 defaults.
                    onLocationUpdate { latitude, longitude ->
                        lat = latitude; lng = longitude
                        // The governorates and scores chosen so far go with this request.
                        viewModel.getNurseriesList(latitude, longitude, selectedGovernorate, selectedScores)
                        stopLocationTracking()
                    }
                }
                locationService.startLocationTracking()
            }
        }


    }

    private fun bindData() {
        // Every emission builds a new adapter, so the search field is wired again each time. A
        // null nurseries list becomes an empty one.
        viewModel.nurseriesListData.observeResourceInline(this) { nurseriesList ->
            bindingR.disclaimerTv.text = nurseriesList.text2 ?: ""
            bindingR.custodyRv.adapter =
                AdvancedRecycler(ItemHospitalBinding::inflate, (nurseriesList.nurseries ?: listOf()).toMutableList()).apply {
                    setupSearchContainer(bindingR.searchTil) {
                        // Matching is a case-insensitive substring test on the name, so "ali"
                        // matches "Ali Nursery". An item without a name is compared as an empty
                        // string.
                        onFilter { text, item ->
                            (item.name ?: "").contains(text, ignoreCase = true)
                        }
                    }
                    onBindItem { bind, item, _ ->
                        bind.titleTv.text = item.name ?: ""
                        bind.kiloMeterTv.text = item.distanceFormatted.toString()
                        // Tapping a row opens the details screen with that item.
                        bind.root.setOnClickListener {
                            navToCustodyDetailsActivity(item)
                        }
                    }
                }
        }
    }

    private fun setupUI() {

    }


}
