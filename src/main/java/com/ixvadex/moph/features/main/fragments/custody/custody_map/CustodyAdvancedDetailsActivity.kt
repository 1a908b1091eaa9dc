/*
 * Shows detailed information for one nursery, identified by the id in the launching arguments.
 * onCreate builds the layout with a secondary toolbar and a loading wrapper, attaches the
 * observer, then asks the view model to load the data. When the data arrives it fills a
 * disclaimer, wires a button that opens the returned link, and builds a two-level list. Each
 * section has a tinted title and its own nested list of question and answer entries drawn in the
 * section's color.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityCustodyAdvancedDetailsBinding
import com.ixvadex.moph.databinding.ItemAdvancedDetailsBinding
import com.ixvadex.moph.databinding.ItemAdvancedDetailsInsiderBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.fragments.custody.CustodyViewModel
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.intents.ViewIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodyAdvancedDetailsActivity :
    Hilt_CustodyAdvancedDetailsActivity<ActivityCustodyAdvancedDetailsBinding>() {
    private val viewModel by provideViewModel<CustodyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityCustodyAdvancedDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        // topBar can be null, in which case the toolbar setup is skipped; back simply finishes the
        // activity.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.run {
            titleTv.text = getString(R.string.search_for_custody)
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
        }
        setupUI()
        bindData()
        // A missing id is sent as an empty string; this runs after bindData, which registers the
        // observer for the result.
        viewModel.getNurseriesAdvancedInformation(args.id ?: "")
    }

    private fun setupUI() {
    }

    private fun bindData() {
        viewModel.nurseriesAdvancedInformationData.observeResourceInline(this) {
            bindingR.disclaimerTv.text = it.text ?: ""
            // The link is read when the button is clicked, and a null link becomes an empty
            // string.
            bindingR.externalLinkBtn.setOnClickListener { _ ->
                val link = it.nurseryDetailsLink ?: ""
                startActivity(ViewIntentBuilder(this@CustodyAdvancedDetailsActivity).apply {
                    url(link)
                    addBrowserApplicationId()
                })
            }
            // A null section list becomes an empty list, and each new emission replaces the whole
            // adapter.
            bindingR.detailsRv.adapter = AdvancedRecycler(
                ItemAdvancedDetailsBinding::inflate,
                (it.nurseryInfo ?: listOf()).toMutableList()
            ).apply {
                // The heading joins title and titleAr with a slash, so a null half leaves just the
                // slash, e.g. title "Fees" alone gives "Fees/".
                onBindItem { sectionBinding, item, position ->
                    sectionBinding.titleTv.text = "${item.title ?: ""}/${item.titleAr ?: ""}"
                    // an invalid or missing color keeps the default style
                    try {
                        sectionBinding.titleTv.setTextColor(Color.parseColor(item.color))
                    } catch (ex: java.lang.Exception) {
                    }
                    try {
                        // Alpha 51 out of 255 gives about 20% opacity, e.g. "#FF0000" becomes
                        // 0x33FF0000; a parse failure leaves the background unchanged.
                        sectionBinding.titleTv.setBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                Color.parseColor(
                                    item.color
                                ), 51
                            )
                        )
                    } catch (ex: java.lang.Exception) {
                    }
                    // Each bound section gets its own nested adapter, built from its data list,
                    // with null treated as empty.
                    sectionBinding.itemsRv.adapter = AdvancedRecycler(
                        ItemAdvancedDetailsInsiderBinding::inflate,
                        (item.data ?: listOf()).toMutableList()
                    ).apply {
                        // Titles are parsed as legacy HTML and trimmed to remove the trailing
                        // whitespace that block tags leave, while bodies are shown as plain text.
                        onBindItem { entryBinding, entry, itemPosition ->
                            entryBinding.questionTv.text =
                                HtmlCompat.fromHtml(entry.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
                            entryBinding.answerTv.text = entry.body ?: ""
                            // answers take the color of their section
                            try {
                                entryBinding.answerTv.setTextColor(Color.parseColor(item.color))
                            } catch (ex: java.lang.Exception) {
                            }
                        }
                    }

                }
            }
        }
    }

}
