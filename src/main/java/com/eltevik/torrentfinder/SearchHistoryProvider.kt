package com.eltevik.torrentfinder

import android.content.SearchRecentSuggestionsProvider

// Keeps the submitted queries, which the search box offers again.
class SearchHistoryProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.eltevik.torrentfinder.SearchHistoryProvider"
        const val MODE = DATABASE_MODE_QUERIES
    }
}
