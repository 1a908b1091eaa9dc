/*
 * Shows the ministry guide as a tappable list, opening a details screen for the item that is
 * tapped. The view-model's resource is observed first and the load is requested afterwards. On
 * each successful result, the list adapter is rebuilt from the returned items. Each row shows the
 * item's name, and tapping the row navigates with that item.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ak.activity_navigator.navigation.navToMinistryGuideDetailsActivity
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.databinding.FragmentMinistryGuideBinding
import com.ixvadex.moph.databinding.ItemMinistryGuideBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MinistryGuideFragment :
    Hilt_MinistryGuideFragment<FragmentMinistryGuideBinding>() {

    private val viewModel by provideViewModel<MinistryGuideViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(container, FragmentMinistryGuideBinding::inflate) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()

        // The request comes after bindData, so its result arrives through the observer registered
        // there.
        viewModel.getMinistryGuide()

    }

    private fun bindData() {
        observeResourceInline(viewModel.ministryGuide) {
            onSuccess {
                // Every success emission replaces the adapter outright, built from a fresh mutable
                // copy of the result list.
                bindingR.ministryGuideRv.adapter =
                    AdvancedRecycler(ItemMinistryGuideBinding::inflate, it.toMutableList()).apply {
                        onBindItem { bind, item, _ ->
                            bind.titleTv.text = item.name.toString()
                            bind.root.setOnClickListener {
                                // The tapped item itself is handed to the details navigation.
                                navToMinistryGuideDetailsActivity(item)
                            }
                        }
                    }

            }

        }

    }

    private fun setupUI() {
    }

}
