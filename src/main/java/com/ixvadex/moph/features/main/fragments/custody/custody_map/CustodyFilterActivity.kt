/*
 * Lets the user pick governorates and score ranges as filters and hands the chosen ids back to the
 * caller. onCreate builds the layout and toolbar, then bindData starts observing, and only after
 * that does getNurseriesFilter request the options. On success the two lists become collapsible
 * checklists, pre-ticked from ids in the activity args. Selection state is kept on the DTO items
 * themselves: row clicks and the clear action change it, and the OK button reads it back. The
 * result carries two integer array lists, keyed "governorates" and "scores".
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.returnCustodyFilterActivityResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.advancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO
import com.ixvadex.moph.databinding.ActivityCustodyFilterBinding
import com.ixvadex.moph.databinding.ItemTypeBinding
import com.ixvadex.moph.databinding.ItemTypeCustodyBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.app_prefrences.collapse
import com.ixvadex.moph.features.app_prefrences.expand
import com.ixvadex.moph.features.main.fragments.custody.CustodyViewModel
import com.ixvadex.moph.features.app_prefrences.rotateBackUp
import com.ixvadex.moph.features.app_prefrences.rotateDown
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodyFilterActivity : Hilt_CustodyFilterActivity<ActivityCustodyFilterBinding>() {


    private val viewModel: CustodyViewModel by provideViewModel()
    /**
     * Both sections start expanded, so the first header click collapses a section and the next one
     * expands it again.
     */
    private var isScoresExpanded = true
    private var isGovernorateExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityCustodyFilterBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        // topBar may be null, and then the toolbar is left unset. The back button closes the
        // screen without returning a result.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.run {
            titleTv.text = getString(R.string.filter)
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
        }

        setupUI()
        bindData()
        viewModel.getNurseriesFilter()
    }


    private fun bindData() {
        // Every click handler below is set only inside onSuccess, so the headers, the clear action
        // and OK do nothing until the filter data has loaded.
        observeResourceInline(viewModel.nurseriesFilterData) {
            onSuccess { data ->
                bindingR.governorateLl.setOnClickListener {
                    if (!isGovernorateExpanded) {
                        bindingR.governorateRv.expand { }
                        bindingR.governorateArrowIv.rotateDown()
                    } else {
                        bindingR.governorateRv.collapse { }
                        bindingR.governorateArrowIv.rotateBackUp()
                    }
                    isGovernorateExpanded = !isGovernorateExpanded
                }
                // pre-select the governorates passed in through the activity args
                val governorateList = data.governorates?.onEach { it.isSelected = args.governorates.orEmpty().contains(it.id) }

                // toMutableList copies the list but keeps the same item objects. So toggles made
                // in rows are seen by the clear and OK handlers, which iterate governorateList. If
                // governorates is null, the adapter is empty and OK returns an empty list.
                val governorateAdapter = advancedRecycler<ItemTypeBinding, CustodyFilterDTO.Governorate>(
                    ItemTypeBinding::inflate,
                    governorateList.orEmpty().toMutableList()
                ) {
                    onBindItem { binding, item, _ ->
                        binding.run {
                            nameTv.text = (item.name ?: "")
                            checkboxIv.isSelected = item.isSelected
                            root.setOnClickListener {
                                // Flipping the flag changes the shared DTO item.
                                // notifyDataSetChanged then rebinds every row so its checkbox
                                // matches.
                                item.isSelected = !item.isSelected

                                this@advancedRecycler.notifyDataSetChanged()

                            }
                        }
                    }

                }
                bindingR.governorateRv.adapter = governorateAdapter


                bindingR.scoreLl.setOnClickListener {
                    if (!isScoresExpanded) {
                        bindingR.scoreRv.expand { }
                        bindingR.scoreArrowIv.rotateDown()
                    } else {
                        bindingR.scoreRv.collapse { }
                        bindingR.scoreArrowIv.rotateBackUp()
                    }
                    isScoresExpanded = !isScoresExpanded
                }
                // pre-select the scores passed in through the activity args
                val scoreList = data.scores?.onEach { it.isSelected = args.scores.orEmpty().contains(it.id) }

                val scoresAdapter = advancedRecycler<ItemTypeCustodyBinding, CustodyFilterDTO.Scores>(
                    ItemTypeCustodyBinding::inflate,
                    scoreList.orEmpty().toMutableList()
                ) {
                    onBindItem { binding, item, _ ->
                        binding.run {
                            minScoreTv.text = (item.minScore ?: "")
                            maxScoreTv.text = (item.maxScore ?: "")
                            // When an item has neither bound, it shows its title instead of a
                            // min–max range.
                            if (item.minScore == null && item.maxScore == null) {
                                scoreLl.visibility = View.GONE
                                noScoreTv.visibility = View.VISIBLE
                                noScoreTv.text = (item.title ?: "")
                            } else {
                                scoreLl.visibility = View.VISIBLE
                                noScoreTv.visibility = View.GONE
                            }
                            checkboxIv.isSelected = item.isSelected
                            root.setOnClickListener {
                                // Same toggle as for governorates: the item's flag is the only
                                // selection record.
                                item.isSelected = !item.isSelected

                                this@advancedRecycler.notifyDataSetChanged()

                            }
                        }
                    }

                }
                bindingR.scoreRv.adapter = scoresAdapter


                bindingR.removeFieldsTv.setOnClickListener {
                    // Clears the flags on the shared items, then redraws both adapters so the
                    // checkboxes update.
                    scoreList?.forEach { it.isSelected = false }
                    governorateList?.forEach { it.isSelected = false }
                    scoresAdapter.notifyDataSetChanged()
                    governorateAdapter.notifyDataSetChanged()
                }
                bindingR.okBtn.setOnClickListener {
                    val resultIntent = Intent()
                    // Only ticked items with a non-null id are sent. For example, ids 3, 5 and 7
                    // with 3 and 7 ticked give [3, 7]. A null source list still sends an empty
                    // list rather than leaving the extra out.
                    resultIntent.putIntegerArrayListExtra("governorates" , ArrayList(governorateList?.filter { it.isSelected  }?.mapNotNull { it.id }.orEmpty()))
                    resultIntent.putIntegerArrayListExtra("scores" , ArrayList(scoreList?.filter { it.isSelected  }?.mapNotNull { it.id }.orEmpty()))
                    returnCustodyFilterActivityResult(resultIntent)
                }

            }
        }
    }

    private fun setupUI() {
    }
}
