/*
 * Shows one custody section screen: it requests the section by the id passed in the activity args,
 * then fills the toolbar title, a header image and a list of expandable rows when the view model
 * reports success. The toolbar is bound twice, once for the back and share buttons and again to
 * set the title from the loaded data. Each row's open or closed state lives in the item's
 * isExpanded flag, which both the binder and the tap handler read and update.
 */
package com.ixvadex.moph.features.main.fragments.custody

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import coil.load
import com.ak.activity_navigator.args.args
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityCustodySectionBinding
import com.ixvadex.moph.databinding.ItemCustodySectionBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.app_prefrences.collapse
import com.ixvadex.moph.features.app_prefrences.expand
import com.ixvadex.moph.features.app_prefrences.rotateBackUp
import com.ixvadex.moph.features.app_prefrences.rotateDown
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.html.parseAsHtmlWithList
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodySectionActivity : Hilt_CustodySectionActivity<ActivityCustodySectionBinding>() {

    /**
     * Source of nurserySectionData, which bindData observes and getNurserySection fills.
     */
    private val viewModel by provideViewModel<CustodyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar and the loading wrapper are set up here, so topBar is only read after this
        // block.
        setContent(ActivityCustodySectionBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }


        // The back button closes the screen, and the share button is hidden because this screen
        // never shows it.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            backBtn.setOnClickListener {
                finish()
            }
            shareBtn.visibility = View.GONE
        }

        setupUI()
        // Observation is registered before the load is requested.
        bindData()
        viewModel.getNurserySection(args.id ?: "")
    }

    private fun setupUI() {
    }


    private fun bindData() {
        // Only the success case is handled here; the title, image and list all come from the same
        // dto.
        observeResourceInline(viewModel.nurserySectionData) {
            onSuccess { dto ->
                topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
                    titleTv.text = dto.title
                }

                bindingR.imageIv.load(dto.image)

                // A null sections list becomes an empty list and null entries are dropped, so [a,
                // null, b] shows two rows.
                bindingR.dataRv.adapter = AdvancedRecycler(
                    ItemCustodySectionBinding::inflate,
                    dto.sections.orEmpty().filterNotNull().toMutableList()
                ).apply {

                    // Runs for each row being bound; appearance is restored from item.isExpanded,
                    // so a recycled view shows the state of its current item.
                    onBindItem { itemBinding, item, _ ->
                        itemBinding.titleTv.text = item.title.orEmpty()
                        itemBinding.contentTv.text =
                            item.text.orEmpty().parseAsHtmlWithList(HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)

                        // Makes links in the parsed HTML respond to taps.
                        itemBinding.contentTv.movementMethod =
                            LinkMovementMethod.getInstance()


                        if (item.isExpanded) {
                            itemBinding.contentTv.expand {
                                item.isExpanded = true
                            }
                            itemBinding.arrowIv.rotateDown()
                        } else {
                            // A closed row is hidden at once with the arrow reset to 0 degrees,
                            // without calling collapse.
                            itemBinding.contentTv.visibility = View.GONE
                            itemBinding.arrowIv.rotation = 0f
                        }

                        // A tap flips the state. The flag is changed inside the callback passed to
                        // expand or collapse, and the arrow turns at the same time.
                        itemBinding.containerCl.setOnClickListener {
                            if (item.isExpanded) {
                                itemBinding.contentTv.collapse {
                                    item.isExpanded = false
                                }
                                itemBinding.arrowIv.rotateBackUp()
                            } else {
                                itemBinding.contentTv.expand {
                                    item.isExpanded = true
                                }
                                itemBinding.arrowIv.rotateDown()
                            }
                        }
                    }
                }
            }
        }
    }
}
