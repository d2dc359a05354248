/*
 * Row click listener that opens the action dialog for its torrent and ignores a null view.
 */
package com.eltevik.torrentfinder.adapter

import android.view.View
import com.eltevik.torrentfinder.model.Torrent

internal class TorrentClickListener(private val torrent: Torrent?) : View.OnClickListener {

    override fun onClick(view: View?) {
        view?.let { showActionDialog(it, torrent) }
    }
}
