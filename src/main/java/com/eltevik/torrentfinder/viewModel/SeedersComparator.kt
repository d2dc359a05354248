/*
 * Orders torrents by seeders, highest first, by negating the counts before comparing.
 */
package com.eltevik.torrentfinder.viewModel

import com.eltevik.torrentfinder.model.Torrent

/**
 * Comparator for Torrents list class
 */
class SeedersComparator : Comparator<Torrent> {
    override fun compare(a: Torrent, b: Torrent): Int {
        return compareValues(-a.seeders, -b.seeders)
    }

}
