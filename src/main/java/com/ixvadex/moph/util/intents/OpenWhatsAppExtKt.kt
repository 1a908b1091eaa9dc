/*
 * Opens a wa.me link pinned to the WhatsApp package. If the launch fails, a message is shown
 * through the component's own MessageShowerContainer, or through a dialog when the component is
 * not one.
 */
package com.ixvadex.moph.util.intents

import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.AndroidComponent
import com.ixvadex.moph.app.base.MessageShowerContainer
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder

fun AndroidComponent.openWhatsAppWith(phoneNumber: String) {
    val url = "https://wa.me/$phoneNumber"
    ViewIntentBuilder(this).apply {
        url(url)
        addBrowserApplicationId()
        // Pinning the package makes the launch fail when WhatsApp is absent, which routes into
        // onError.
        intentPackage = "com.whatsapp"
        onError {
            // A labeled this is needed because a plain this here is the ViewIntentBuilder.
            val component = this@openWhatsAppWith
            if (component is MessageShowerContainer) {
                component.showMessage("WhatsApp is not installed; please install WhatsApp")
            } else {
                // Without a context, the error is silently dropped.
                component.androidContext?.let { context ->
                    MaterialAlertBuilder(context, 0).apply {
                        setMessage("WhatsApp is not installed; please install WhatsApp")
                        setNegativeButton(R.string.close, null)
                    }
                            .create()
                            .show()
                }
            }
        }
    }.also { startActivity(it) }
}
