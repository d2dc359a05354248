/*
 * Holds torrent search results, load status and the chosen sort order as LiveData for the UI. The
 * init block loads native-lib and decodes the three Base64 strings it returns into ApiConfig
 * fields. It then sets the sort order to SEEDERS. searchTorrents runs the repository fetch in a
 * main-thread coroutine scope, publishes and sorts the list, then updates the status. onCleared
 * cancels the scope's job.
 */
package com.eltevik.torrentfinder.viewModel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.crashlytics.android.Crashlytics
import com.eltevik.torrentfinder.api.ApiConfig
import com.eltevik.torrentfinder.repository.TorrentRepository
import com.eltevik.torrentfinder.model.CompareTorrents
import com.eltevik.torrentfinder.model.Torrent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TorrentViewModel : ViewModel() {

    private val viewModelJob = Job()
    /**
     * Coroutines run on the main dispatcher, so LiveData values can be set directly; cancelling
     * viewModelJob stops them all.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val torrentRepository = TorrentRepository()

    private val torrentList = MutableLiveData<List<Torrent>?>()

    private val status = MutableLiveData<TorrentsApiStatus>()
    private val sortBy = MutableLiveData<TorrentsSortBy>()


    private fun sortByDate() {
        torrentList.value = torrentList.value?.sortedWith(CompareTorrents.DateComparator)
    }


    private fun sortBySeeders() {
        torrentList.value = torrentList.value?.sortedWith(SeedersComparator())
    }

    private fun sortBySizeAsc() {
        torrentList.value = torrentList.value?.sortedWith(CompareTorrents.SizeComparator)
    }

    private fun sortBySizeDesc() {
        // Reverses the order that SizeComparator gives.
        torrentList.value =
            torrentList.value?.sortedWith(CompareTorrents.SizeComparator)?.reversed()
    }

    fun getTorrentList(): LiveData<List<Torrent>?> {
        return torrentList
    }

    fun searchTorrents(query: String) {
        uiScope.launch {
            try {
                status.value = TorrentsApiStatus.LOADING
                val list = torrentRepository.fetchTorrents(query)
                // An empty result only sets EMPTY; the previous list stays in torrentList.
                if (list.isEmpty()) {
                    status.value = TorrentsApiStatus.EMPTY
                } else {
                    torrentList.value = list
                    // This is never null here, because init sets SEEDERS and setSortOption only
                    // takes a non-null option.
                    sortList(sortBy.value!!)
                    status.value = TorrentsApiStatus.DONE
                }


            } catch (e: Exception) {
                Crashlytics.logException(e)
                status.value = TorrentsApiStatus.ERROR
            }
        }
    }


    /**
     * Each branch replaces torrentList.value with a sorted copy, which notifies observers; when
     * there is no list, the value stays null.
     */
    fun sortList(option: TorrentsSortBy) {
        when (option) {
            TorrentsSortBy.SEEDERS -> sortBySeeders()
            TorrentsSortBy.SIZE_ASCENDING -> sortBySizeAsc()
            TorrentsSortBy.SIZE_DESCENDING -> sortBySizeDesc()
            TorrentsSortBy.DATE -> sortByDate()
        }
    }


    fun getSortBy(): LiveData<TorrentsSortBy> {
        return sortBy
    }

    fun getStatus(): LiveData<TorrentsApiStatus> {
        return status
    }


    fun setSortOption(option: TorrentsSortBy) {
        sortBy.value = option
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    init {
        // This must run before the external getters below are called.
        System.loadLibrary("native-lib")

        ApiConfig.SERVER_ADDRESS = String(Base64.decode(this.getAPIKey(), Base64.DEFAULT))
        ApiConfig.HOSTNAME = String(Base64.decode(this.getHOSTName(), Base64.DEFAULT))
        ApiConfig.PATH = String(Base64.decode(this.getPATH(), Base64.DEFAULT))


        sortBy.value = TorrentsSortBy.SEEDERS
    }

    // Base64-encoded API settings provided by native-lib
    external fun getAPIKey(): String
    external fun getHOSTName(): String
    external fun getPATH(): String

}
