/*
 * Shows nurseries as markers on a Google map, with filtering by governorate and score, a name
 * search, and links to the custody list screens. onCreate sets up the toolbar, the search box and
 * the observer of viewModel.nurseriesListData, and then waits for the map, location permission and
 * GPS before it takes one location fix, which starts the first getNurseriesList request. Every
 * result goes through bindData, which caches the nurseries, rebuilds the score legend and hands
 * markers to addMarkersToMap. The fields lat, lng, selectedGovernorate, selectedScores and
 * searchedText are shared state that each later reload or search reads.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import coil.load
import com.ak.activity_navigator.navigation.navToCustodyFilterActivityWithResult
import com.ak.activity_navigator.navigation.navToCustodyListActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.ak_lib.system_utils.requestCoarseAndFineLocation
import com.ixvadex.moph.ak_lib.system_utils.requestGPS
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.AccuracyPriority
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.LocationGranularity
import com.ixvadex.moph.ak_lib.system_utils.request_location_service.RequestLocationService
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.NurseriesListDTO
import com.ixvadex.moph.databinding.ActivityCustodyMapBinding
import com.ixvadex.moph.databinding.ItemCustodyCategoryBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.fragments.custody.CustodyViewModel
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustodyMapActivity :
    Hilt_CustodyMapActivity<ActivityCustodyMapBinding>() {
    private val viewModel by provideViewModel<CustodyViewModel>()
    var map: GoogleMap? = null
    /**
     * Null or empty means no governorate filter; it is set from the filter screen's result and
     * reset to null on cancel.
     */
    private var selectedGovernorate: List<Int>? = null
    private var selectedScores: List<Int>? = null
    var fragment: SupportMapFragment = SupportMapFragment.newInstance()
    /**
     * The last nurseries list received, kept so that typing in the search box filters markers
     * locally without a new request.
     */
    private var nurseriesData: List<NurseriesListDTO.Nursery>? = null
    /**
     * Starts at 0.0 and changes only after the first location fix, so a filter reload made before
     * that fix sends 0.0, 0.0.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    /**
     * Current search text, reapplied in bindData so that reloaded results stay filtered by what
     * the user typed.
     */
    private var searchedText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityCustodyMapBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        // When the base activity has no top bar, all toolbar setup below is skipped.
        val topBarBinding = topBar?.let { ToolbarSecondaryBinding.bind(it) }
        if (topBarBinding != null) with(topBarBinding) {
            titleTv.text = getString(R.string.search_for_custody)
            backBtn.setOnClickListener {
                finish()
            }
            shareBtn.visibility = View.GONE
            filterBtn.apply {
                load(R.drawable.ic_filter)
                visibility = View.VISIBLE
                setOnClickListener {
                    // The filter screen opens with the current selections, or with empty lists
                    // when nothing is selected yet.
                    this@CustodyMapActivity.navToCustodyFilterActivityWithResult(
                        governorates = selectedGovernorate ?: listOf(),
                        scores = selectedScores ?: listOf(),
                        onSuccess = {
                            map?.clear()
                            selectedGovernorate =
                                it?.getIntegerArrayListExtra("governorates")
                            selectedScores = it?.getIntegerArrayListExtra("scores")
                            if (selectedGovernorate.isNullOrEmpty() && selectedScores.isNullOrEmpty()) {
                                // When both filters came back empty, the list reloads with only
                                // the location and drops the search text as well.
                                viewModel.getNurseriesList(
                                    latitude = lat,
                                    longitude = lng
                                )
                            } else {
                                // With at least one filter set, the search text is also sent to
                                // the server, together with the local search filtering.
                                viewModel.getNurseriesList(
                                    latitude = lat,
                                    longitude = lng,
                                    governorates = selectedGovernorate,
                                    scores = selectedScores,
                                    search = searchedText
                                )
                            }
                        },
                        onCancel = {
                            selectedGovernorate = null
                            selectedScores = null
                            viewModel.getNurseriesList(
                                latitude = lat,
                                longitude = lng
                            )
                        }
                    )
                }
            }
        }
        setupUI()
        bindData()
        // The nesting sets the order: map ready, then location permission, then GPS enabled. Only
        // after all three does the first nursery request run.
        onMapReady {
            requestCoarseAndFineLocation {
                requestGPS {
                    RequestLocationService(this).apply {
                        setPriority(AccuracyPriority.HighAccuracy)
                        setGranularity(LocationGranularity.PermissionLevel)
                        // Only one update is wanted. stopLocationTracking in the callback ends
                        // tracking after that first fix, so the list loads once and does not
                        // reload on later movement.
                        setMaxUpdate(1)
                        waitForAccurateLocation(false)
                        onLocationUpdate { lat, lng ->
                            this@CustodyMapActivity.lat = lat
                            this@CustodyMapActivity.lng = lng
                            // This first request uses whatever filters are selected at that
                            // moment, and passes no search text.
                            viewModel.getNurseriesList(
                                latitude = lat,
                                longitude = lng,
                                governorates = selectedGovernorate,
                                scores = selectedScores
                            )
                            stopLocationTracking()
                        }
                        startLocationTracking()
                    }
                }
            }
        }
    }

    private fun setupUI() {
        // Tapping the map area closes the nursery details panel.
        bindingR.mapFL.setOnClickListener {
            bindingR.detailsContainerCl.visibility = View.GONE
        }
        bindingR.menuMCV.setOnClickListener {
            bindingR.detailsContainerCl.visibility = View.GONE
            navToCustodyListActivity()
        }
        var searchJob: Job? = null
        // Each change cancels the pending job, so typing "abc" within 500 ms runs the filter only
        // once, with "abc".
        bindingR.searchTil.editText?.doOnTextChanged { text, _, _, _ ->
            searchJob?.cancel()
            // Debounce typing before filtering the markers
            searchJob = lifecycleScope.launch {
                delay(500)
                bindingR.detailsContainerCl.visibility = View.GONE
                searchedText = text.toString()
                map?.clear()
                // Matching here is case-sensitive and runs on the cached list, with no server
                // call.
                if (!text.isNullOrBlank()) {
                    addMarkersToMap(nurseriesData?.filter {
                        it.name?.contains(text.toString()) == true || it.arabicName?.contains(
                            text.toString()
                        ) == true
                    } ?: arrayListOf())
                } else {
                    // Blank text restores markers for the whole cached list.
                    addMarkersToMap(nurseriesData ?: arrayListOf())
                }
            }
        }
    }

    /**
     * Builds the score legend, which is replaced on every successful load.
     */
    private fun setupScoresAdapter(data: MutableList<NurseriesListDTO.Score>) {
        bindingR.scoresRv.adapter =
            AdvancedRecycler(
                inflate = ItemCustodyCategoryBinding::inflate,
                data = data
            ).apply {
                onBindItem { bind, item, _ ->
                    bind.iconIv.load(item.icon)
                    bind.minScoreTv.text = item.minScore ?: ""
                    bind.maxScoreTv.text = item.maxScore ?: ""
                    // Color.parseColor throws for a color string it cannot read. The catch leaves
                    // the card with its default background. Alpha 51 of 255 gives roughly 20%
                    // opacity.
                    try {
                        bind.root.setCardBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                Color.parseColor(item.color), 51
                            )
                        )
                    } catch (e: Exception) {
                    }

                    // A score with neither bound set shows only its title, in place of the min and
                    // max range.
                    if (item.minScore == null && item.maxScore == null) {
                        bind.scoreLl.visibility = View.GONE
                        bind.noScoreTv.visibility = View.VISIBLE
                        bind.noScoreTv.text = item.title ?: ""
                    } else {
                        bind.scoreLl.visibility = View.VISIBLE
                        bind.noScoreTv.visibility = View.GONE
                    }

                    bind.root.setOnClickListener {
                        // Opens the custody list filtered by this score's id.
                        this@CustodyMapActivity.navToCustodyListActivity(score = item.id)
                    }
                }
            }
    }

    private fun bindData() {
        // Only the success case is handled here. Any other outcome leaves the map, cache and
        // legend unchanged.
        observeResourceInline(viewModel.nurseriesListData) {
            onSuccess {
                bindingR.disclaimerTv.text = it.text ?: ""
                // Null scores become an empty list, so the legend is emptied rather than left
                // stale.
                setupScoresAdapter((it.scores ?: emptyList()).toMutableList())
                // The cache takes the full list before filtering, so later searches can match
                // nurseries hidden by the current text.
                nurseriesData = it.nurseries
                // The current search text is reapplied ignoring case, through contains with
                // ignoreCase true. For example, with "sun" typed, a nursery named "Sunrise" stays
                // on the map after a reload.
                addMarkersToMap(it.nurseries?.filter { nursery ->
                    searchedText.isBlank() || nursery.name?.contains(searchedText, true) == true ||
                            nursery.arabicName?.contains(searchedText, true) == true
                } ?: emptyList())
            }
        }
    }
}
