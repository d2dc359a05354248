/*
 * Handles a tap in the torrent action dialog by looking up the tapped label and dispatching to the
 * matching action in TorrentActions.
 */
package com.eltevik.torrentfinder.adapter

import android.content.Context
import android.content.DialogInterface
import com.eltevik.torrentfinder.R
import com.eltevik.torrentfinder.model.Torrent

internal class MenuItemClickListener(
    private val options: Array<String>,
    private val context: Context,
    private val torrent: Torrent?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val selectedOption = options[which]
        // Matching is by label text, so options must hold the same strings the resources return,
        // and a label that matches none of them does nothing.
        when (selectedOption) {
            context.getString(R.string.open_in_browser) -> openLink(context, torrent)
            context.getString(R.string.open_magnet_text) -> openMagnet(context, torrent)
            context.getString(R.string.share_magnet_text) -> shareMagnet(context, torrent)
        }
    }
}
