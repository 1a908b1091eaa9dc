package com.ixvadex.moph.util.intents

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import com.ixvadex.moph.app.base.AndroidComponent

/**
 * Opens a link in the app that handles it, usually the browser.
 */
class ViewIntentBuilder(androidComponent: AndroidComponent) : IntentBuilder(androidComponent) {

    init {
        intent.action = Intent.ACTION_VIEW
    }

    fun url(url: String) {
        intentData = Uri.parse(url)
    }

    /**
     * Tells the browser which app opened the link, so it reuses that app's tab for later links.
     */
    fun addBrowserApplicationId() {
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, androidComponent.androidContext.packageName)
    }
}
