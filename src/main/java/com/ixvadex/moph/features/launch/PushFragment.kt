/*
 * Shows one push notification inside the app. onViewCreated reads the arguments from the fragment
 * bundle, then showNotification fills in the title, loads the optional image with Coil and builds
 * the message text. When the notification carries a URL, sanitizeUrl normalises it and places it
 * above the message. The close button finishes the host activity, while the other button navigates
 * up into the app.
 */
package com.ixvadex.moph.features.launch

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.ixvadex.moph.databinding.FragmentPushBinding
import com.ixvadex.moph.notification.NotificationData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PushFragment : Hilt_PushFragment<FragmentPushBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(container, FragmentPushBinding::inflate) {}
    }

    /**
     * Shows the action bar without an up arrow, so the screen is left only through its two
     * buttons.
     */
    override fun configureToolbar() {
        actionbar?.show()
        actionbar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = PushFragmentArgs.fromBundle(requireArguments())

        viewBinding?.apply {
            showNotification(this, args.notificationData)
            // Link spans produced by HtmlCompat only respond to taps with this movement method;
            // without it they are drawn but not clickable.
            message.movementMethod = LinkMovementMethod.getInstance()

            closeButton.setOnClickListener {
                activity?.finish()
            }

            goToAppButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun showNotification(binding: FragmentPushBinding, notificationData: NotificationData) {
        binding.title.text = notificationData.title
        if (notificationData.image == null) {
            binding.image.visibility = View.GONE
        } else {
            Coil.imageLoader(binding.image.context).enqueue(
                ImageRequest.Builder(binding.image.context)
                    .data(notificationData.image)
                    .target(binding.image)
                    .build()
            )
        }

        val url = notificationData.url
        // With a URL the result is a plain String, because toString drops the HTML spans; without
        // a URL it stays a Spanned, or is null when the message is null.
        binding.message.text = when {
            !url.isNullOrEmpty() -> {
                sanitizeUrl(url).plus("\n\n")
                    .plus(
                        notificationData.message
                            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
                            ?.toString()
                            .orEmpty()
                    )
            }
            else -> {
                notificationData.message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
            }
        }
    }

    private fun sanitizeUrl(url: String): String {
        return when {
            url.startsWith("http://") -> url
            !url.startsWith("https://") -> "https://".plus(url)
            else -> url
        }
    }
}
