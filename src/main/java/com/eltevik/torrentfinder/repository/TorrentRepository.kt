/*
 * Runs a search through the shared service, using the configured path.
 */
package com.eltevik.torrentfinder.repository

import com.eltevik.torrentfinder.api.ApiConfig
import com.eltevik.torrentfinder.model.Torrent

class TorrentRepository {

    suspend fun fetchTorrents(query: String): List<Torrent> {
        return ApiConfig.retrofitService.searchTorrents(ApiConfig.PATH, query)
    }
}
