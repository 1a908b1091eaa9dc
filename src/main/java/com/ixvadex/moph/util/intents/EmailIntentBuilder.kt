package com.ixvadex.moph.util.intents

import android.content.Intent
import android.net.Uri
import com.ixvadex.moph.app.base.AndroidComponent

/**
 * Opens an email app with a new message to the addresses in [to].
 */
class EmailIntentBuilder(androidComponent: AndroidComponent) : IntentBuilder(androidComponent) {

    init {
        intent.action = Intent.ACTION_SENDTO
        intentData = Uri.parse("mailto:")
    }

    var to: MutableList<String> = mutableListOf()
        @JvmName("assignTo") set

    fun setTo(to: MutableList<String>) {
        this.to = to
    }

    override fun buildIntent(): Intent {
        intent.putExtra(Intent.EXTRA_EMAIL, to.toTypedArray())
        return super.buildIntent()
    }
}
