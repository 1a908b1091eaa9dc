/*
 * Tests onboarding, the main shell's bottom tabs, the home screen and the hotline under
 * Robolectric against the local backend, which is started before each test. Activities are built
 * directly or through startToMain when cached settings are needed. Each test waits with waitFor
 * for asynchronous loads and reads started intents instead of opening real screens. scanFromHome
 * plays the round trip to the barcode scanner by hand: it takes the for-result intent, builds the
 * scanner with a held code and hands its result back to the main activity.
 */
package com.ixvadex.moph.features.main

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvadex.moph.R
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.features.main.fragments.home.barcode.ScanBarCodeActivity
import com.ixvadex.moph.features.main.fragments.home.drug.DrugDetailsActivity
import com.ixvadex.moph.features.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.camera.BarcodeScannerView

/** Onboarding, the main shell's tabs, the home screen and the hotline. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun backend() {
        BackendServer.start()
    }

    @Test
    fun onboardingPagesEndOnTheMainScreenOnce() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.onBoardingVp)
        // Three pages come from the backend's onboarding data, so the check waits until the
        // adapter holds them.
        waitFor { pager.adapter?.itemCount?.takeIf { it == 3 } }
        val next = onboarding.findViewById<View>(R.id.nextBtn)
        next.performClick()
        next.performClick()
        // Two clicks reach index 2, the last page, where the button label changes to start.
        waitFor { pager.currentItem.takeIf { it == 2 } }
        assertEquals(onboarding.getString(R.string.start), onboarding.findViewById<TextView>(R.id.nextValueBtn).text)

        // On the last page, next starts MainActivity, finishes onboarding and clears the session
        // flag so that onboarding is not shown again.
        next.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertTrue(onboarding.isFinishing)
        assertFalse(AppInjections.session.shouldShowOnboarding)
    }

    @Test
    fun tabsSwitchTheMainGraphAndOnlyHomeShowsTheHotline() {
        // Built directly, without the launch flow, so no cached settings exist here.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_main)
        val hotline = main.findViewById<View>(R.id.hotlineIv)

        main.findViewById<View>(R.id.ministryGuideNav).performClick()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.ministryGuideFragment } }
        assertTrue(main.findViewById<View>(R.id.ministryGuideNav).isSelected)
        // The hotline icon is hidden on every tab but home.
        assertEquals(View.GONE, hotline.visibility)

        main.findViewById<View>(R.id.settingsNav).performClick()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.settingsFragment } }
        // Selection moves with the tab, so the guide item is no longer selected.
        assertFalse(main.findViewById<View>(R.id.ministryGuideNav).isSelected)

        main.findViewById<View>(R.id.homeNav).performClick()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.homeFragment } }
        assertEquals(View.VISIBLE, hotline.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navParentLl).visibility)
    }

    @Test
    fun homeDataShowsTheCardsTheNewsPagerAndTheMedicinesLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.newsPagerVP)
        // Five news items from the home data fill the pager.
        waitFor { pager.adapter?.itemCount?.takeIf { it == 5 } }
        val cards = listOf(R.id.medTrackCV, R.id.medicineListCV, R.id.nearestHospitalCV, R.id.medicinesWithoutBarcodeBtn, R.id.scanBarcodeBtn)
        // takeIf turns false into null, so waitFor keeps polling until all five views are shown.
        waitFor { cards.all { main.findViewById<View>(it).isShown }.takeIf { it } }

        main.findViewById<View>(R.id.medicinesWithoutBarcodeBtn).performClick()
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://backend.example/medicines", browser.dataString)
    }

    @Test
    fun hotlineListsTheCachedNumbersAndDials() {
        // The hotline numbers come from the settings that the splash caches, so this test must
        // pass through the launch flow.
        val main = startToMain()
        main.findViewById<View>(R.id.hotlineIv).performClick()
        val numbers = waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.hotlineRv)?.takeIf { it.childCount == 2 } }
        assertEquals("1214", numbers.getChildAt(0).findViewById<TextView>(R.id.titleTv).text)

        // The second row dials its number with ACTION_DIAL, which opens the dialer without placing
        // a call.
        numbers.getChildAt(1).performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01830300", dial.dataString)
    }

    /** Home's scan button: the scanner reads [code] and hands it back; the dialog that follows. */
    private fun scanFromHome(main: MainActivity, code: String): TextView {
        waitFor { main.findViewById<View>(R.id.scanBarcodeBtn).takeIf { it.isShown } }.performClick()
        // Taken for the result round trip below.
        val asked = shadowOf(main).nextStartedActivityForResult
        // The same start is also queued as a plain started activity. Draining it here keeps it
        // from being taken for the next screen later.
        shadowOf(main).nextStartedActivity
        // Camera permission is granted first, so the scanner does not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The scanner view is made to read this code as soon as it starts.
        BarcodeScannerView.hold(code)
        val scanner = Robolectric.buildActivity(ScanBarCodeActivity::class.java, asked.intent).setup().get()
        // The scanner finishes by itself after reading the code and setting its result.
        waitFor { scanner.takeIf { it.isFinishing } }
        // Robolectric does not route results between activities, so the scanner's result code and
        // intent are handed to main by hand.
        shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.messageText) }
    }

    @Test
    fun homeScanShowsTheRegisteredDialogThenTheDrugAndAnUnknownCodeTheError() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val registered = scanFromHome(main, "0628100087105")
        assertEquals(main.getString(R.string.medicine_registered__message), registered.text.toString())
        // No screen opens before the user presses the dialog's button.
        assertTrue(shadowOf(main).nextStartedActivity == null)
        registered.rootView.findViewById<View>(R.id.button).performClick()
        assertEquals(DrugDetailsActivity::class.java.name, nextStarted().component?.className)

        // For a code the backend doesn't know, the dialog shows the error text instead.
        val unknown = scanFromHome(main, "0628100999999")
        assertEquals("هذا الدواء غير مسجّل في وزارة الصحة العامة", unknown.text.toString())
    }
}
