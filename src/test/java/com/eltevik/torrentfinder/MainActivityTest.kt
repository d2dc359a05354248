/*
 * Robolectric tests that drive MainActivity through the Screen helpers against the local search
 * server. They check each row's text and order, the order after each sort menu choice, the
 * messages for no match and a failed search, and the three actions a row's dialog offers, checked
 * by the intent each one starts. Each test gets a fresh activity and server, and the server is
 * stopped after it.
 */
package com.eltevik.torrentfinder

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.SearchApiServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // The activity, and with it the view model that sets ApiConfig, must exist before the
        // server starts, since the server reads its address and path from ApiConfig.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server = SearchApiServer.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun shownNames() = activity.shownRows().map { it[0] }

    @Test
    fun searchShowsMatchesMostSeededFirst() {
        activity.search("ubuntu")
        // After a successful search with matches the status message is empty.
        assertEquals("", activity.statusMessage())
        // Row text is name, size, seeder count formatted through R.string.seeders, and the date in
        // info, in that order.
        assertEquals(
            listOf("Ubuntu 24.04 Desktop amd64", "5.7 GB", "1520 seeders", "25-04-2024 14:10:00"),
            activity.shownRows()[0]
        )
        assertEquals(
            listOf(
                "Ubuntu 24.04 Desktop amd64", "Ubuntu 24.04 Server amd64", "Ubuntu Wallpapers Pack",
                "Ubuntu 22.04 Mini ISO", "Ubuntu Release Notes"
            ),
            shownNames()
        )
    }

    @Test
    fun noMatchAndNoServerShowTheirMessages() {
        activity.search("no such torrent")
        assertEquals("No results", activity.statusMessage())
        // With the server down, the next search can't connect, so its status turns to ERROR.
        server.stop(0)
        activity.search("ubuntu")
        assertEquals("Search failed: server unreachable or bad answer", activity.statusMessage())
    }

    @Test
    fun eachSortChoiceReordersTheRows() {
        activity.search("ubuntu")
        val menu = activity.appBar.menu
        // Most seeders is the choice checked before any sort is picked.
        assertEquals(true, menu.findItem(R.id.sort_seeders).isChecked)
        // performIdentifierAction goes through onOptionsItemSelected, and settle then waits for
        // the list to take the reordered rows.
        menu.performIdentifierAction(R.id.sort_size_ascending, 0)
        activity.settle()
        assertEquals(true, menu.findItem(R.id.sort_size_ascending).isChecked)
        val smallestFirst = listOf(
            "Ubuntu Release Notes", "Ubuntu Wallpapers Pack", "Ubuntu 22.04 Mini ISO",
            "Ubuntu 24.04 Server amd64", "Ubuntu 24.04 Desktop amd64"
        )
        assertEquals(smallestFirst, shownNames())
        menu.performIdentifierAction(R.id.sort_size_descending, 0)
        activity.settle()
        assertEquals(smallestFirst.reversed(), shownNames())
        menu.performIdentifierAction(R.id.sort_date, 0)
        activity.settle()
        // Newest first: the wallpapers pack has the latest date and the 22.04 ISO the earliest.
        assertEquals(
            listOf(
                "Ubuntu Wallpapers Pack", "Ubuntu Release Notes", "Ubuntu 24.04 Server amd64",
                "Ubuntu 24.04 Desktop amd64", "Ubuntu 22.04 Mini ISO"
            ),
            shownNames()
        )
    }

    /** Taps the first row and returns the action dialog it shows. */
    private fun tapFirstRow(): AlertDialog {
        activity.search("debian")
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.torrent_list)
            .getChildAt(0).performClick()
        // Taken from the dialog most recently shown, which is the one the row tap opened.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Chooses the dialog's action at index and returns the intent that leaves the app. */
    private fun choose(index: Int): Intent {
        tapFirstRow().listView.performItemClick(null, index, 0)
        return shadowOf(activity).nextStartedActivity
    }

    /** The intent inside a chooser with the given title. */
    private fun Intent.chosen(title: String): Intent {
        assertEquals(Intent.ACTION_CHOOSER, action)
        assertEquals(title, getCharSequenceExtra(Intent.EXTRA_TITLE))
        // A chooser without an inner intent makes the !! throw and the test fail.
        return getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun tappingARowShowsItsActionDialog() {
        val dialog = tapFirstRow()
        assertEquals(
            "Debian 12 DVD amd64",
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
        assertEquals(
            listOf("Open in browser", "Open magnet", "Share magnet"),
            (0 until 3).map { dialog.listView.adapter.getItem(it) }
        )
    }

    @Test
    fun openInBrowserViewsTheLink() {
        val intent = choose(0)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The row's link as listed in stubs/catalogue.json for this torrent.
        assertEquals("http://localhost/debian-12-dvd", intent.dataString)
    }

    @Test
    fun openMagnetViewsItThroughAChooser() {
        val intent = choose(1).chosen("Open with")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(DEBIAN_MAGNET, intent.dataString)
    }

    @Test
    fun shareMagnetSendsItAsTextThroughAChooser() {
        val intent = choose(2).chosen("Send to")
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        assertEquals(DEBIAN_MAGNET, intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    companion object {
        const val DEBIAN_MAGNET = "magnet:?xt=urn:btih:6666666666666666666666666666666666666666"
    }
}
