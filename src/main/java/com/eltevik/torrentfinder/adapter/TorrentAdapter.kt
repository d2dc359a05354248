package com.eltevik.torrentfinder.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.t0
import com.eltevik.torrentfinder.model.Torrent

class TorrentAdapter : t0<Torrent, TorrentViewHolder>(TorrentDiffCallback()) {

    /**
     * viewType is ignored; every row uses the same holder and layout.
     */
    override fun b(parent: ViewGroup, viewType: Int): TorrentViewHolder {
        return TorrentViewHolder.createViewHolder(parent)
    }

    override fun b(holder: TorrentViewHolder, position: Int) {
        val torrentItem = d(position)
        holder.bind(torrentItem)
    }
}
