/*
 * States a torrent search moves through, set by TorrentViewModel.
 */
package com.eltevik.torrentfinder.viewModel

enum class TorrentsApiStatus { LOADING, ERROR, DONE, EMPTY }
