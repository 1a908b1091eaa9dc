/*
 * Shows one of two static pages, chosen by the navigation argument type ("about-us" or "terms"):
 * the toolbar title is set to match, and the matching view model request is started. Both results
 * are drawn the same way in bindData, as an image in imageIv and HTML text with clickable links in
 * descriptionTv. Any other type value leaves the title unset and loads nothing.
 */
package com.ixvadex.moph.features.main.fragments.settings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityStaticPagesBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceInline
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StaticPagesActivity: Hilt_StaticPagesActivity<ActivityStaticPagesBinding>() {

    private val viewModel by provideViewModel<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityStaticPagesBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
            wrapLoading()
        }
        // topBar is nullable; when it is null, the toolbar setup is skipped but the page still
        // loads.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            backBtn.setOnClickListener {
                finish()
            }
            shareBtn.visibility = View.GONE
            when (args.type) {
                "about-us" -> titleTv.text = getString(R.string.about_us)
                "terms" -> titleTv.text = getString(R.string.terms)
            }
        }
        // Observers are attached before the request is started, so they are in place when the
        // result arrives.
        bindData()
        // Each type starts only one fetch, so only one of the two observers in bindData gets data.
        when (args.type) {
            "about-us" -> viewModel.getAboutUs()
            "terms" -> viewModel.getTerms()
        }
    }

    private fun bindData() {
        // Only the success case is handled here; the image load is enqueued asynchronously and
        // fills imageIv when it completes.
        observeResourceInline(viewModel.aboutUsData) {
            onSuccess { dto ->
                val imageIv = bindingR.imageIv
                val loader = Coil.imageLoader(imageIv.context)
                val request = ImageRequest.Builder(imageIv.context)
                    .data(dto.image)
                    .target(imageIv)
                    // only the bottom corners are rounded
                    .transformations(RoundedCornersTransformation(0f, 0f, 70f, 70f))
                    .build()
                loader.enqueue(request)
                // Null text clears the view; trim drops the surrounding whitespace left by the
                // HTML conversion, keeping the spans.
                bindingR.descriptionTv.text = dto.text?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                }?.trim()
                // Without this movement method, link spans from the HTML would show but not
                // respond to taps.
                bindingR.descriptionTv.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Handled exactly like the about-us data, writing into the same views.
        observeResourceInline(viewModel.termsData) {
            onSuccess { dto ->
                val imageIv = bindingR.imageIv
                val loader = Coil.imageLoader(imageIv.context)
                val request = ImageRequest.Builder(imageIv.context)
                    .data(dto.image)
                    .target(imageIv)
                    // only the bottom corners are rounded
                    .transformations(RoundedCornersTransformation(0f, 0f, 70f, 70f))
                    .build()
                loader.enqueue(request)
                bindingR.descriptionTv.text = dto.text?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                }?.trim()
                bindingR.descriptionTv.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

}
