/*
 * Walks the nursery screens end to end under Robolectric, with a backend rule for each test and,
 * for location-aware screens, a simulated permission and GPS fix set by deviceAt before launch.
 * The hub helper starts the main screen, taps the nurseries image and waits for the three tiles.
 * Other tests launch an activity directly with an argument intent, or follow the intent a tap
 * started by way of next. Map checks read markers through the pins shadow, list checks reduce each
 * row to its first text with names, and the filter test replays the filter screen's result into
 * the list with returnTo.
 */
package com.ixvadex.moph.features.main.fragments.custody

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ak.activity_navigator.args.__CustodyAdvancedDetailsActivity__Args
import com.ak.activity_navigator.args.__CustodySectionActivity__Args
import com.ixvadex.moph.R
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.MainActivity
import com.ixvadex.moph.features.main.startToMain
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyAdvancedDetailsActivity
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyDetailsActivity
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyFilterActivity
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyListActivity
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyMapActivity
import com.ixvadex.moph.features.main.fragments.deviceAt
import com.ixvadex.moph.features.main.waitFor
import com.ixvadex.moph.features.main.fragments.launch
import com.ixvadex.moph.features.main.fragments.next
import com.ixvadex.moph.features.main.fragments.pins
import com.ixvadex.moph.features.main.fragments.returnTo
import com.ixvadex.moph.features.main.fragments.rows
import com.ixvadex.moph.features.main.fragments.tap
import com.ixvadex.moph.features.main.fragments.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Nurseries: hub, section, sub-menu, map, list, filter, details, advanced information. */
@RunWith(RobolectricTestRunner::class)
class CustodyTest {
    @get:Rule
    val backend = BackendServer.Rule()

    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Home's nurseries image, then the hub's tiles. */
    private fun hub(): Pair<MainActivity, RecyclerView> {
        val main = startToMain()
        waitFor { main.findViewById<View>(R.id.nurseryImage) }.performClick()
        // The tile list is missing or short until the hub has loaded; takeIf yields null until
        // exactly three tiles are laid out.
        return main to waitFor { main.findViewById<RecyclerView>(R.id.dataRv)?.takeIf { it.childCount == 3 } }
    }

    /**
     * rows() joins a row's texts with " | ", so cutting before the first " |" leaves the name
     * alone. An empty list is not accepted, so callers wait until the first load shows.
     */
    private fun CustodyListActivity.names() =
        waitFor { bindingR.custodyRv.rows().takeIf { it.isNotEmpty() } }.map { it.substringBefore(" |") }

