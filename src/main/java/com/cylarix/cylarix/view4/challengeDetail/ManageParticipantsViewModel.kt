/*
 * Backs a screen for managing who takes part in a challenge. It loads the signed-in user and the
 * challenge detail, splits the challenge's user list into invited and enrolled lists, and exposes
 * everything through one Compose state snapshot. Public entry points launch suspend workers on
 * ioScope. Each worker updates the plain fields and then calls updateUIState, which builds a fresh
 * ManageParticipantsUIState on uiScope. Invite and remove need _getInitialData to have stored
 * challengeDetail first; until then they return without a call.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ParticipationStatus
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper

import kotlinx.coroutines.launch

import timber.log.Timber

class ManageParticipantsViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val rewardSystemRepository: RewardSystemRepository

): AbstractSearchViewModel(application,cylaRixServiceKotlin,rewardSystemRepository,authenticateV3Repository) {

    /**
     * Set only by _getInitialData and not refreshed from invite or remove responses, so
     * getIsCaptain keeps reading the list loaded at start.
     */
    var challengeDetail: V3DetailResponse? = null
    /**
     * Only read in this class: when non-null it short-circuits getIsCaptain and skips the lookup
     * in challengeDetail.
     */
    var isCaptain: Boolean? = null
    var authenticateResult: AuthenticateV3Result? = null
    var captainUserId: String? = null

    /**
     * Both lists are replaced with new ArrayLists rather than mutated, so a snapshot already
     * published keeps its old list until updateUIState runs again.
     */
    var participatingUsers = ArrayList<userSearchItemInterface>()
    var invitedUsers = ArrayList<userSearchItemInterface>()


    /**
     * Compose state holder: assigning a new object through uiState notifies the composables that
     * read it.
     */
    private val uiStateHolder = mutableStateOf(ManageParticipantsUIState(
        initialized = false,
        isCaptain = false,
        captainUserId = null,
        challengeDetail = null,
        participatingUsers = participatingUsers,
        invitedUsers = invitedUsers,
        searchTerm = null,
        searchResults = null,
        selectedUsers = ArrayList()
    ))

    var uiState: ManageParticipantsUIState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    override fun getChallengeId() : String? {

        // Null until _getInitialData has stored the detail.
        if (challengeDetail == null) return null

        return challengeDetail!!.program.challengeId
    }

    override fun removeSelectedUser(user: userSearchItemInterface) {
        // Performs the same server-side removal as removeUser, not just a change to the local
        // selection.
        ioScope.launch {
            _removeUser(user)
        }
    }

    fun getIsCaptain() : Boolean {

        if (isCaptain != null) return isCaptain!!

        if (authenticateResult != null && challengeDetail != null) {

            // Matches the authenticated user's id against each UserId and returns that entry's
            // Coordinator flag. The result is false if auth or detail is missing or no entry
            // matches.
            val myUser = challengeDetail!!.program.detail.InvitedUsers.firstOrNull { (it.UserId)  == authenticateResult!!.data.user?.id }

            if (myUser != null) {
                return myUser.Coordinator
            } else {
                return false
            }
        }
        return false

    }

    /**
     * The lock covers only the launch. The fields are read when the coroutine runs on uiScope, so
     * each snapshot reflects the fields at that moment.
     */
    @Synchronized
    override fun updateUIState() {
        uiScope.launch {
            uiState = ManageParticipantsUIState(
                initialized = true,
                isCaptain = getIsCaptain(),
                captainUserId = captainUserId,
                challengeDetail = challengeDetail,
                participatingUsers = participatingUsers,
                invitedUsers = invitedUsers,
                searchTerm = searchTerm,
                searchResults = searchResults,
                selectedUsers = selectedUsers
            )
        }
    }

    fun getInitialData(challengeId: String, ownerId: String) {

        ioScope.launch {
            _getInitialData(challengeId, ownerId)
        }
    }

    suspend fun _getInitialData(challengeId: String, ownerId: String) {

        try {

            // Publishes an initialized state with empty search and selection before the network
            // calls start.
            uiScope.launch {
                uiState = ManageParticipantsUIState(
                    initialized = true,
                    isCaptain = false,
                    captainUserId = null,
                    challengeDetail = null,
                    participatingUsers = participatingUsers,
                    invitedUsers = invitedUsers,
                    searchTerm = null,
                    searchResults = null,
                    selectedUsers = ArrayList()
                )
            }

            authenticateResult = authenticateV3Repository.getAuthenticateResult()

            challengeDetail = cylaRixServiceKotlin.getChallengeDetail(challengeId,ownerId)

            // A null detail makes !! throw; the catch below passes the error to
            // ViewModelErrorHelper.
            val detailedUserList = challengeDetail!!.program.detail.InvitedUsers

            // The first Coordinator entry becomes captain. If there is none, captainUserId keeps
            // its previous value.
            val user = detailedUserList.firstOrNull { (it.Coordinator) }

            if (user != null) {
                captainUserId = user.UserId
            }

            // Example: entries A (Enrolled, Coordinator), B (Invited) and C (other status) give
            // invited [B], participating [A] and captain A; C lands in neither list.
            getInvitedUser(ArrayList(detailedUserList))
            getParticipatingUsers(ArrayList(detailedUserList))

            updateUIState()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: " + e.message)
        }
    }


    fun getInvitedUser(users: ArrayList<userSearchItemInterface>) {

        // Only users with status Invited are kept here; getParticipatingUsers keeps only Enrolled.
        val _invitedUsers = users.filter {
            it.participationStatus == ParticipationStatus.Invited
        }

        invitedUsers = ArrayList(_invitedUsers)
    }

    fun getParticipatingUsers(users: ArrayList<userSearchItemInterface>) {

        val _participatingUsers = users.filter {
            it.participationStatus == ParticipationStatus.Enrolled
        }

        participatingUsers = ArrayList(_participatingUsers)
    }

    fun removeUser(user: userSearchItemInterface) {
        ioScope.launch {
            _removeUser(user)
        }
    }

    suspend fun _removeUser(user: userSearchItemInterface) {

        try {

            // Returns silently before initial data has loaded. A null ownerId or challengeId
            // throws at the !! below and goes to the catch.
            if (challengeDetail == null) return
            
            val challengeId = challengeDetail!!.program.challengeId
            val ownerId = challengeDetail!!.program.ownerId

            // Sends a list holding only this user's key.
            val users = ArrayList(listOf(user.userKey))


            val response = cylaRixServiceKotlin.peerToPeerRemove(ownerId!!, challengeId!!, users)

            // Filters the response's full user list once per status, replacing both local lists.
            getInvitedUser(ArrayList(response.data.invitedUsers))
            getParticipatingUsers(ArrayList(response.data.invitedUsers))

            updateUIState()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun inviteUsers() {
        ioScope.launch {
            _inviteUsers()
        }
    }

    suspend fun _inviteUsers() {

        try {

            if (challengeDetail == null) return

            val challengeId = challengeDetail!!.program.challengeId
            val ownerId = challengeDetail!!.program.ownerId

            // selectedUsers is not cleared after the call, and an empty selection still sends an
            // empty key list.
            val users = ArrayList(selectedUsers.map {
                it.userKey
            })


            val response = cylaRixServiceKotlin.peerToPeerInvite(ownerId!!, challengeId!!, users)

            getInvitedUser(ArrayList(response.data.invitedUsers))
            getParticipatingUsers(ArrayList(response.data.invitedUsers))

            updateUIState()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
