/*
 * Tests the medication history lookup under Robolectric on a fixed 360x1000dp screen. The form
 * helper builds the lookup screen and fills its two fields, submit clicks continue, and dialogText
 * waits for the message of the newest dialog still showing. An identity the test backend does not
 * know gives a dialog and no navigation. A known one opens the records screen, whose patient
 * header and date groups are checked. A mobile number in the first field leads to PIN verification
 * instead, where a wrong PIN is tried before the one the backend sent.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.moph.R
import com.ixvadex.moph.features.main.nextStarted
import com.ixvadex.moph.features.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** The medication history look-up, PIN and records on the screens as the app builds them (its DI graph, MainApi, the backend replacement). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class MedTrackTest {
    @get:Rule
    val backend = BackendServer.Rule()

    /**
     * Reads the standard alert message view of the newest dialog that is still showing.
     */
    private fun dialogText() = waitFor {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun form(first: String, idNumber: String) =
        Robolectric.buildActivity(MedTrackActivity::class.java).setup().get().apply {
            // The first field takes either a health ID number or, as the PIN test shows, a mobile
            // number.
            findViewById<TextInputLayout>(R.id.healthIdNumberTil).editText!!.setText(first)
            findViewById<TextInputLayout>(R.id.idNumberTil).editText!!.setText(idNumber)
        }

    private fun Activity.submit() = findViewById<TextView>(R.id.continueBtn).performClick()

    @Test
    fun lookupOpensTheRecordsOrShowsTheUnknownPatient() {
        val unknown = form("100200300", "LB000000").apply { submit() }
        assertEquals("لم يتم العثور على المريض", dialogText())
        assertNull(shadowOf(unknown).nextStartedActivity)

        form("100200300", "LB123456").submit()
        val found = nextStarted()
        assertEquals(MedTrackDetailsActivity::class.java.name, found.component!!.className)
    }

    @Test
    fun resultsShowThePatientAndTheDrugsByDateNewestFirst() {
        form("100200300", "LB123456").submit()
        val found = nextStarted()
        val screen = Robolectric.buildActivity(MedTrackDetailsActivity::class.java, found).setup().get()
        assertEquals("UHID: #100200300", screen.findViewById<TextView>(R.id.idNumberTv).text.toString())
        assertEquals("Rima Haddad", screen.findViewById<TextView>(R.id.patientNameValuesTv).text.toString())
        val dates = screen.findViewById<RecyclerView>(R.id.drugRv)
        // Two date groups for this patient; waitFor holds until both are laid out.
        waitFor { dates.takeIf { it.childCount == 2 } }
        val groups = (0 until 2).map { dates.getChildAt(it) }
        // The groups run newest date first, checked by their two titles.
        assertEquals(listOf("05 December 2024", "02 November 2024"), groups.map { it.findViewById<TextView>(R.id.titleTv).text.toString() })
        // The older group lists two drugs in its own nested list.
        assertEquals(2, groups[1].findViewById<RecyclerView>(R.id.drugsListRv).adapter!!.itemCount)
    }

    @Test
    fun anEmptyFieldKeepsContinueOffAndIsMarkedRequired() {
        val screen = form("100200300", "")
        assertFalse(screen.findViewById<TextView>(R.id.continueBtn).isEnabled)
        // Submitting anyway must mark only the empty field as required and start nothing.
        screen.submit()
        assertEquals(screen.getString(R.string.mandatory_field), screen.findViewById<TextInputLayout>(R.id.idNumberTil).error)
        assertNull(screen.findViewById<TextInputLayout>(R.id.healthIdNumberTil).error)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aMobileNumberIsVerifiedByThePinItWasSent() {
        form("70123456", "LB123456").submit()
        val asked = nextStarted()
        assertEquals("LB123456", asked.getStringExtra("idNumber"))
        val screen = Robolectric.buildActivity(VerifyMedTrackActivity::class.java, asked).setup().get()
        // The PIN is the one the test backend recorded as sent to that number; !! fails the test
        // when none was sent.
        val pin = BackendServer.sms("70123456")!!
        val typed = screen.findViewById<EditText>(R.id.pinViewEditText)

        // A wrong PIN is whichever of 1111 and 2222 differs from the real one.
        typed.setText(if (pin == "1111") "2222" else "1111")
        screen.submit()
        assertEquals("رمز التحقق غير صحيح", dialogText())
        assertNull(shadowOf(screen).nextStartedActivity)

        typed.setText(pin)
        screen.submit()
        val records = nextStarted()
        assertEquals(MedTrackDetailsActivity::class.java.name, records.component!!.className)
    }
}
