package com.eltevik.torrentfinder.viewModel

// Class to indicate sort option
enum class TorrentsSortBy { SEEDERS, SIZE_ASCENDING, SIZE_DESCENDING, DATE }
