/*
 * Feeds a list of torrents to a RecyclerView: ListAdapter diffs each submitted list with
 * TorrentDiffCallback, makes holders through the factory and binds each item.
 */
package com.eltevik.torrentfinder.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.eltevik.torrentfinder.model.Torrent

class TorrentAdapter : ListAdapter<Torrent, TorrentViewHolder>(TorrentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorrentViewHolder {
        return TorrentViewHolder.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TorrentViewHolder, position: Int) {
        val torrentItem = getItem(position)
        holder.bind(torrentItem)
    }
}
