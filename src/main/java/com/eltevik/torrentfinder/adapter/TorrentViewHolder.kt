/*
 * Holds a data-bound row view. Holders are made only through createViewHolder, and bind sets the
 * torrent on the binding.
 */
package com.eltevik.torrentfinder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltevik.torrentfinder.databinding.ListItemTorrentNewBinding
import com.eltevik.torrentfinder.model.Torrent

class TorrentViewHolder private constructor(
    private val binding: ListItemTorrentNewBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun createViewHolder(parent: ViewGroup): TorrentViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the row to the RecyclerView.
            val binding = ListItemTorrentNewBinding.inflate(layoutInflater, parent, false)
            return TorrentViewHolder(binding)
        }
    }

    fun bind(item: Torrent) {
        binding.apply {
            this.torrent = item
            // Applies the binding now rather than on the next frame, so a recycled row shows its
            // new item at once.
            executePendingBindings()
        }
    }
}
