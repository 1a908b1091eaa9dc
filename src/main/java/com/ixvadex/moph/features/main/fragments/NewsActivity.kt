/*
 * Shows news in pages, which the view model delivers through an observed resource. The first item
 * of the first page fills a header card, and the remaining items are appended to a recycler.
 * Binding the last list item asks for another page unless the view model reports the last page or
 * an error. setupUI must run before bindData, because the success handler appends to the adapter
 * that setupUI creates.
 */
package com.ixvadex.moph.features.main.fragments

import android.os.Bundle
import android.view.View
import coil.load
import com.ak.activity_navigator.navigation.navToNewsDetailsActivity
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.data.api.dto.NewsDTO
import com.ixvadex.moph.databinding.ActivityNewsBinding
import com.ixvadex.moph.databinding.ItemNewsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.MainViewModel
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.livedata.showMessageOnError
import com.ixvadex.moph.ui.livedata.useProgressDialog
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewsActivity : Hilt_NewsActivity<ActivityNewsBinding>() {
    private val viewModel by provideViewModel<MainViewModel>()

    /**
     * Created in setupUI and read by both the success handler and the paging check in the
     * adapter's own bind callback.
     */
    private lateinit var adapter: AdvancedRecycler<ItemNewsBinding, NewsDTO.Data>

    /**
     * Marks the next successful result as the first page, which feeds the header card. It is
     * cleared once that page is handled.
     */
    private var isFirstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityNewsBinding::inflate, {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        })

        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.let { binding ->
            binding.backBtn.setOnClickListener {
                finish()
            }

            binding.shareBtn.visibility = View.GONE

            binding.titleTv.text = getString(R.string.lateast_news)
        }

        setupUI()
        bindData()
        // Requested after the observer is set up, so the first result goes through the header
        // branch. A re-created screen keeps its view model, so the pages start again from the first.
        viewModel.resetPagination()
        viewModel.getNews()
    }

    private fun setupUI() {
        adapter = AdvancedRecycler(ItemNewsBinding::inflate, mutableListOf<NewsDTO.Data>()).apply {
            onBindItem { bind, item, position ->
                bind.imageIv.load(item.image)
                bind.titleTv.text = item.title ?: ""
                bind.dateTv.text = item.date ?: ""

                bind.root.setOnClickListener {
                    this@NewsActivity.navToNewsDetailsActivity(item.toNewsDTO())
                }

                // Load the next page once the last item is bound
                if (position >= adapter.items.lastIndex) {
                    // The error flag keeps rebinding from requesting again while the view model
                    // reports a failure.
                    if (viewModel.isLastPage.not() && viewModel.isError.not()) {
                        viewModel.getNews()
                    }
                }
            }
        }

        bindingR.newsRv.adapter = adapter
    }

    private fun bindData() {
        viewModel.getNewsData().observeResourceUsingBuilder(this) {
            useProgressDialog(this@NewsActivity)
            showMessageOnError(this@NewsActivity)

            onSuccess {
                // On the first load the first item fills the header card and is left out of the list
                val data = if (isFirstTime) {
                    // An empty or null first page leaves the header blank, and clicking the card
                    // then passes null to the details navigation.
                    val first = it.first.data?.firstOrNull()
                    bindingR.imageIv.load(first?.image ?: "")
                    bindingR.titleTv.text = first?.title ?: ""
                    bindingR.dateTv.text = first?.date ?: ""
                    bindingR.firstItemMCV.setOnClickListener {
                        this@NewsActivity.navToNewsDetailsActivity(
                            first?.toNewsDTO()
                        )
                    }
                    isFirstTime = false

                    // A first page of 10 items shows item 0 in the header and appends the other 9.
                    it.first.data?.toMutableList()?.apply {
                        this.removeFirstOrNull()
                    }
                } else {
                    it.first.data?.toMutableList()
                }
                // A page whose data is null is passed on as an empty list.
                adapter.addItems(data ?: mutableListOf())
            }
        }
    }
}
