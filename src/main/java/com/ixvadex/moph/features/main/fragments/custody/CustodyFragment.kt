/*
 * Shows a screen with a header image and a list of custody entries loaded through
 * CustodyViewModel, where tapping an entry opens another activity. onCreateView builds the binding
 * with a loading wrapper and keeps the top-bar container. onViewCreated sets up the secondary
 * toolbar, subscribes to nurseriesData and only then calls getNurseries. Each item's
 * navigationType decides where a tap leads.
 */
package com.ixvadex.moph.features.main.fragments.custody

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import coil.load
import com.ak.activity_navigator.navigation.navToCustody2Activity
import com.ak.activity_navigator.navigation.navToCustodyMapActivity
import com.ak.activity_navigator.navigation.navToCustodySectionActivity
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.app.base.setTopBar
import com.ixvadex.moph.databinding.FragmentCustodyBinding
import com.ixvadex.moph.databinding.ItemCustodyBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodyFragment :
    Hilt_CustodyFragment<FragmentCustodyBinding>() {

    private val viewModel: CustodyViewModel by provideViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return createView(container, FragmentCustodyBinding::inflate) {
            wrapLoading()
            noTopBarContainer = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopBar(ToolbarSecondaryBinding.inflate(layoutInflater), false)
        // The toolbar is bound again from topBar, so this block runs only when setTopBar leaves a
        // non-null top bar view.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.let { toolbar ->
            toolbar.backBtn.setOnClickListener {
                // Back pops the navigation back stack rather than finishing the activity.
                findNavController().popBackStack()
            }
            toolbar.titleTv.setText(R.string.custody)
            toolbar.shareBtn.visibility = View.GONE
        }

        setupUI()
        bindData()

        // The fetch starts after bindData so the observer is already attached when the result
        // arrives.
        viewModel.getNurseries()
    }

    private fun setupUI() {

    }

    private fun bindData() {
        // Only the success case is handled here. Each success installs a new AdvancedRecycler
        // built from a mutable copy of the list, and a null list becomes an empty one.
        observeResourceInline(viewModel.nurseriesData) {
            onSuccess { data ->
                bindingR.imageIv.load(data.mainImage)
                bindingR.dataRv.adapter = AdvancedRecycler(
                    ItemCustodyBinding::inflate,
                    data.list.orEmpty().toMutableList()
                ).apply {
                    onBindItem { bind, item, position ->

                        bind.iconIv.load(item.icon)
                        bind.textTv.setText(item.title)
                        bind.root.setOnClickListener {
                            // "list" opens the section screen with the item id, or an empty string
                            // if the id is null. "map" opens the map screen. A null type opens the
                            // second custody screen with the main image and the item's children.
                            // Any other string does nothing.
                            when (item.navigationType) {
                                "list" -> navToCustodySectionActivity(item.id.orEmpty())
                                "map" -> navToCustodyMapActivity()
                                else -> if (item.navigationType == null) {
                                    navToCustody2Activity(
                                        data.mainImage,
                                        item.children
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
