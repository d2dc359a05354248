package com.eltevik.torrentfinder.api

import com.eltevik.torrentfinder.model.Torrent
import h.r1.a_2
import h.r1.b_2
import h.r1.c_2

interface TorrentApiService {
    /**
     * The `{path}` placeholder and the name given to the path parameter must match.
     */
    @a_2("{path}")
    suspend fun searchTorrents(
        @b_2("path") path: String,
        @c_2("q") query: String
    ): List<Torrent>
}
