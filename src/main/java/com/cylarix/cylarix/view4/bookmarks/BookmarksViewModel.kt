/*
 * Builds the bookmarks screen state from the user's current and completed challenges, and looks up
 * a tracker type when a program is tapped. Loading runs on ioScope: both challenge lists are
 * fetched, filtered to bookmarked entries, merged, sorted newest bookmark first and converted to
 * StubProgram items, and then uiState is replaced on uiScope.
 * BookmarksRefreshHelper.isRefreshNeeded is cleared when a load starts and set back to true if it
 * fails. The tracker lookup returns its result through EventBus rather than uiState.
 */
package com.cylarix.cylarix.view4.bookmarks

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.V3Program
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.HomeStubHelper
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class BookmarksViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository,
    private val authenticateV3Repository: AuthenticateV3Repository,
) : BaseViewModel(application) {

    /**
     * Compose-observed state; every update swaps in a whole new UIState instead of mutating
     * fields.
     */
    var uiState: UIState by mutableStateOf(
        UIState()
    )

    /**
     * Fire-and-forget entry point; callers get no result or error back, only a later uiState
     * change.
     */
    fun getInitialData() {
        ioScope.launch { _getInitialData() }
    }

    suspend fun _getInitialData() {

        try {
            // The flag is cleared before any request and set again if a fetch below
            // throws.
            BookmarksRefreshHelper.isRefreshNeeded = false
            val current = cylaRixServiceKotlin.getCurrentChallenges()
            val completed = cylaRixServiceKotlin.getCompletedChallenges()
            val rewardSystem = rewardSystemRepository.getRewardSystem()
            val challenges = ArrayList<StubProgram>()
            val tempChallengeList = ArrayList<V3Program>()
            // A program counts as bookmarked only when bookmarkDate is non-null and non-empty.
            tempChallengeList.addAll(current.data.filter { !it.bookmarkDate.isNullOrEmpty() })
            tempChallengeList.addAll(completed.data.filter { !it.bookmarkDate.isNullOrEmpty() })
            // Sorting compares bookmarkDate as strings, so it follows chronological order only
            // when all dates share a lexically sortable format.
            val sortedByBookMarkDate = tempChallengeList.sortedByDescending { it.bookmarkDate }
            challenges.addAll(v3ProgramToStubs(sortedByBookMarkDate))

            // The state write is handed to uiScope so it does not run on the IO coroutine; a
            // missing reward system gives an empty currency name.
            uiScope.launch {
                uiState = UIState(
                    initialized = true,
                    bookmarkedProgramsList = challenges,
                    currencyName = rewardSystem?.currencyName ?: "",
                )
            }
        } catch (e: Exception) {
            // Any failure in the fetches leaves uiState unchanged and flags that a reload is still
            // needed.
            BookmarksRefreshHelper.isRefreshNeeded = true
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }
    /**
     * Resets the state synchronously on the caller's thread, with a null list rather than an empty
     * one.
     */
    fun clearData() {
        uiState = UIState(
            initialized = false,
            bookmarkedProgramsList = null,
            currencyName = "",
        )
    }

    private fun v3ProgramToStubs(v3programs: List<V3Program>): ArrayList<StubProgram> {
        val challenges = ArrayList<StubProgram>()
        for (v3Program in v3programs) {
            val progressPair = HomeStubHelper.v3ToStubsGetProgress(v3Program)
            val progressPercent = progressPair.first
            val progressString = progressPair.second
            // A non-null permissions list is the program's own list, so adding "WebOnly" below
            // changes that program object in place.
            val actionPermissions = v3Program.permissions ?: ArrayList()
            val action = v3Program.action
            if (action != null) {
                // An action whose type is "None" adds the "WebOnly" permission.
                if (action.type == "None") {
                    actionPermissions.add("WebOnly")
                }
            }

            // Every stub gets sortOrder 0 because list order already comes from the bookmark-date
            // sort, and missing currency values default to 0.
            challenges.add(
                HomeStubHelper.getStubProgram(
                    program = v3Program,
                    currencyEarned = v3Program.currencyEarned?.toFloat() ?: 0f,
                    totalPossibleCurrency = v3Program.totalPossibleCurrency ?: 0f,
                    progressString = progressString,
                    progressPercent = progressPercent,
                    sortOrder = 0,
                    permissions = actionPermissions
                )
            )
        }
        return challenges
    }

    fun getTrackingChallengeType(trackerID: String, program: StubProgram) {
        ioScope.launch { _getTrackingChallengeType(trackerID, program) }
    }

    suspend fun _getTrackingChallengeType(trackerID: String, program: StubProgram) {
        try {
            // Without an authentication result the call ends quietly and no event is posted.
            val authenticateResult = authenticateV3Repository.getAuthenticateResult() ?: return
            val trackerDefinition =
                getTrackerDefinition(authenticateResult, cylaRixServiceKotlin, trackerID)
            // Subscribers receive the tracker type together with the same program that was passed
            // in.
            EventBus.getDefault().post(
                BottomNavActivity.TrackingChallengeData(
                    trackerType = trackerDefinition.data.trackerType,
                    program = program
                )
            )
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }

}
