package com.eltevik.torrentfinder.model

/**
 * One search result as the API returns it. size reads like "1.5 GB"; info is the date, as
 * "dd-MM-yyyy HH:mm:ss".
 */
data class Torrent(
    val name: String,
    val size: String,
    val seeders: Int,
    val info: String,
    val link: String,
    val magnet: String
)
