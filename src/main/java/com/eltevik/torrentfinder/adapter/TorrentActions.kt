/*
 * Provides the actions offered for a torrent row. A click listener on the row opens a dialog
 * titled with the torrent name, and its three labels go to MenuItemClickListener, which calls back
 * into the open and share functions here.
 */
package com.eltevik.torrentfinder.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltevik.torrentfinder.R
import com.eltevik.torrentfinder.model.Torrent

internal fun openMagnet(context: Context, torrent: Torrent?) {
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        data = Uri.parse(torrent?.magnet)
    }
    // Wrapping the intent in a chooser makes the user pick a handler each time, under the
    // open_with title.
    context.startActivity(
        Intent.createChooser(
            intent,
            context.resources.getText(R.string.open_with)
        )
    )
}

fun openLink(context: Context?, torrent: Torrent?) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(torrent?.link)
    )
    // With a null context nothing is started.
    context?.startActivity(intent)
}

internal fun shareMagnet(context: Context, torrent: Torrent?) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, torrent?.magnet)
        type = "text/plain"
    }
    context.startActivity(
        Intent.createChooser(
            intent,
            context.resources.getText(R.string.send_to)
        )
    )
}

fun ConstraintLayout.onItemClick(torrent: Torrent?) {
    setOnClickListener(TorrentClickListener(torrent))
}

fun showActionDialog(view: View, torrent: Torrent?) {
    val context = view.context
    val options = arrayOf(
        context.getString(R.string.open_in_browser),
        context.getString(R.string.open_magnet_text),
        context.getString(R.string.share_magnet_text)
    )
    val builder = AlertDialog.Builder(context)
    builder.setTitle(torrent?.name)
    // The listener gets the same array so it can turn the tapped index back into a label.
    builder.setItems(options, MenuItemClickListener(options, context, torrent))
    builder.show()
}
