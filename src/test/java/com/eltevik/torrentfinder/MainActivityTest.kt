package com.eltevik.torrentfinder

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.SearchApiServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var server: HttpServer

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server = SearchApiServer.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun shownNames() = activity.shownRows().map { it[0] }

    @Test
    fun searchShowsMatchesMostSeededFirst() {
        activity.search("ubuntu")
        assertEquals("", activity.statusMessage())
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
        server.stop(0)
        activity.search("ubuntu")
        assertEquals("Search failed: server unreachable or bad answer", activity.statusMessage())
    }

    @Test
    fun eachSortChoiceReordersTheRows() {
        activity.search("ubuntu")
        val menu = activity.appBar.menu
        assertEquals(true, menu.findItem(R.id.sort_seeders).isChecked)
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
        assertEquals(
            listOf(
                "Ubuntu Wallpapers Pack", "Ubuntu Release Notes", "Ubuntu 24.04 Server amd64",
                "Ubuntu 24.04 Desktop amd64", "Ubuntu 22.04 Mini ISO"
            ),
            shownNames()
        )
    }
}
