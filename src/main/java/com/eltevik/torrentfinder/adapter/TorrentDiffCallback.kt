package com.eltevik.torrentfinder.adapter

import androidx.recyclerview.widget.b0
import com.eltevik.torrentfinder.model.Torrent

/**
 * An equal copy satisfies a, but b holds only for the very same instance.
 */
class TorrentDiffCallback : b0<Torrent>() {

    override fun a(oldItem: Torrent, newItem: Torrent): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: Torrent, newItem: Torrent): Boolean {
        return oldItem === newItem
    }
}
