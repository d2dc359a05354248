package com.eltevik.torrentfinder.adapter

import androidx.recyclerview.widget.DiffUtil
import com.eltevik.torrentfinder.model.Torrent

/**
 * An equal copy satisfies areContentsTheSame, but areItemsTheSame holds only for the very same
 * instance.
 */
class TorrentDiffCallback : DiffUtil.ItemCallback<Torrent>() {

    override fun areContentsTheSame(oldItem: Torrent, newItem: Torrent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Torrent, newItem: Torrent): Boolean {
        return oldItem === newItem
    }
}
