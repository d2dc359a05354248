/*
 * Declares the search endpoint: the path is put into the URL and the query is sent as q.
 */
package com.eltevik.torrentfinder.api

import com.eltevik.torrentfinder.model.Torrent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TorrentApiService {
    @GET("{path}")
    suspend fun searchTorrents(
        @Path("path") path: String,
        @Query("q") query: String
    ): List<Torrent>
}
