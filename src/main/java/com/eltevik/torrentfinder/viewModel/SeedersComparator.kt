package com.eltevik.torrentfinder.viewModel

import com.eltevik.torrentfinder.model.Torrent

/**
 * Comparator for Torrents list class
 */
class SeedersComparator<T> : Comparator<T> {
    override fun compare(t0: T, t1: T): Int {
        // Negating gives descending order, so 50 seeders come before 10.
        return compareValues(-(t0 as Torrent).seeders, -(t1 as Torrent).seeders)
    }

}
