/*
 * Holds leaderboard screen state for one challenge and loads it from the network service on an IO
 * scope. Fetch results go into private fields, then updateUIState copies them into a new UIState
 * on the UI scope, which Compose observes. getInitialData must run first to set the challenge id;
 * pickTeam then loads the members of one team.
 */
package com.cylarix.cylarix.view4.leaderboard

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.GroupUser
import com.cylarix.cylarix.network2.LeaderboardDetails
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class LeaderboardViewModel(application: Application, private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
 private val rewardSystemRepository : RewardSystemRepository, private val authenticateV3Repository : AuthenticateV3Repository) : BaseViewModel(application) {

    /**
     * Set by getInitialData; while null, _pickTeam returns without loading, so team members never
     * arrive.
     */
    private var challengeId : String? = null
    private var groupId : String? = null;

    var uiState by mutableStateOf(UIState())

    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            // Fields are read when this coroutine runs on the UI scope, not when updateUIState is
            // called, so the snapshot holds their latest values.
            uiState = UIState(true, leaderboardDetails, groupId, leaderboardGroupDetails)
        }
    }

    private var leaderboardDetails : LeaderboardDetails? = null
    private var leaderboardGroupDetails : ArrayList<GroupUser>? = null

    fun getInitialData(challengeId: String)
    {
        this.challengeId = challengeId
        ioScope.launch {
            // Get the individual leaderboard
            _getInitialData(challengeId)
        }

    }
    suspend fun _getInitialData(challengeId: String) {
        try {
            Timber.d("Get Leaderboard for: $challengeId")
            leaderboardDetails = cylaRixServiceKotlin.getIndividualLeaderBoard2(challengeId)
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }


    // Pick a team to see team members.
    fun pickTeam(teamId: String)
    {
        groupId = teamId
        // Clearing the members before publishing makes the selected row show its spinner until the
        // new team loads.
        leaderboardGroupDetails = null
        updateUIState()
        ioScope.launch {
            // Get the team's leaderboard
            _pickTeam()
        }

    }
    suspend fun _pickTeam() {
        try {
            if (challengeId == null) return
            if (groupId == null) return
            Timber.d("Get Groups for: $groupId")
            // Captured so the check after the network call can tell whether another team was
            // picked meanwhile: picking team A then B drops A's late reply.
            val teamId = groupId!!
            val leaderBoardData = cylaRixServiceKotlin.getGroupLeaderBoard2(challengeId!!,teamId)
            if (groupId != teamId) return
            leaderboardGroupDetails = leaderBoardData
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting leaderboad groups: ${e.message}")
        }
    }


}
