package com.ixvadex.moph.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixvadex.moph.databinding.ActivityWebViewBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows a web page inside the app, with its title in the top bar.
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity<ActivityWebViewBinding>() {

    companion object {
        private const val EXTRA_URL = "ixvadex_WebViewActivity__url"
        private const val EXTRA_TITLE = "ixvadex_WebViewActivity__title"

        fun newIntent(context: Context, url: String, title: String?): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityWebViewBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            titleTv.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
            shareBtn.visibility = View.GONE
            backBtn.setOnClickListener { finish() }
        }
        bindingR.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    bindingR.progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    bindingR.progressBar.visibility = View.GONE
                }
            }
            intent.getStringExtra(EXTRA_URL)?.let { loadUrl(it) }
        }
    }
}
