/*
 * Loads an activity's leaderboard for a Compose screen: getLeaderboard starts _getLeaderboard on
 * ioScope, which refreshes the token, fetches the leaderboard, may look up the user's name and
 * then calls updateUIState. Results sit in private fields and are copied into a fresh uiState on
 * uiScope.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.LeaderBoardResponse
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class LeaderBoardViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {
    /**
     * Both fields stay null until a fetch succeeds, and keep their earlier values if a later fetch
     * fails.
     */
    private var leaderBoardResponse: LeaderBoardResponse? = null
    private var userName: String? = null

    var uiState by mutableStateOf(UIState())

    @Synchronized fun updateUIState() {
        uiScope.launch {
            uiState = UIState(leaderBoardResponse, userName)
        }
    }

    fun getLeaderboard(activityId: String?) {
        ioScope.launch {
            _getLeaderboard(activityId)
        }
    }

    suspend fun _getLeaderboard(activityId: String?) {
        try {
            // The token refresh runs even when activityId is null, and a null id then returns
            // without touching uiState.
            tokenRefreshHelper.refreshTokenIfNeeded()
            if (activityId == null) return
            leaderBoardResponse = cylaRixNetwork3Service.getLeaderBoard(activityId)
            val userName = leaderBoardResponse?.data?.individual?.user?.name
            // Fall back to the signed-in user's full name when the leaderboard has none
            if (userName == null) {
                val response = userRepository.getUser(false)
                this.userName = "${response.data.firstName} ${response.data.lastName}"
            }
            updateUIState()
        } catch (e: Exception) {
            // Any exception from the refresh, the fetch or the user lookup ends here, so uiState
            // is left as it was.
            ViewModelErrorHelper.handleError(e)
        }
    }
}
