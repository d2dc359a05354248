/*
 * Unit tests of the three comparators, each sorting a list of torrents that differ in one field
 * only.
 */
package com.eltevik.torrentfinder.model

import com.eltevik.torrentfinder.viewModel.SeedersComparator
import org.junit.Assert.assertEquals
import org.junit.Test

class CompareTorrentsTest {
    /**
     * Name repeats the size and link and magnet are empty, since only size, seeders and info
     * affect the order.
     */
    private fun torrent(size: String = "1 MB", seeders: Int = 0, info: String = "01-01-2024 00:00:00") =
        Torrent(size, size, seeders, info, "", "")

    @Test
    fun sizesSortByUnitThenByNumber() {
        val sorted = listOf("2 TB", "3 GB", "900 MB", "1.2 GB", "350 KB", "1.5 GB")
            .map { torrent(size = it) }.sortedWith(CompareTorrents.SizeComparator)
        // Unit comes before number: 900 MB sorts ahead of 1.2 GB because MB weighs 2 and GB 3, and
        // within GB 1.2, 1.5 and 3 sort by value.
        assertEquals(listOf("350 KB", "900 MB", "1.2 GB", "1.5 GB", "3 GB", "2 TB"), sorted.map { it.size })
    }

    @Test
    fun datesSortNewestFirst() {
        val dates = listOf("31-12-2023 23:59:59", "01-01-2024 00:00:00", "15-06-2021 10:00:00")
        val sorted = dates.map { torrent(info = it) }.sortedWith(CompareTorrents.DateComparator)
        // As text, 31-12-2023 would rank above 01-01-2024, so this order only holds if the date is
        // read as a date, year before month and day.
        assertEquals(listOf(dates[1], dates[0], dates[2]), sorted.map { it.info })
    }

    @Test
    fun seedersSortMostFirst() {
        val sorted = listOf(10, 50, 0, 7).map { torrent(seeders = it) }.sortedWith(SeedersComparator())
        assertEquals(listOf(50, 10, 7, 0), sorted.map { it.seeders })
    }
}
