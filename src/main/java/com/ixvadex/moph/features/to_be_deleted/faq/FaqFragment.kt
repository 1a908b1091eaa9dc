/*
 * Shows a paged FAQ list. Once the view exists, the fragment asks the view model for page 1, and
 * the adapter's load-more callback increments the shared page counter and requests the next page.
 * Results arrive through one observed resource stream, where the current page value decides
 * whether loading and errors use the inline loader or a progress dialog. Non-empty results are
 * submitted to the adapter.
 */
package com.ixvadex.moph.features.to_be_deleted.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.showContent
import com.ixvadex.moph.app.base.showInlineLoading
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.databinding.FragmentFaqBinding
import com.ixvadex.moph.ui.livedata.observeResourceUsingBuilder
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqFragment : Hilt_FaqFragment<FragmentFaqBinding>() {
    internal val viewModel by provideViewModel<FaqViewModel>()

    /**
     * Shared by the load-more callback and the loading handlers; it is incremented before the
     * request, so the handlers already see the new page number.
     */
    var page:Int =1
    private val adapter: FaqAdapter by lazy {
        FaqAdapter(onLoadMoreAction = {
            viewModel.getItems(++page)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(container, FragmentFaqBinding::inflate) { wrapLoading() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.let { setupList(it) }
        bindItems()

        viewModel.getItems(page)
    }

    private fun setupList(binding: FragmentFaqBinding) = binding.run {
        recyclerView.adapter = adapter
    }

    private fun bindItems() {
        viewModel.items.observeResourceUsingBuilder(viewLifecycleOwner) {
            onShowLoading {
                // First page uses the inline loader, later pages a progress dialog
                if (page ==1){
                    showInlineLoading()
                }else{
                    showProgressDialog()
                }
            }
            onHideLoading {
                // Errors are shown only for page 1; for later pages the dialog is hidden and any
                // error goes unreported.
                if (page==1){
                    if (it is Resource.Error) {
                        if (it.retryAction != null) {
                            showMessageWithAction(it.message, getString(R.string.retry), it.retryAction)
                        } else {
                           showMessage(it.message)
                        }

                    } else {
                        showContent()
                    }
                }else{
                    hideProgressDialog()
                }

            }
            onSuccess {
                // An empty result leaves the list the adapter already shows.
                if (it.isNotEmpty()){
                    adapter.submitList(it)
                }

            }
        }
    }
}
