/*
 * Checks, under Robolectric, that a locale-changed broadcast carrying this app's package name and
 * the locale list French then Arabic switches the languages repository off the device language to
 * "ar", while the same broadcast naming another package leaves it on the device language.
 */
package com.ixvadex.moph.util.locale

import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import com.ixvadex.moph.app.App
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The locale broadcast, delivered to the receiver the manifest registers. */
@RunWith(RobolectricTestRunner::class)
class LocaleReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as App

    private fun broadcast(packageName: String) {
        app.sendBroadcast(
            Intent(Intent.ACTION_LOCALE_CHANGED)
                .putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(Intent.EXTRA_LOCALE_LIST, LocaleList(Locale.FRENCH, Locale("ar")))
        )
        // Delivery to the receiver is queued on the main looper, and idling that looper runs the
        // receiver before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appLocaleBroadcastAppliesTheClosestAllowedLanguage() {
        assertTrue(app.languagesRepo.usingDeviceLanguage)
        broadcast(app.packageName)
        assertFalse(app.languagesRepo.usingDeviceLanguage)
        // French comes first in the sent list, yet "ar" is the language the repository keeps.
        assertEquals("ar", app.languagesRepo.language)
    }

    @Test
    fun broadcastForAnotherAppIsIgnored() {
        broadcast("org.example.other")
        assertTrue(app.languagesRepo.usingDeviceLanguage)
    }
}
