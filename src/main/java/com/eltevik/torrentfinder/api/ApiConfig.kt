/*
 * Holds server settings that must be set at startup, plus the lazily created search service.
 */
package com.eltevik.torrentfinder.api

object ApiConfig {
    lateinit var HOSTNAME: String
    lateinit var SERVER_ADDRESS: String
    lateinit var PATH: String

    val retrofitService: TorrentApiService by lazy(ApiServiceProvider)
}
