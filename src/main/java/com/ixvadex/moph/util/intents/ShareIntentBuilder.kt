package com.ixvadex.moph.util.intents

import android.content.Intent
import com.ixvadex.moph.app.base.AndroidComponent

/**
 * Shares a text message, with an optional subject, through an app the user picks.
 */
class ShareIntentBuilder(androidComponent: AndroidComponent) : IntentBuilder(androidComponent) {

    init {
        intent.action = Intent.ACTION_SEND
        intentType = "text/plain"
    }

    fun setSubject(subject: String) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    fun setMessage(message: String) {
        intent.putExtra(Intent.EXTRA_TEXT, message)
    }
}
