/*
 * Holds one program's peer-to-peer user selection. A caller first sets the program id. Search
 * terms then start a network search, and its results leave out users who are already selected.
 * Add, remove and clear edit the selection. Each change rewrites the plain fields and then calls
 * updateUIState, which publishes a fresh snapshot to the Compose state on the main dispatcher.
 * getPeerToPeerData exports the chosen user keys.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class PeerToPeerViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper
) : AndroidViewModel(application) {

    protected val uiScope = CoroutineScope(Dispatchers.Main)

    var uiState by mutableStateOf(PeerToPeerUIState())

    var programId: String? = null
    var isPeerToPeer: Boolean = false

    var searchResults: List<UserSearchItem> = ArrayList()
    var selectedUsers = mutableListOf<UserSearchItem>()
    var searchTerm: String? = null
    private var searchJob: Job? = null

    /**
     * Copies the current fields into a new state inside a coroutine on the main dispatcher, so
     * uiState changes only after this returns. The searchTerm in that state is always null.
     */
    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = PeerToPeerUIState(
                initialized = dataLoaded,
                searchTerm = null,
                searchResults = searchResults,
                selectedUsers = selectedUsers,
                isPeerToPeer = isPeerToPeer
            )
        }
    }

    fun getPeerToPeerData(): PeerToPeerData {
        // Exports only each selected user's userKey, in selection order.
        return PeerToPeerData(isPeerToPeer, ArrayList(selectedUsers.map { it.userKey }))
    }

    /**
     * Must run before any search, because updateSearchTerm does nothing while programId is null or
     * empty.
     */
    fun initialize(programId: String) {
        this.programId = programId
        updateUIState(true)
    }

    fun removeSelectedUser(user: UserSearchItem) {
        val newUsers = ArrayList(selectedUsers)
        // Removes every entry with the same userKey, not just the first.
        newUsers.removeIf { it.userKey == user.userKey }
        selectedUsers = ArrayList(newUsers)
        updateUIState(true)
    }

    fun addSelectedUser(user: UserSearchItem) {
        searchTerm = ""
        // Cancelling the pending search stops stale results from filling the list again after a
        // pick.
        searchJob?.cancel()
        searchResults = java.util.ArrayList()
        val newUsers = ArrayList(selectedUsers)
        newUsers.add(user)
        selectedUsers = newUsers
        updateUIState(true)
    }

    fun clearSelectedUsers() {
        // A fresh list lets the UI state differ from the previous one
        selectedUsers = ArrayList()
        updateUIState(true)
    }

    fun updateSearchTerm(searchTerm: String) {
        // A term shorter than three characters, such as "ab", is ignored and leaves any running
        // search alone. "abc" cancels the previous job and starts a new one.
        if (!programId.isNullOrEmpty() && searchTerm.length >= 3) {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                _updateSearchTerm(programId!!, searchTerm)
            }
        }
    }

    private suspend fun _updateSearchTerm(programId: String, searchTerm: String) {
        try {
            val response = cylaRixNetwork3Service.peerToPeerSearch(programId, searchTerm)

            val tmpSearchResults = ArrayList<UserSearchItem>()
            // Users already selected are left out of the results
            val selectedUserIds = selectedUsers.map { it.userKey }
            // Each result's userId is compared with the selected users' userKey values.
            for (user in response.data) {
                if (!selectedUserIds.contains(user.userId)) {
                    tmpSearchResults.add(
                        UserSearchItem(
                            user.name,
                            user.userId,
                            "",
                            ParticipationStatus.Unknown
                        )
                    )
                }
            }
            searchResults = tmpSearchResults
            updateUIState(true)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation by a newer search or by addSelectedUser is not
            // reported as an error.
            throw e
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
