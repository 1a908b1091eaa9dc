/*
 * Shows a header image and a list of items, both taken from the activity's navigation args.
 * Tapping an item opens either a section screen for that item's id or a map screen, depending on
 * the item's navigation type. The top bar layout is handed to setContent and then bound again, so
 * that its back button closes the activity and its share button is hidden.
 */
package com.ixvadex.moph.features.main.fragments.custody

import android.os.Bundle
import androidx.core.view.isGone
import coil.load
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.navToCustodyMapActivity
import com.ak.activity_navigator.navigation.navToCustodySectionActivity
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.FragmentCustodyBinding
import com.ixvadex.moph.databinding.ItemCustodyBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Custody2Activity : Hilt_Custody2Activity<FragmentCustodyBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent(FragmentCustodyBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        // Rebinds the inflated top bar.
        val topBarBinding = topBar?.let { ToolbarSecondaryBinding.bind(it) }

        topBarBinding?.run {
            backBtn.setOnClickListener { finish() }
            shareBtn.isGone = true
        }

        setupUI()
    }

    private fun setupUI() {
        bindingR.imageIv.load(args.image)
        // A null data list becomes an empty list, so the recycler starts with no rows instead of
        // failing.
        val recycler = AdvancedRecycler(ItemCustodyBinding::inflate, args.data.orEmpty().toMutableList())
        recycler.onBindItem { bind, item, _ ->
            bind.iconIv.load(item.icon)
            bind.textTv.setText(item.title)
            bind.root.setOnClickListener {
                // Any navigation type other than "list" or "map" makes the click do nothing, and a
                // null id is sent as an empty string.
                when (item.navigationType) {
                    "list" -> navToCustodySectionActivity(item.id.orEmpty())
                    "map" -> navToCustodyMapActivity()
                }
            }
        }
        bindingR.dataRv.adapter = recycler
    }
}
