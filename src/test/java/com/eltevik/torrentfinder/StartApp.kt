package com.eltevik.torrentfinder

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.SearchApiServer

/**
 * The README's start command, not a test: starts MainActivity in Robolectric with the stand-in
 * server, searches for -Dquery and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val server = SearchApiServer.start()
        activity.search(System.getProperty("query", "ubuntu"))
        server.stop(0)
        println("Status: ${activity.viewModel.getStatus().value} ${activity.statusMessage()}")
        activity.shownRows().forEach { println(it.joinToString("  |  ")) }
    }
}
