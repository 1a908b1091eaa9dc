/*
 * Shows onboarding pages from the view model in a ViewPager2, with a skip button and a next button
 * that both lead to the main screen. onCreate sets the layout first, then wires the buttons and
 * the observer, and only then asks for the data. The pager's adapter, page callback and dots
 * indicator are all set up inside the success handler. Leaving onboarding by either button also
 * sets the session flag shouldShowOnboarding to false.
 */
package com.ixvadex.moph.features.onboarding

import android.os.Bundle
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.ak.activity_navigator.navigation.navToMainActivity
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.OnBoardingDTO
import com.ixvadex.moph.databinding.ActivityOnboardingBinding
import com.ixvadex.moph.databinding.ItemOnboardingBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity<ActivityOnboardingBinding>() {

    private val viewModel by provideViewModel<OnBoardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be in place before setupUI and bindData touch bindingR.
        setContent(ActivityOnboardingBinding::inflate) {}
        setupUI()
        bindData()
        // The observer is registered before this call, so the result of the load reaches bindData.
        viewModel.getOnboarding()
    }

    private fun setupUI() {

        bindingR.apply {
            // Skipping has the same effect as finishing the last page: it opens the main screen,
            // finishes this activity and clears the onboarding flag.
            skipBtn.setOnClickListener {
                navToMainActivity { andFinish() }
                AppInjections.session.shouldShowOnboarding = false
            }
            nextBtn.setOnClickListener {
                val currentItem = onBoardingVp.currentItem
                val adapter = onBoardingVp.adapter
                // With no adapter it is 0, so the last-page check below never matches and the
                // button only advances.
                val pageCount = adapter?.itemCount ?: 0
                // On the last page the button leaves onboarding, otherwise it moves to the next page
                if (currentItem == pageCount - 1) {
                    navToMainActivity { andFinish() }
                    AppInjections.session.shouldShowOnboarding = false
                } else {
                    // Setting currentItem makes the pager scroll to the next page.
                    onBoardingVp.currentItem = onBoardingVp.currentItem + 1
                }

            }
        }
    }

    private fun bindData() {
        observeResourceInline(viewModel.onboardingData) {
            onSuccess { list ->
                bindingR.apply {
                    // A new callback is registered on every success result.
                    onBoardingVp.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                                super.onPageScrolled(
                                    position,
                                    positionOffset,
                                    positionOffsetPixels
                                )
                                // position is the index of the leftmost visible page, so with 3
                                // items only index 2 gives "start". Index 0 or 1 gives "next".
                                if (position == list.size - 1) nextValueBtn.text =
                                    getString(R.string.start)
                                else nextValueBtn.text =
                                    getString(R.string.next)

                            }
                        })



                    // The adapter is given a mutable copy of the list.
                    onBoardingVp.adapter = AdvancedRecycler<ItemOnboardingBinding, OnBoardingDTO>(
                        ItemOnboardingBinding::inflate,
                        list.toMutableList()
                    ).apply {
                        onBindItem { binding, item, _ ->

                            binding.titleTv.text = item.title ?: ""

                            // The body is read as HTML in legacy mode. A null body leaves the
                            // description empty.
                            val data: Spanned? =
                                item.body?.let {
                                    HtmlCompat.fromHtml(
                                        it,
                                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                                        null,
                                        null
                                    )
                                }
                            // trim drops leading and trailing whitespace, such as the newlines
                            // that fromHtml adds after block elements.
                            binding.descriptionTv.text = data?.trim()

                            val context = binding.imageIv.context
                            val request = ImageRequest.Builder(context)
                                .data(item.image)
                                .target(binding.imageIv)
                                .transformations(
                                    RoundedCornersTransformation(0f, 0f, 70f, 70f)
                                )
                                .build()
                            // The image loads asynchronously through Coil's app-wide image loader.
                            Coil.imageLoader(context).enqueue(request)

                        }
                    }
                    // The indicator is attached after the adapter is set.
                    dotsIndicator.attachTo(onBoardingVp)

                }

            }
        }
    }
}
