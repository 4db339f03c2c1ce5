/*
 * Keeps the invited and participating users of one activity's peer-to-peer list and mirrors them
 * into Compose state. Callers set the activity with initialize and then call getPeerToPeer to load
 * it. Until activityId is set, no network call is made. Adds and removes run on ioScope. The
 * mutable fields are the working copy that updateUIState snapshots into uiState.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.InviteUsersBody
import com.cylarix.cylarix.network3.P2PUser
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class PeerToPeerActivityViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    /**
     * Only this field is observed by Compose, so changes to the plain fields below are not shown
     * until updateUIState runs.
     */
    var uiState by mutableStateOf(UIState())

    var activityId: String? = null

    var initialized = false
    var canEdit = false
    var showBottomSheet = false
    var participating: MutableList<P2PUser> = mutableListOf()
    var invited: MutableList<P2PUser> = mutableListOf()

    fun initialize(activityId: String) {
        this.activityId = activityId
        // Marks the list as not loaded but fetches nothing, so getPeerToPeer must follow.
        this.initialized = false
        updateUIState()
    }

    // Publishes a snapshot copy of the current state on the UI scope
    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            // The lists are copied, so later edits to participating or invited do not alter a
            // state already published.
            uiState = UIState(
                initialized,
                canEdit,
                ArrayList(participating),
                ArrayList(invited),
                showBottomSheet
            )
        }
    }

    fun clickAdd() {
        Timber.d("Clicked Add")
        showBottomSheet = true
        updateUIState()
    }

    fun removeInvited(userId: String) {
        // The entry is dropped locally before the server call, so the UI updates at once. If the
        // removal fails, the error only reaches ViewModelErrorHelper, and the user stays hidden
        // until the next fetch.
        invited.removeIf { it.userId == userId }
        invited = invited.toMutableList()

        updateUIState()

        ioScope.launch {
            _removePeerToPeerUser(userId)
        }
    }

    fun removeParticipating(userId: String) {
        participating.removeIf { it.userId == userId }
        participating = participating.toMutableList()

        updateUIState()

        ioScope.launch {
            _removePeerToPeerUser(userId)
        }
    }

    suspend fun _removePeerToPeerUser(userId: String) {
        try {
            activityId?.let { actId ->
                cylaRixNetwork3Service.removeP2PUser(actId, userId)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun addUsers(userIds: ArrayList<String>) {
        ioScope.launch {
            _addUsers(userIds)
        }
    }

    suspend fun _addUsers(userIds: ArrayList<String>) {
        initialized = false
        updateUIState()
        try {
            activityId?.let { id ->
                val body = InviteUsersBody(userIds)
                cylaRixNetwork3Service.addP2PUsers(body, id)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
        // Runs even when the invite failed, so the lists are reloaded from the server either way.
        _getPeerToPeer()
    }

    fun getPeerToPeer() {
        ioScope.launch {
            _getPeerToPeer()
        }
    }

    suspend fun _getPeerToPeer() {
        try {
            // With no activity id, nothing is fetched and initialized keeps its value.
            val id = activityId ?: return
            tokenRefreshHelper.refreshTokenIfNeeded()

            val response = cylaRixNetwork3Service.getPeerToPeerParticipants(id)

            initialized = true
            canEdit = response.data.canEdit
            // Null lists from the server become empty lists.
            invited = response.data.invited ?: ArrayList()
            participating = response.data.participating ?: ArrayList()

            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
