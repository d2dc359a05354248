package com.eltevik.torrentfinder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltevik.torrentfinder.R
import com.eltevik.torrentfinder.adapter.onItemClick
import com.eltevik.torrentfinder.model.Torrent

/**
 * Written by hand for list_item_torrent_new.xml, as the data binding generator isn't available:
 * executePendingBindings shows the torrent in the row and makes a tap on it open the action dialog.
 */
class ListItemTorrentNewBinding private constructor(val root: ConstraintLayout) {
    var torrent: Torrent? = null

    fun executePendingBindings() {
        root.findViewById<TextView>(R.id.name).text = torrent?.name
        root.findViewById<TextView>(R.id.size).text = torrent?.size
        root.findViewById<TextView>(R.id.seeders).text =
            torrent?.let { root.context.getString(R.string.seeders, it.seeders) }
        root.findViewById<TextView>(R.id.date).text = torrent?.info
        root.onItemClick(torrent)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ListItemTorrentNewBinding(
                inflater.inflate(R.layout.list_item_torrent_new, parent, false) as ConstraintLayout
            ).also { if (attachToParent) parent?.addView(it.root) }
    }
}
