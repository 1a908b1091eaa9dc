/*
 * Lists drugs page by page, narrows them by typed text, and opens a drug's details either from a
 * tapped row or from a scanned barcode. onCreate builds the toolbar, then setupUI wires the
 * scanner button, search field and adapter, then bindData starts observing, and only after that
 * the first page is requested, so results reach an adapter that already exists. Paging state lives
 * in DrugViewModel, while the activity keeps the last letter, the search text and the disclaimer
 * that each successful page overwrites. Barcode lookups go through MainViewModel and lead straight
 * to the details screen.
 */
package com.ixvadex.moph.features.main.fragments.home.drug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.ak.activity_navigator.navigation.navToDrugDetailsActivity
import com.ak.activity_navigator.navigation.navToScanBarCodeActivityWithResult
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.databinding.ActivityDrugBinding
import com.ixvadex.moph.databinding.ItemDrugBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.MainViewModel
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.livedata.showMessageOnError
import com.ixvadex.moph.ui.livedata.useProgressDialog
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.getText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DrugActivity : Hilt_DrugActivity<ActivityDrugBinding>() {

    private val viewModel by provideViewModel<DrugViewModel>()
    private val viewModelHome by provideViewModel<MainViewModel>()
    private lateinit var adapter: AdvancedRecycler<ItemDrugBinding, DrugDTO.Result.Data>
    /**
     * Letter of the last loaded item, sent with the next page request; set back to null whenever a
     * new search or a fresh listing starts.
     */
    private var lastChar: Char? = null
    /**
     * Stays null until the first page succeeds, so a row opened before that passes null to the
     * details screen.
     */
    private var disclaimer: String? = null
    /**
     * Null at start and "" after the field is cleared; the binder sends it with next-page
     * requests.
     */
    private var searchText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityDrugBinding::inflate, {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        })

        topBar?.let {
            ToolbarSecondaryBinding.bind(it).apply {
                titleTv.text = "إبحث عن دواء"

                backBtn.setOnClickListener {
                    finish()
                }

                shareBtn.visibility = View.GONE
            }
        }

        setupUI()
        bindData()

        // The first load is sent with no char and no search text, from the first page also on a
        // re-created screen, whose view model is kept.
        viewModel.resetPagination()
        viewModel.getDrugs(lastChar)
    }

    private fun setupUI() {
        bindingR.apply {
            scannerIv.setOnClickListener {
                navToScanBarCodeActivityWithResult({ intent ->
                    intent?.getStringExtra("referenceNumber")?.let {
                        viewModelHome.scanBarCode(it)
                    }
                })
            }

            // Shared by every onTextChanged call through the closure, so each change can cancel
            // the search still waiting from the previous one.
            var job: Job? = null

            searchTil.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    job?.cancel()
                    // Debounce: only search once typing has paused for a second
                    job = lifecycleScope.launch {
                        // Typing three letters in quick succession launches three jobs, but the
                        // first two are cancelled during this delay, so only the last text is
                        // searched.
                        delay(1000)
                        if (!s.isNullOrEmpty()) {
                            // Resetting pages and clearing rows first keeps results of the new
                            // query from being appended to the old list.
                            viewModel.resetPagination()
                            adapter.clearItems()

                            searchText = s.toString()
                            lastChar = null
                            viewModel.getDrugs(lastChar, s.toString())
                        } else {
                            viewModel.resetPagination()
                            adapter.clearItems()

                            // Empty text falls back to the unfiltered listing, whose first row
                            // shows its letter.
                            searchText = ""
                            lastChar = null
                            viewModel.getDrugs(lastChar)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            // Starts empty; rows are only appended by the drugData success handler in bindData.
            adapter = AdvancedRecycler(ItemDrugBinding::inflate, mutableListOf<DrugDTO.Result.Data>()).also { adapter ->
                adapter.onBindItem { binding, item, _ ->
                    binding.apply {
                        priceTv.text = "${item.publicPrice} LBP"
                        titleEnTv.text = item.name ?: ""
                        charTv.text = item.char?.toString().orEmpty()
                        // The letter header shows only when charVisible is exactly true; null
                        // hides it.
                        charTv.visibility =
                            if (item.charVisible == true) View.VISIBLE else View.GONE
                        root.setOnClickListener {
                            navToDrugDetailsActivity(
                                item,
                                disclaimer
                            )
                        }
                    }

                    // Load the next page when the last item is bound, unless a search is active
                    if (absoluteAdapterPosition >= adapter.items.lastIndex &&
                        !viewModel.isLastPage && !viewModel.isError && searchTil.getText()
                            .isBlank()
                    ) {
                        // Null when the list is empty, which requests from the start again.
                        lastChar = adapter.items.lastOrNull()?.char
                        viewModel.getDrugs(lastChar, searchText)
                    }
                }

            }

            drugRv.adapter = adapter

        }
    }

    private fun bindData() {
        viewModel.drugData.observeResourceUsingBuilder(this) {
            // Progress and error display come from these builder helpers, so onSuccess only has to
            // handle the data.
            useProgressDialog(this@DrugActivity)
            showMessageOnError(this@DrugActivity)

            onSuccess {
                disclaimer = it.disclaimer ?: ""
                // Appends rather than replaces; a null page adds nothing.
                adapter.addItems((it.finalResult.first ?: emptyList()).toMutableList())
            }
        }


        viewModelHome.apply {
            getScanBarCodeData().observeResourceUsingBuilder(this@DrugActivity) {
                onShowLoading { showProgressDialog() }
                onHideLoading { hideProgressDialog() }
                onError {
                    // The server message is parsed as HTML and trimmed so that markup shows as
                    // plain text in the message.
                    val msg = HtmlCompat.fromHtml(
                        it.message.toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        null,
                        null
                    ).trim()
                    showMessage(msg)
                }
                onSuccess {
                    // A scanned drug opens with the disclaimer from the scan result, not the one
                    // saved from the listing.
                    navToDrugDetailsActivity(it.result, it.disclaimer)
                }
            }
        }
    }
}
