/*
 * Settings screen whose rows open static pages, the contact screen or a browser, and whose list
 * shows social media icons loaded with Coil. Tapping the jobs row sets a flag and asks the view
 * model for jobs. The jobsData observer set up in bindData opens the career link only while that
 * flag is set, then clears it.
 */
package com.ixvadex.moph.features.main.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.ak.activity_navigator.navigation.navToContactUsActivity
import com.ak.activity_navigator.navigation.navToStaticPagesActivity
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.databinding.FragmentSettingsBinding
import com.ixvadex.moph.databinding.ItemSocialMediaBinding
import com.ixvadex.moph.features.launch.domain.socialMedia
import com.ixvadex.moph.ui.livedata.observeResourceProgress
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.intents.ViewIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>() {

    val viewModel by provideViewModel<SettingsViewModel>()

    /**
     * Set only by a tap on the jobs row and cleared once the career link opens, so jobsData
     * results that arrive without a tap are ignored.
     */
    private var jobsRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(container, FragmentSettingsBinding::inflate) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
    }

    private fun setupUI() {
        bindingR.aboutUsLl.setOnClickListener {
            navToStaticPagesActivity("about-us")
        }
        bindingR.termsLl.setOnClickListener {
            navToStaticPagesActivity("terms")
        }
        bindingR.contactUsLl.setOnClickListener {
            navToContactUsActivity()
        }
        bindingR.jobsLl.setOnClickListener {
            // The flag must be set before getJobs so that the success result of this request is
            // acted on.
            jobsRequested = true
            viewModel.getJobs()
        }

        // The social media list is read once from socialMedia when the view is set up and is
        // not observed for changes.
        bindingR.socialMediaRv.adapter = AdvancedRecycler(ItemSocialMediaBinding::inflate, socialMedia).apply {
            // Runs for each bound row, so every row queues its own Coil request for its icon.
            onBindItem { viewBinding, model, _ ->
                val imageView = viewBinding.imageIv
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(model.icon).target(imageView).build()
                )

                // Opens the social media link in a browser
                viewBinding.root.setOnClickListener {
                    startActivity(ViewIntentBuilder(this@SettingsFragment).apply {
                        url(model.url.orEmpty())
                        addBrowserApplicationId()
                    })
                }
            }
        }
    }

    /**
     * Observes jobsData once per view, after setupUI has wired the click that fills it.
     */
    private fun bindData() = with(viewModel) {
        observeResourceProgress(jobsData) {
            onSuccess {
                // A repeated success, such as the same result delivered again to a new observer,
                // finds the flag false and does not open the browser a second time.
                if (jobsRequested) {
                    jobsRequested = false
                    startActivity(ViewIntentBuilder(this@SettingsFragment).apply {
                        url(it.careerLink.orEmpty())
                        addBrowserApplicationId()
                    })
                }
            }
        }
    }

}
