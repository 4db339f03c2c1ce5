/*
 * Holds the activities screen's data in plain mutable fields and publishes a snapshot of them as a
 * Compose-observed ActivitiesUIState each time one changes. Loading runs on ioScope and performs
 * these steps in order: it refreshes the token if needed, reads the reward currency name, converts
 * fetched activities through ActivitiesHelper, and reads the personal-section flag from program
 * settings. Any exception is passed to ViewModelErrorHelper. The refreshing flag is then cleared
 * and the state republished in every case. The scroll-target methods set or clear a target that is
 * carried through to the UI state.
 */
package com.cylarix.cylarix.view5.activities

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class RedesignActivitiesViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val rewardSystemRepository: RewardSystemRepository
) : BaseViewModel(application) {

    // UI
    var uiState by mutableStateOf(ActivitiesUIState())

    // State
    var uiElements: ArrayList<ActivitiesUIElement>? = null
    var currencyName: String? = null
    var refreshing = false
    var getUIElementsTarget: ActivitiesHelper.GetUIElementsTarget? = null
    var canShowPersonalSection = false

    @Synchronized
    fun updateUIState() {
        // The state write is posted to uiScope, so @Synchronized only covers scheduling the launch
        // and not the assignment itself.
        uiScope.launch {
            uiState = ActivitiesUIState(
                initialized = (uiElements != null),
                uiElements = uiElements,
                refreshing = refreshing,
                canShowPersonalSection = canShowPersonalSection,
                currencyName = currencyName,
                getUIElementsTarget = getUIElementsTarget
            )
        }
    }

    fun getInitialData() {
        updateUIState()
        ioScope.launch {
            _getData()
        }
    }

    fun refresh() {
        refreshing = true
        updateUIState()
        ioScope.launch {
            _getData()
        }
    }

    /**
     * An exception in any step skips the later steps, but values assigned by earlier steps are
     * kept; a failing settings call still leaves fresh uiElements.
     */
    private suspend fun _getData() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            val rewardSystem = rewardSystemRepository.getRewardSystem()
            currencyName = rewardSystem?.currencyName

            val activitiesDTO = cylaRixNetwork3Service.getActivities()
            uiElements = ActivitiesHelper.getUIElements(activitiesDTO)

            val programSettings = cylaRixNetwork3Service.getProgramSettings()
            canShowPersonalSection = programSettings.canShowPersonalSection()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }

        // This runs after the catch block, so the refreshing indicator is cleared even when
        // loading fails.
        refreshing = false
        updateUIState()
    }

    fun scrollToTarget(target: ActivitiesHelper.GetUIElementsTarget) {
        getUIElementsTarget = target
        updateUIState()
    }

    fun clearScrollToTarget() {
        getUIElementsTarget = null
        updateUIState()
    }
}
