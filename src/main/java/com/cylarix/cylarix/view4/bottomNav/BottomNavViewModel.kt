/*
 * Loads the state for a bottom navigation screen in the background and exposes it as one
 * BottomNavUIState. On creation it reads the stored authentication result, the reward system and a
 * profile image URL, then publishes the combined state. Each public method launches its private
 * suspend counterpart on ioScope, and each state change is written through uiScope as a new
 * BottomNavUIState built from the current one. The initial load fills three fields and the
 * redesign check sets only forceLoginPageForRedesign, so each copies the other's fields forward.
 * Tracker lookups post their result on the default EventBus instead of changing state.
 */
package com.cylarix.cylarix.view4.bottomNav

import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class BottomNavViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val rewardSystemRepository: RewardSystemRepository,
    private val cylaRixNetwork3ServiceAuth: CylaRixNetwork3AuthService
): BaseViewModel(application) {

    /**
     * Backed by Compose state so that assigning through uiState triggers recomposition; this class
     * only ever replaces the state whole.
     */
    private val uiStateHolder = mutableStateOf(BottomNavUIState())

    var uiState: BottomNavUIState
        get() = uiStateHolder.value
        set(value) { uiStateHolder.value = value }

    init {
        getInitialState()
    }

    fun getInitialState() {
        ioScope.launch {
            _getInitialState()
        }
    }

    private suspend fun _getInitialState() {
        try {
            BottomNavRefreshHelper.bottomNavRefreshed()
            val data = authenticateV3Repository.getAuthenticateResult()
            val rewardSystem = rewardSystemRepository.getRewardSystem()
            val profileImage = cylaRixServiceKotlin.getProfileImageUrl()

            // If either lookup returns null, the state keeps its current value and only a debug
            // line is logged.
            if (data != null && rewardSystem != null) {
                val hasRewards = rewardSystem.typeEnum != RewardSystemType.None
                // The !! throws when the user, its details or the flag is null; the catch below
                // handles that and leaves the state unchanged.
                val showUniversity = data.data.user?.userDetails?.isShowUniversity!!
                val newState = BottomNavUIState(showUniversity, hasRewards, profileImage)
                uiScope.launch {
                    // forceLoginPageForRedesign is read when the write runs, so a true value set
                    // by checkForRedesign survives a later reload.
                    uiState = BottomNavUIState(
                        showUniversity = newState.showUniversity,
                        hasRewards = newState.hasRewards,
                        profilePicURI = newState.profilePicURI,
                        forceLoginPageForRedesign = uiState.forceLoginPageForRedesign,
                    )
                }
            } else {
                Timber.d("Something was null")
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error in BottomNav ViewModel: ${e.message}")
        }
    }

    fun getTrackingChallengeType(trackerID: String, program: StubProgram) {
        ioScope.launch {
            _getTrackingChallengeType(trackerID, program)
        }
    }

    suspend fun _getTrackingChallengeType(trackerID: String, program: StubProgram) {
        try {
            val data = authenticateV3Repository.getAuthenticateResult()
            // With no authentication result nothing is posted, so subscribers get no event at all.
            if (data != null) {
                val trackerDefinition = getTrackerDefinition(data, cylaRixServiceKotlin, trackerID)
                EventBus.getDefault().post(BottomNavActivity.TrackingChallengeData(trackerDefinition.data.trackerType, program))
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }

    fun checkForRedesign() {
        ioScope.launch {
            _checkForRedesign()
        }
    }

    private suspend fun _checkForRedesign() {
        try {
            Timber.d("Check For Redesign")
            val email = SecurePreferencesKotlin.getEmail()
            val password = SecurePreferencesKotlin.getPasswordHash()
            // Trusted device IDs are looked up by the stored email, so they follow the account
            // currently saved.
            val deviceId = SecurePreferencesKotlin.getTrustDeviceIds(email)
            val generateTokenRequest = GenerateTokenBody(
                email,
                "Android",
                passwordHash = password,
                trustDeviceIds = deviceId
            )
            val authenticateResult = cylaRixNetwork3ServiceAuth.generateToken(generateTokenRequest)
            // A failure in generateToken lands in the catch, so neither the flag nor the redesign
            // timer changes.
            if (authenticateResult.data.redesignEnabled) {
                Timber.d("We need to do it...")
                // Keeps the current fields and only sets forceLoginPageForRedesign to true.
                uiScope.launch {
                    uiState = BottomNavUIState(
                        showUniversity = uiState.showUniversity,
                        hasRewards = uiState.hasRewards,
                        profilePicURI = uiState.profilePicURI,
                        forceLoginPageForRedesign = true,
                    )
                }
            } else {
                Timber.d("We don't need to do it")
                PreferencesUtil.updateRedesignTimer()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }
}
