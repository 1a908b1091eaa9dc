/*
 * Drives RootActivity from the launcher intent with Robolectric against the local backend. It
 * checks the first start's restart in Arabic, the settings request made by the splash, the retry
 * dialog on a failed request and the forced-update gate. Robolectric does not act on started
 * intents, so each test builds the next activity from the recorded intent itself. The @After
 * method resets the outage and the two settings that tests override, so later tests see the
 * backend's own values. launchAgain stands for a returning start, and waitForDialog polls the main
 * looper until an AlertDialog shows.
 */
package com.ixvadex.moph.features.launch

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvadex.moph.R
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.features.main.waitFor
import com.ixvadex.moph.features.onboarding.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** The start from the launcher: language restart, splash, settings call, then the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so that each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun backendAsShipped() {
        BackendServer.outage(false)
        BackendServer.setting("android_version", null)
        BackendServer.setting("android_force_update", null)
    }

    @Test
    fun firstStartRestartsInArabicAndGoesFromSplashToOnboarding() {
        BackendServer.start()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val first = Robolectric.buildActivity(RootActivity::class.java, launch).setup().get()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(RootActivity::class.java.name, restart.component?.className)
        // The restart targets RootActivity itself and clears the task, so the first instance is
        // not kept under the second.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The application locale is read from LocaleManager, which holds it per app.
        assertEquals("ar", app.getSystemService(android.app.LocaleManager::class.java).applicationLocales[0].language)
        // The first instance is finished by hand and the second is built from the recorded restart
        // intent.
        first.finish()
        Robolectric.buildActivity(RootActivity::class.java, restart).setup()

        // Android 13+: the app asks before the system's notification prompt; the user says not now
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        // The hotline number arrives with the settings response and is cached in the session.
        assertEquals("1214", AppInjections.session.hotlinePhoneNumber)
    }

    @Test
    fun failedSettingsCallShowsRetryThatGoesOn() {
        BackendServer.start()
        BackendServer.outage(true)
        // The outage is on before launch, so the splash's settings request fails and the error
        // dialog appears.
        val root = launchAgain()
        val error = waitForDialog()
        assertEquals(app.getString(R.string.retry), error.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(app.getString(R.string.close), error.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        // The outage is turned off before retry is pressed, so the repeated request succeeds and
        // the flow goes on to onboarding.
        BackendServer.outage(false)
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        assertTrue(root.isFinishing)
    }

    @Test
    fun newerForcedVersionStopsAtTheUpdateGate() {
        BackendServer.start()
        // Setting values are raw JSON, so the version is quoted and the boolean is not.
        BackendServer.setting("android_version", "\"3.1.0\"")
        BackendServer.setting("android_force_update", "true")
        val root = launchAgain()
        val gate = waitForDialog()
        // the title and message the backend sends, in the app's language (Arabic since the first start)
        assertEquals("تحديث متوفر", gate.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val store = waitFor { shadowOf(app).nextStartedActivity }
        // The gate's positive button opens the store page for this app's package and finishes the
        // root activity.
        assertEquals("market://details?id=com.selnenia.MOPH", store.dataString)
        assertTrue(root.isFinishing)
    }

    /** A later start: the language was set and the notification question answered before. */
    private fun launchAgain(): Activity {
        // With the notification question marked as answered, no permission dialog comes before the
        // splash flow.
        AppInjections.session.hasRefusedNotificationsPermission = true
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(RootActivity::class.java, launch).setup().get().finish()
        // The first instance restarts itself, so the returned activity is the one built from that
        // restart intent.
        return Robolectric.buildActivity(RootActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * takeIf leaves out dismissed dialogs, so waitFor keeps polling until one is actually showing.
     */
    private fun waitForDialog(): AlertDialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
}
