/*
 * Drives the news screens under Robolectric, with the test backend started before each test. The
 * paging test waits for page 1 to split into a header card and four rows, scrolls to pull in page
 * 2, collects every title and checks that none repeats, then recreates the activity to see page 1
 * return under the same header. The details test clicks the first row and opens the details screen
 * with the intent that click started. It compares title and date with the row, checks the
 * description is rendered text, and taps share to inspect the send intent.
 */
package com.ixvadex.moph.features.main.fragments

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvadex.moph.R
import com.ixvadex.moph.features.main.fragments.home.NewsDetailsActivity
import com.ixvadex.moph.features.main.nextStarted
import com.ixvadex.moph.features.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The news list (header card and pages), an article's details and sharing its link. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun backend() {
        BackendServer.start()
    }

    private fun TextView.str() = text.toString()

    @Test
    fun firstItemHeadsTheListAndTheNextPageComesAtTheEnd() {
        val screen = Robolectric.buildActivity(NewsActivity::class.java).setup()
        val news = screen.get()
        val list = news.findViewById<RecyclerView>(R.id.newsRv)
        // page 1 holds 5 articles: the first fills the header card, the other 4 the list
        waitFor { list.adapter?.itemCount?.takeIf { it == 4 } }
        val header = news.findViewById<View>(R.id.firstItemMCV).findViewById<TextView>(R.id.titleTv).str()
        assertTrue(header.isNotEmpty())

        list.scrollToPosition(3)
        // Scrolling to the last of the 4 rows brings the list's end into view, which loads page 2,
        // so the list holds 4 + 5 = 9 rows once it arrives.
        waitFor { list.adapter?.itemCount?.takeIf { it == 9 } }
        val titles = (0 until 9).map { i ->
            list.scrollToPosition(i)
            // Each position is scrolled to first because a RecyclerView only has a view holder for
            // rows it has laid out.
            waitFor { list.findViewHolderForAdapterPosition(i) }.itemView.findViewById<TextView>(R.id.titleTv).str()
        }
        // 9 row titles plus the header make 10 distinct titles; the count drops if page 2 repeated
        // an article from page 1 or the header also showed up as a row.
        assertEquals(10, (titles + header).distinct().size)

        screen.recreate() // a turned phone shows the first page again, under the same header
        val again = screen.get().findViewById<RecyclerView>(R.id.newsRv)
        waitFor { again.adapter?.itemCount?.takeIf { it == 4 } }
        assertEquals(header, screen.get().findViewById<View>(R.id.firstItemMCV).findViewById<TextView>(R.id.titleTv).str())
    }

    @Test
    fun anArticleOpensWithItsDetailsAndSharesItsLink() {
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val list = news.findViewById<RecyclerView>(R.id.newsRv)
        // Position 0 is page 1's second article, since the first one fills the header card.
        val row = waitFor { list.findViewHolderForAdapterPosition(0) }.itemView
        row.performClick()
        val open = nextStarted()
        assertEquals(NewsDetailsActivity::class.java.name, open.component?.className)

        val details = Robolectric.buildActivity(NewsDetailsActivity::class.java, open).setup().get()
        val description = details.findViewById<TextView>(R.id.descriptionTv)
        // Searching only the description's parent keeps the title and date lookups inside the
        // article's content, in case another view on the screen carries the same id.
        val content = description.parent as View
        assertEquals(row.findViewById<TextView>(R.id.titleTv).str(), content.findViewById<TextView>(R.id.titleTv).str())
        assertEquals(row.findViewById<TextView>(R.id.dateTv).str(), content.findViewById<TextView>(R.id.dateTv).str())
        assertTrue(description.str().isNotBlank())
        // No literal paragraph tag means any markup was rendered rather than shown as text, and
        // LinkMovementMethod is what lets links inside a TextView respond to taps.
        assertFalse(description.str().contains("<p>"))
        assertTrue(description.movementMethod is LinkMovementMethod)

        details.findViewById<View>(R.id.shareBtn).performClick()
        val share = nextStarted()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://backend.example/news/2", share.getStringExtra(Intent.EXTRA_TEXT))
        // Only that a MIME type is set is checked, not which one.
        assertNotEquals(null, share.type)
    }
}
