/*
 * Builds an intent that opens a website inside the app's WebViewActivity. The url and title extras
 * can be changed after construction.
 */
package com.ixvadex.moph.util.intents

import android.content.Intent

import com.ixvadex.moph.app.base.AndroidComponent
import com.ixvadex.moph.ui.webview.WebViewActivity

class OpenWebsiteInAppBuilder(
        website: String,
        title: String? = null,
        androidComponent: AndroidComponent
) : IntentBuilder(androidComponent) {

    init {
        // Copies the component and the fields this fresh intent lacks from the WebViewActivity
        // intent. requireNotNull throws if the component has no context.
        intent.fillIn(
                WebViewActivity.newIntent(
                        (requireNotNull(androidComponent.androidContext)),
                        website,
                        title
                ),
                Intent.FILL_IN_COMPONENT
        )
    }

    fun url(url: String?) {
        // Overwrites any url extra already copied in, so the last call wins.
        intent.putExtra("ixvadex_WebViewActivity__url", url)
    }

    fun title(title: String?) {
        intent.putExtra("ixvadex_WebViewActivity__title", title)
    }
}
