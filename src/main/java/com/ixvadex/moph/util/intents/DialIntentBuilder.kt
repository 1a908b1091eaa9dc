package com.ixvadex.moph.util.intents

import android.content.Intent
import android.net.Uri
import com.ixvadex.moph.app.base.AndroidComponent

/**
 * Opens the dialer with [phone] filled in.
 */
class DialIntentBuilder(androidComponent: AndroidComponent) : IntentBuilder(androidComponent) {

    init {
        intent.action = Intent.ACTION_DIAL
    }

    var phone: String = ""
        @JvmName("assignPhone") set

    fun setPhone(phone: String) {
        this.phone = phone
    }

    override fun buildIntent(): Intent {
        intentData = Uri.fromParts("tel", phone, null)
        return super.buildIntent()
    }
}