    @Test
    fun hubTilesOpenTheSectionAndTheMap() {
        val (main, tiles) = hub()
        assertEquals(listOf("عن الحضانات", "خريطة الحضانات", "إرشادات للأهل"), tiles.rows())
        tiles.tap("عن الحضانات")
        assertEquals("1", shadowOf(main).nextStartedActivity.getStringExtra("id"))
        tiles.tap("خريطة الحضانات")
        // nextStartedActivity takes each intent off the queue, so every tap's intent is read
        // before the next tap.
        assertEquals(CustodyMapActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun subMenuShowsTheChildTiles() {
        val (main, tiles) = hub()
        tiles.tap("إرشادات للأهل")
        val subMenu = next(Custody2Activity::class.java)
        assertEquals(listOf("التغذية", "السلامة"), waitFor { subMenu.bindingR.dataRv.rows().takeIf { it.size == 2 } })
        subMenu.bindingR.dataRv.tap("السلامة")
        // The id is read from the sub-menu's started intent, not from main's: the child tile opens
        // its own entry, 5 here.
        assertEquals("5", shadowOf(subMenu).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun sectionExpandsItsParts() {
        // The generated args class writes the section id "1" into the intent before launch.
        val intent = Intent(app, CustodySectionActivity::class.java).also { __CustodySectionActivity__Args(it).setArgs("1") }
        val section = launch(CustodySectionActivity::class.java, intent)
        // texts() skips views that are not shown, so a collapsed part yields only its title. Once
        // tapped it yields title plus body, which is why the check waits for two texts.
        val parts = waitFor { section.bindingR.dataRv.takeIf { it.childCount == 2 } }
        assertEquals("عن الحضانات", ToolbarSecondaryBinding.bind(section.topBar!!).titleTv.text.toString())
        parts.tap("الترخيص")
        assertEquals(listOf("الترخيص", "تحتاج كل حضانة إلى ترخيص من الوزارة."), waitFor { texts(parts.getChildAt(0)).takeIf { it.size == 2 } })
    }

    @Test
    fun mapPinsTheNurseriesAndAScoreChipOpensItsList() {
        deviceAt(33.89, 35.50)
        val map = launch(CustodyMapActivity::class.java)
        // One marker is the device's own pin, so waiting for more than one avoids reading the map
        // before the nurseries arrive. The 8 counted next are that pin plus the 7 nurseries the
        // list shows.
        val pins = waitFor { map.map?.pins()?.takeIf { it.markers.size > 1 } }
        assertEquals(8, pins.markers.size)
        assertEquals("التقييمات صادرة عن وزارة الصحة العامة.", map.bindingR.disclaimerTv.text.toString())
        // A marker click through the shadow fills the bottom card with that nursery's name.
        pins.click(pins.markers.single { it.title == "Rainbow" })
        assertEquals("Rainbow", map.bindingR.nameTv.text.toString())
        map.bindingR.usernameText.setText("Sun")
        // Typing narrows the markers to matching names, with the device's pin kept first.
        waitFor { pins.markers.map { it.title }.takeIf { it == listOf("You", "Sunshine Nursery") } }
        waitFor { map.bindingR.scoresRv.takeIf { it.childCount == 4 } }.getChildAt(0).performClick()
        val excellent = next(CustodyListActivity::class.java)
        // The first of the four score chips opens a list holding only the two nurseries with that
        // score.
        assertEquals(listOf("Little Stars", "Olive Tree"), excellent.names())
    }

    @Test
    fun listSearchesTheNurseriesNearestFirst() {
        deviceAt(33.89, 35.50)
        val list = launch(CustodyListActivity::class.java)
        assertEquals("Little Stars", list.names().first())
        assertEquals("اضغط على حضانة لعرض التفاصيل.", list.bindingR.disclaimerTv.text.toString())
        list.bindingR.searchText.setText("happy")
        // The search ignores case: the lower-case query finds the name written with a capital H.
        assertEquals(listOf("Happy Kids"), list.names())
    }

    @Test
    fun filterByGovernorateNarrowsTheList() {
        deviceAt(33.89, 35.50)
        val list = launch(CustodyListActivity::class.java)
        // Called only to wait for the first rows to appear.
        list.names()
        assertEquals(7, list.bindingR.custodyRv.adapter!!.itemCount)
        ToolbarSecondaryBinding.bind(list.topBar!!).filterBtn.performClick()
        val filter = next(CustodyFilterActivity::class.java)
        // Waiting for all eight governorate rows before tapping one.
        waitFor { filter.bindingR.governorateRv.takeIf { it.childCount == 8 } }.tap("بيروت")
        filter.bindingR.okBtn.performClick()
        // The filter's result reaches the list as the answer to the request the list started, and
        // the list reloads from it.
        filter.returnTo(list)
        // Two of the seven nurseries remain after the filter, still nearest first.
        waitFor { list.names().takeIf { it == listOf("Little Stars", "Rainbow") } }
    }

    @Test
    fun detailsShowTheNurseryAndContinueToItsInformation() {
        deviceAt(33.89, 35.50)
        val list = launch(CustodyListActivity::class.java)
        list.names()
        // Row 0 is the nearest nursery, the same one names() put first.
        list.bindingR.custodyRv.getChildAt(0).performClick()
        val details = next(CustodyDetailsActivity::class.java)
        assertEquals("Little Stars", details.bindingR.titleTv.text.toString())
        val rows = waitFor { details.bindingR.detailsRv.rows().takeIf { it.isNotEmpty() } }
        // Detail rows join label and value with " | "; single fails if no row, or more than one,
        // starts with License.
        assertEquals("License Number | N-4400", rows.single { it.startsWith("License") })
        details.bindingR.continueBtn.performClick()
        assertEquals("1", shadowOf(details).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun advancedInformationShowsTheAnswersAndTheLink() {
        val intent = Intent(app, CustodyAdvancedDetailsActivity::class.java).also { __CustodyAdvancedDetailsActivity__Args(it).setArgs("1") }
        val info = launch(CustodyAdvancedDetailsActivity::class.java, intent)
        // Section 0 holds a heading and two question-and-answer pairs, five texts in all; takeIf
        // holds until all of them are bound.
        val environment = waitFor { info.bindingR.detailsRv.getChildAt(0)?.let(::texts)?.takeIf { it.size == 5 } }
        assertEquals(listOf("Environment/البيئة", "هل المساحة كافية؟", "Yes", "هل الإضاءة جيدة؟", "Yes"), environment)
        info.bindingR.externalLinkBtn.performClick()
        // The external link opens by its data URI, the nursery's page on the test backend.
        assertEquals("https://backend.example/nurseries/1", shadowOf(info).nextStartedActivity.dataString)
    }
}
