package com.ixvadex.moph.util.intents.map

import android.content.Intent
import android.net.Uri
import com.ixvadex.moph.app.base.AndroidComponent
import com.ixvadex.moph.util.intents.IntentBuilder

/**
 * Opens Google Maps (or the browser when Maps is missing) searching for [query].
 */
class GoogleMapSearchIntentBuilder(androidComponent: AndroidComponent) : IntentBuilder(androidComponent) {

    sealed class Query {
        abstract val text: String

        class LatLng(val latitude: Double, val longitude: Double) : Query() {
            override val text: String get() = "$latitude,$longitude"
        }
    }

    var query: Query? = null

    init {
        intent.action = Intent.ACTION_VIEW
    }

    override fun buildIntent(): Intent {
        intentData = Uri.parse("https://www.google.com/maps/search/")
            .buildUpon()
            .appendQueryParameter("api", "1")
            .appendQueryParameter("query", query?.text.orEmpty())
            .build()
        return super.buildIntent()
    }
}
