/*
 * Defines sort orders for torrent lists, one by the size string, parsed into a number and a unit
 * weight, and one by the date string in info. Both parse their fields on every comparison.
 */
@file:JvmName("CompareTorrentsKt")

package com.eltevik.torrentfinder.model

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

class CompareTorrents {
    // Sizes look like "<number> <unit>": compared by unit weight first, then by number.
    object SizeComparator : Comparator<Torrent> {
        override fun compare(a: Torrent, b: Torrent): Int {
            val aSizeCleaned = a.size.trim()
            val aNumeric = aSizeCleaned.substring(0, aSizeCleaned.length - 3).trim().toDouble()
            val aUnitStr = aSizeCleaned.substring(aSizeCleaned.length - 2)

            val bSizeCleaned = b.size.trim()
            val bNumeric = bSizeCleaned.substring(0, bSizeCleaned.length - 3).trim().toDouble()
            val bUnitStr = bSizeCleaned.substring(bSizeCleaned.length - 2)

            val aUnit = getUnitWeight(aUnitStr)
            val bUnit = getUnitWeight(bUnitStr)

            // The unit decides first, so "900 MB" sorts below "1 GB".
            return when {
                aUnit.weight > bUnit.weight -> 1
                aUnit.weight < bUnit.weight -> -1
                aNumeric > bNumeric -> 1
                aNumeric < bNumeric -> -1
                else -> 0
            }
        }
    }

    // Newest first.
    object DateComparator : Comparator<Torrent> {
        override fun compare(a: Torrent, b: Torrent): Int {
            val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            // parse throws ParseException if info does not begin with a date in this pattern.
            val dateA = formatter.parse(a.info)
            val dateB = formatter.parse(b.info)

            return when {
                dateA != null && dateB != null -> {
                    dateB.compareTo(dateA)
                }
                else -> 0
            }
        }
    }
}

/**
 * Any unknown unit counts as MB.
 */
fun getUnitWeight(unit: String) = when (unit) {
    "KB" -> SizeUnit.KB
    "MB" -> SizeUnit.MB
    "GB" -> SizeUnit.GB
    "TB" -> SizeUnit.TB
    else -> SizeUnit.MB
}
