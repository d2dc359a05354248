/*
 * Runs the app's one search screen, a list of torrents with a search box and sort choices in the
 * app bar. Each submitted query is saved to the recent-query history and handed to
 * TorrentViewModel, and two observers of the view model keep the list, spinner and status message
 * in step with the results. Sort menu items map to TorrentsSortBy values through sortItems, which
 * serves both for checking the current choice when the menu is built and for handling a tap. The
 * settings screen is started for a result, and result code 2 on return clears the saved queries.
 */
package com.eltevik.torrentfinder

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltevik.torrentfinder.adapter.TorrentAdapter
import com.eltevik.torrentfinder.settings.SettingsActivity
import com.eltevik.torrentfinder.viewModel.TorrentViewModel
import com.eltevik.torrentfinder.viewModel.TorrentsApiStatus
import com.eltevik.torrentfinder.viewModel.TorrentsSortBy

class MainActivity : AppCompatActivity() {
    private lateinit var viewModel: TorrentViewModel
    private val adapter = TorrentAdapter()
    private val sortItems = mapOf(
        R.id.sort_seeders to TorrentsSortBy.SEEDERS,
        R.id.sort_size_ascending to TorrentsSortBy.SIZE_ASCENDING,
        R.id.sort_size_descending to TorrentsSortBy.SIZE_DESCENDING,
        R.id.sort_date to TorrentsSortBy.DATE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the activity is created in the chosen day or night mode
        // and needs no recreation afterwards.
        AppCompatDelegate.setDefaultNightMode(ThemeHelper.resolveThemeMode(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<RecyclerView>(R.id.torrent_list).adapter = adapter
        // Scoped to this activity, so the view model and its results outlive configuration
        // changes, and a ViewModelProvider(this) elsewhere gets the same instance.
        viewModel = ViewModelProvider(this).get(TorrentViewModel::class.java)
        viewModel.getTorrentList().observe(this) { adapter.submitList(it) }
        // Only LOADING shows the spinner; EMPTY and ERROR each show their message, and any other
        // status clears it.
        viewModel.getStatus().observe(this) { status ->
            findViewById<View>(R.id.progress).visibility =
                if (status == TorrentsApiStatus.LOADING) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.status_message).text = when (status) {
                TorrentsApiStatus.EMPTY -> getString(R.string.no_results)
                TorrentsApiStatus.ERROR -> getString(R.string.search_error)
                else -> ""
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the query as handled, so SearchView doesn't also send its own
            // search intent. The query is saved even if the search then fails.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchHistory().saveRecentQuery(query, null)
                viewModel.searchTorrents(query)
                // Dropping focus closes the soft keyboard so the results can be seen.
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String) = false
        })
        // Checks the item whose option equals the view model's current sort; if no option matches,
        // or the value is null, no item is checked.
        sortItems.filterValues { it == viewModel.getSortBy().value }
            .forEach { (id, _) -> menu.findItem(id).isChecked = true }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            // The request code lets onActivityResult tell this result apart from any other.
            startActivityForResult(Intent(this, SettingsActivity::class.java), SETTINGS_REQUEST)
            return true
        }
        // Ids missing from sortItems, such as the search item, fall through to the default
        // handling.
        val option = sortItems[item.itemId] ?: return super.onOptionsItemSelected(item)
        item.isChecked = true
        // The choice is given to the view model and then applied to the list already shown, so the
        // rows reorder without a new search.
        viewModel.setSortOption(option)
        viewModel.sortList(option)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SettingsFragment sets result code 2 when the search history preference is tapped.
        if (requestCode == SETTINGS_REQUEST && resultCode == 2) {
            searchHistory().clearHistory()
        }
    }

    /**
     * The authority and mode must match those SearchHistoryProvider passes to setupSuggestions, or
     * the queries land in a store it doesn't serve.
     */
    private fun searchHistory() =
        SearchRecentSuggestions(this, SearchHistoryProvider.AUTHORITY, SearchHistoryProvider.MODE)

    companion object {
        private const val SETTINGS_REQUEST = 1
    }
}
