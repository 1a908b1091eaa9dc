/*
 * Tests the drug list, drug details and barcode lookup under Robolectric on a fixed 360x1000dp
 * screen. The list test pages by scrolling, recreates the activity to get page 1 back, searches,
 * and opens a drug. The details test follows the first row's click into the details screen and its
 * similar drugs. Scans go through the scan helper, which clicks the scanner icon, runs the scanner
 * activity with a code handed to the scanner view, and replays the scanner's result into the list.
 * From there the list either opens the drug or shows an error dialog.
 */
package com.ixvadex.moph.features.main.fragments.home.drug

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.moph.R
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.features.main.fragments.home.barcode.ScanBarCodeActivity
import com.ixvadex.moph.features.main.nextStarted
import com.ixvadex.moph.features.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.camera.BarcodeScannerView

/** The drug list, details and barcode check on the screens as the app builds them (its DI graph, MainApi, the backend replacement). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class DrugsTest {
    @get:Rule
    val backend = BackendServer.Rule()

    /**
     * Rows whose view with this id is hidden are dropped, so for charTv only rows that display a
     * letter header count.
     */
    private fun RecyclerView.shown(id: Int) =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id) }.filter { it.isShown }.map { it.text.toString() }

    /**
     * Uses the typed getParcelableExtra overload, available from API 33; !! fails the test when
     * the extra is missing.
     */
    private fun Intent.drug() = getParcelableExtra("drugDTO", DrugDTO.Result.Data::class.java)!!

    private fun drugList() = Robolectric.buildActivity(DrugActivity::class.java).setup().get()

    @Test
    fun listPagesWithLetterHeadersSearchesAndOpensADrug() {
        val controller = Robolectric.buildActivity(DrugActivity::class.java).setup()
        var screen = controller.get()
        var list = screen.findViewById<RecyclerView>(R.id.drugRv)
        waitFor { list.takeIf { it.childCount > 0 } }
        val firstPage = list.shown(R.id.titleEnTv).take(3)
        assertEquals(listOf("Amoxicillin", "Amoxil", "Aspirin Protect"), firstPage)
        assertEquals("12500 LBP", list.shown(R.id.priceTv).first())
        assertEquals(listOf("A", "B", "C"), list.shown(R.id.charTv).take(3))
        list.scrollToPosition(9)
        // Scrolling to position 9 shows the end of page 1's 10 drugs, and 20 items means the 10 of
        // page 2 arrived.
        waitFor { list.adapter!!.itemCount.takeIf { it == 20 } } // the next page comes as the list's end shows
        list.scrollToPosition(10)
        waitFor { list.takeIf { "Doliprane" in it.shown(R.id.titleEnTv) } } // page 2 follows page 1
        controller.recreate() // a turned phone lists again from the first page
        screen = controller.get()
        list = screen.findViewById(R.id.drugRv)
        waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.scrollToPosition(0)
        waitFor { list.shown(R.id.titleEnTv).take(3).takeIf { it == firstPage } }

        screen.findViewById<TextInputLayout>(R.id.searchTil).editText!!.setText("paracetamol")
        waitFor { list.shown(R.id.titleEnTv).takeIf { it == listOf("Doliprane", "Panadol", "Paracetamol") } }
        assertEquals(listOf("D", "P"), list.shown(R.id.charTv)) // the results' first letter shows, whatever page was last
        // Child 1 is the second result, whose name is then checked in the intent the click
        // started.
        list.getChildAt(1).performClick()
        val details = nextStarted()
        assertEquals(DrugDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Panadol", details.drug().name)
    }

    @Test
    fun detailsShowTheDrugAndItsSimilarDrugs() {
        val list = drugList()
        waitFor { list.findViewById<RecyclerView>(R.id.drugRv).getChildAt(0) }.performClick()
        val screen = Robolectric.buildActivity(DrugDetailsActivity::class.java, nextStarted()).setup().get()
        assertEquals("Amoxicillin", screen.bindingR.titleTv.text.toString())
        assertEquals("J01CA04", screen.findViewById<TextView>(R.id.atcValuesTv).text.toString())
        assertEquals(false, screen.findViewById<View>(R.id.gtinContainerLl).isVisible)
        val similar = screen.findViewById<RecyclerView>(R.id.similarDrugsRv)
        waitFor { similar.shown(R.id.titleEnTv).takeIf { it == listOf("Amoxil") } }
        similar.getChildAt(0).performClick()
        assertEquals("Amoxil", nextStarted().drug().name)
    }

    /** Scans [code] from the drug list's scanner icon and hands the scanner's answer back to the list. */
    private fun scan(list: DrugActivity, code: String) {
        list.findViewById<View>(R.id.scannerIv).performClick()
        // The for-result record keeps the intent and request code that the scanner's answer is
        // delivered against.
        val asked = shadowOf(list).nextStartedActivityForResult
        shadowOf(list).nextStartedActivity // the same start, in the plain list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        BarcodeScannerView.hold(code)
        val scanner = Robolectric.buildActivity(ScanBarCodeActivity::class.java, asked.intent).setup().get()
        // The scanner finishes itself after a read, so isFinishing marks the point where its
        // result is set.
        waitFor { scanner.takeIf { it.isFinishing } }
        val answer = shadowOf(scanner).resultIntent
        assertEquals(code, answer.getStringExtra("referenceNumber"))
        // The scanner's code and result intent are delivered as the answer to the list's own
        // request.
        shadowOf(list).receiveResult(asked.intent, shadowOf(scanner).resultCode, answer)
    }

    @Test
    fun aScannedBarcodeOpensItsDrugAndAnUnknownOneShowsTheError() {
        val screen = Robolectric.buildActivity(DrugActivity::class.java).setup()
        scan(screen.get(), "0628100087105")
        assertEquals("Glucophage", nextStarted().drug().name)
        screen.recreate() // a turned phone opens the drug no second time
        waitFor { true }
        // No intent after recreation means the scan result was acted on once, not replayed when
        // the screen was rebuilt.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // An unregistered code opens nothing; the list shows a dialog instead, read below.
        scan(screen.get(), "0628100999999")
        val message = waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }
        assertEquals("هذا الدواء غير مسجّل في وزارة الصحة العامة", message)
    }
}
