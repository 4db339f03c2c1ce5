package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetail
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetailUser
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetGroupUsersResponse
import com.cylarix.cylarix.network2.ProgramGroupData
import com.cylarix.cylarix.network2.SelfSelectCreateGroupRequest
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ChallengeDetailViewModel(
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val authenticateV3Repository: AuthenticateV3Repository
): AbstractSearchViewModel(), QuickTrackViewModelInterface {

    private var createGroupUIState: CreateGroupUIState? = null
    private var joinGroupMembers: ProgramGroupData? = null

    /**
     * Returns the form to Editing and drops any loaded members.
     */
    fun resetCreateGroupStatus() {
        ioScope.launch {
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.Editing,
                    null)
            joinGroupMembers = null
            updateUIState()
        }
    }
    fun createGroup(name: String) {
        // The suspend version below can be awaited directly instead.
        ioScope.launch {
            _createGroup( name )
        }
    }
    suspend fun _createGroup( name: String) {
        try {
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.ApiInProcess,
                    null)
            // Local copy lets the null check hold for the whole block; with no detail loaded no
            // request is sent and the state stays ApiInProcess.
            val myChallengeDetail = challengeDetail
            if (myChallengeDetail != null) {
                // If no user is authenticated, this chain throws, and the catch below turns it
                // into the ApiError state.
                val userId = authenticateV3Repository.getAuthenticateResult()!!.data!!.user!!.id
                val userIds = mutableListOf<String>( )
                userIds.add( userId)
                cylaRixServiceKotlin.createGroup( SelfSelectCreateGroupRequest(
                        "",
                        "",
                        name,
                        myChallengeDetail.program.challengeId,
                        myChallengeDetail.program.ownerId,
                        userIds))

                // Created is set before refreshData, so a failure in the refresh or the event post
                // still replaces it with ApiError.
                createGroupUIState = CreateGroupUIState(
                        CreateGroupStatus.Created,
                        null)
                refreshData()

                // Post the newly created group, with the current user as its only member
                val me = ProgramGroupDetailUser("FirstName", "LastName", userId, true, "")
                val members = mutableListOf<ProgramGroupDetailUser>( )
                members.add( me)
                val joinGroupMembers = ProgramGroupDetail(0, 0, members, 1)
                val event = ProgramGroup(name, "id", "Joined", joinGroupMembers)
                EventBus.getDefault()
                        .post( event)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Keeps the attempted name in the error state.
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.ApiError,
                    name)
        }
        // Runs on both the success and the error path.
        updateUIState()
    }

    fun getGroupMembers(groupId: String) {
        ioScope.launch {
            _getGroupMembers( groupId )
        }
    }
    suspend fun _getGroupMembers(groupId: String) {
        try {
            val myChallengeDetail = challengeDetail
            if (myChallengeDetail != null) {
                // A null owner or challenge id throws here and is only logged, leaving
                // joinGroupMembers unchanged.
                val joinGroupMembersResponse: GetGroupUsersResponse =  cylaRixServiceKotlin.getGroupMembers(
                        myChallengeDetail.program.ownerId!!,
                        myChallengeDetail.program.challengeId!!,
                        groupId)
                // Replaced only on success; a failed fetch keeps the previous members.
                joinGroupMembers = joinGroupMembersResponse.data
                updateUIState()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Ex: " + e.message)
        }
    }

    var challengeDetail:V3DetailResponse? = null
    private var challengeId: String? = null
    private var ownerId: String? = null
}
