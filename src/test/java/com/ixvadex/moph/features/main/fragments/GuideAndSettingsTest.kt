/*
 * Tests the ministry guide tab, the settings tab and the screens opened from its rows under
 * Robolectric against the local backend. tab clicks a bottom-nav item and returns the same
 * activity so calls can chain. open clicks a row, checks that the started intent targets the
 * expected activity and builds that activity from the intent. contactForm fills and sends the
 * contact form and also returns the inbox size from before sending, so tests can tell whether a
 * message arrived.
 */
package com.ixvadex.moph.features.main.fragments

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.moph.R
import com.ixvadex.moph.features.main.MainActivity
import com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity
import com.ixvadex.moph.features.main.fragments.settings.ContactUsActivity
import com.ixvadex.moph.features.main.fragments.settings.StaticPagesActivity
import com.ixvadex.moph.features.main.nextStarted
import com.ixvadex.moph.features.main.startToMain
import com.ixvadex.moph.features.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** The ministry guide tab, the settings tab and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class GuideAndSettingsTest {

    @Before
    fun backend() {
        BackendServer.start()
    }

    private fun tab(main: MainActivity, tab: Int): MainActivity = main.apply { findViewById<View>(tab).performClick() }

    /**
     * reified keeps the type at run time, so A::class can be used for the check and the build.
     */
    private inline fun <reified A : android.app.Activity> open(row: Int, from: android.app.Activity): A {
        // waitFor polls until the fragment's view holds the row.
        waitFor { from.findViewById<View>(row) }.performClick()
        val intent = nextStarted()
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun contactForm(email: String): Pair<ContactUsActivity, Int> {
        val main = tab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.settingsNav)
        val form = open<ContactUsActivity>(R.id.contactUsLl, main)
        // Counted before sending, so the callers can compare counts afterwards.
        val sent = BackendServer.inbox().size
        listOf(R.id.emailTil to email, R.id.subjectTil to "Opening hours", R.id.messageTil to "When is the centre open?").forEach { (til, text) ->
            form.findViewById<TextInputLayout>(til).editText!!.setText(text)
        }
        form.findViewById<View>(R.id.sendBtn).performClick()
        return form to sent
    }

    @Test
    fun guideListsTheDepartmentsAndDetailsDial() {
        val main = tab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.ministryGuideNav)
        // The guide lists three departments once its data has loaded.
        val list = waitFor { main.findViewById<RecyclerView>(R.id.ministryGuideRv)?.takeIf { it.adapter?.itemCount == 3 } }
        // The view holder exists only after the list has laid out, so it is awaited.
        waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val intent = nextStarted()
        assertEquals(MinistryGuideDetailsActivity::class.java.name, intent.component?.className)

        val details = Robolectric.buildActivity(MinistryGuideDetailsActivity::class.java, intent).setup().get()
        // Each phone number is followed by a newline, the last one included.
        assertEquals("01830301\n01830302\n", details.findViewById<TextView>(R.id.phoneNumbersValuesTv).text.toString())
        assertEquals("minister@backend.example", details.findViewById<TextView>(R.id.emailValueTv).text.toString())
        details.findViewById<View>(R.id.phoneIv).performClick()
        // The phone icon dials the first of the numbers.
        assertEquals("tel:01830301", nextStarted().dataString)
        details.findViewById<View>(R.id.emailIv).performClick()
        // The email intent carries the address in the EXTRA_EMAIL array.
        assertEquals(listOf("minister@backend.example"), nextStarted().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun socialIconsFromTheCachedSettingsOpenTheirLinks() {
        // The social icons come from the cached settings, so the start goes through the launch
        // flow.
        val main = tab(startToMain(), R.id.settingsNav)
        val icons = waitFor { main.findViewById<RecyclerView>(R.id.socialMediaRv)?.takeIf { it.childCount == 4 } }
        icons.getChildAt(1).performClick()
        val link = nextStarted()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://backend.example/social/x", link.dataString)
    }

    @Test
    fun aboutUsShowsTheBackendPageWithItsLinks() {
        val main = tab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.settingsNav)
        val page = open<StaticPagesActivity>(R.id.aboutUsLl, main)
        val description = page.findViewById<TextView>(R.id.descriptionTv)
        // The cast gives null while the text is not yet Spanned, so waitFor keeps polling.
        val text = waitFor { description.text.takeIf { it.isNotEmpty() && description.isShown } as? Spanned }
        // Only one link is in the page text.
        assertEquals(listOf("https://backend.example/about"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
    }

    @Test
    fun contactMessageReachesTheBackend() {
        val (form, before) = contactForm("patient@example.org")
        // Waits for exactly one new message, the one from this form.
        waitFor { BackendServer.inbox().takeIf { it.size == before + 1 } }
        assertEquals("patient@example.org", BackendServer.inbox().last()["email"].asString)
        val shown = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(form.getString(R.string.contact_us_sent), shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After a successful send, none of the three fields shows an error.
        assertEquals(listOf(null, null, null), listOf(R.id.emailTil, R.id.subjectTil, R.id.messageTil).map { form.findViewById<TextInputLayout>(it).error })
    }

    @Test
    fun contactFormRefusesABadEmail() {
        val (form, before) = contactForm("patient-at-example")
        // The email field shows an error as soon as send is pressed.
        assertEquals(form.getString(R.string.invalid_email), form.findViewById<TextInputLayout>(R.id.emailTil).error)
        // One polling step runs the main looper for 100 ms, so a request that had been started
        // would show up in the inbox.
        waitFor { true }
        assertEquals(before, BackendServer.inbox().size)
        // Only the email field is flagged.
        assertNull(form.findViewById<TextInputLayout>(R.id.subjectTil).error)
    }

    @Test
    fun jobsRowOpensTheCareersLink() {
        val main = tab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.settingsNav)
        waitFor { main.findViewById<View>(R.id.jobsLl) }.performClick()
        val link = nextStarted()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://backend.example/careers", link.dataString)
        // back from another tab, the settings view is made anew and opens nothing by itself
        tab(main, R.id.ministryGuideNav).onBackPressedDispatcher.onBackPressed()
        waitFor { main.findViewById<View>(R.id.jobsLl) }
        // The view made anew starts nothing without a click.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
