/*
 * Shows one news item from the activity args: its image with rounded bottom corners, date, title
 * and HTML description. onCreate inflates the content with a secondary toolbar, wires the back and
 * share buttons, then setupUI fills the views from args.newsDTO. Each text falls back to an empty
 * string when the item or field is null, so the screen still opens.
 */
package com.ixvadex.moph.features.main.fragments.home

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat

import coil.load
import coil.transform.RoundedCornersTransformation

import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.databinding.ActivityNewsDetailsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.util.html.parseAsHtmlWithList
import com.ixvadex.moph.util.intents.ShareIntentBuilder
import com.ixvadex.moph.util.intents.startActivity

import dagger.hilt.android.AndroidEntryPoint

@NewsDetailsActivityArgs
@AndroidEntryPoint
class NewsDetailsActivity : Hilt_NewsDetailsActivity<ActivityNewsDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContent(ActivityNewsDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }


        // When topBar is null, the back and share buttons and the toolbar title are left unset.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.run {
            backBtn.setOnClickListener {
                finish()
            }
            shareBtn.setOnClickListener {
                // Share sends only the news link as its message, or an empty message when there is
                // no item or link.
                ShareIntentBuilder(this@NewsDetailsActivity)
                    .apply {
                        setSubject("")
                        this@NewsDetailsActivity.title = ""
                        setMessage(args.newsDTO?.link ?: "")
                    }
                    .let { this@NewsDetailsActivity.startActivity(it) }
            }
            titleTv.text = getString(R.string.lateast_news)
        }

        setupUI()

    }


    private fun setupUI() {
        val newsDetails = args.newsDTO
        bindingR.run {
            imageIv.load(newsDetails?.image.orEmpty()) {
                transformations(RoundedCornersTransformation(0f, 0f, 70f, 70f))
            }
            dateTv.text = newsDetails?.date ?: ""
            titleTv.text = newsDetails?.title ?: ""
            descriptionTv.text = (newsDetails?.description ?: "").parseAsHtmlWithList(HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
            // LinkMovementMethod lets links in the parsed HTML respond to taps; without it they
            // show but do nothing.
            descriptionTv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
