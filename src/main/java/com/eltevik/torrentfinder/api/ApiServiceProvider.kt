/*
 * Lazy initializer that creates the Retrofit search service from the shared client.
 */
package com.eltevik.torrentfinder.api

object ApiServiceProvider : () -> TorrentApiService {
    override fun invoke(): TorrentApiService =
        getClient().create(TorrentApiService::class.java)
}
