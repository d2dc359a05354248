package com.eltevik.torrentfinder

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltevik.torrentfinder.adapter.TorrentAdapter
import com.eltevik.torrentfinder.viewModel.TorrentViewModel
import com.eltevik.torrentfinder.viewModel.TorrentsApiStatus
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Drives MainActivity as a user would, for the tests and the start command.

val MainActivity.appBar: Toolbar get() = findViewById(androidx.appcompat.R.id.action_bar)

val MainActivity.viewModel get() = ViewModelProvider(this).get(TorrentViewModel::class.java)

/** Runs the main thread until the answer has arrived and the list shows it. */
fun MainActivity.settle() {
    val list = findViewById<RecyclerView>(R.id.torrent_list)
    repeat(400) {
        Thread.sleep(10)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        if (viewModel.getStatus().value != TorrentsApiStatus.LOADING &&
            (list.adapter as TorrentAdapter).currentList == viewModel.getTorrentList().value.orEmpty() &&
            !list.hasPendingAdapterUpdates() && !list.isLayoutRequested
        ) return
    }
}

/** Types the query into the search box in the app bar and submits it. */
fun MainActivity.search(query: String) {
    (appBar.menu.findItem(R.id.search).actionView as SearchView).setQuery(query, true)
    settle()
}

fun MainActivity.statusMessage() = findViewById<TextView>(R.id.status_message).text.toString()

/** Each shown row's name, size, seeders and date, top to bottom. */
fun MainActivity.shownRows(): List<List<String>> {
    val list = findViewById<RecyclerView>(R.id.torrent_list)
    return (0 until list.childCount).map { i ->
        listOf(R.id.name, R.id.size, R.id.seeders, R.id.date)
            .map { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
    }
}
