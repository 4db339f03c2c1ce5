/*
 * Loads account-screen data on a background scope and publishes it to Compose as one replaced
 * state snapshot. Both getInitialData and refreshData lead to _getInitialData, which refreshes the
 * token, fetches the Belnovel user, checks linked devices and health assessment status, then calls
 * updateUIState. The mutable fields hold these results until updateUIState copies them into the
 * snapshot, so they must be set before that call.
 */
package com.cylarix.cylarix.view5.account

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.BelnovelUser
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AccountActivityViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val userRepository: UserRepository
) : BaseViewModel(application) {

    var uiState: AccountActivityUIState by mutableStateOf(AccountActivityUIState())

    var belnovelUser: BelnovelUser? = null
    var isBelnovelUser: Boolean = false  // The Belnovel user has a non-empty id
    var hraAction: HraV3Helper2.BurgerButtonAction? = null
    var hasDevicesConnected: Boolean = false  // At least one non-Apple device is linked to the user

    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        // The fields are read when this block runs on uiScope, not at call time, so values set
        // just before the call are picked up.
        uiScope.launch {
            uiState = AccountActivityUIState(
                initialized = true,
                dataLoaded = dataLoaded,
                hraAction = hraAction,
                isBelnovelUser = isBelnovelUser,
                hasDevicesConnected = hasDevicesConnected
            )
        }
    }

    fun getInitialData() {
        // Skips reloading once a snapshot has been published with initialized set.
        if (uiState.initialized)
            return
        updateUIState(false)
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * Unlike getInitialData, there is no initialized guard, so this reloads every time it is
     * called.
     */
    fun refreshData() {
        // Reset to loading state when refreshing
        uiState = AccountActivityUIState()
        ioScope.launch {
            _getInitialData()
        }
    }

    private suspend fun _getInitialData () {
        try {
            // Ensure token is fresh before making API calls
            tokenRefreshHelper.refreshTokenIfNeeded()

            val belnovelUserJob = GlobalScope.async {
                cylaRixNetwork3Service.getBelnovelUser()
            }
            belnovelUser = belnovelUserJob.await()

            // Requires a non-empty id. These flags are only ever set to true here, so on a refresh
            // they keep any earlier true value.
            if (!belnovelUser?.data?.id.isNullOrEmpty() && belnovelUser?.data != null) {
                isBelnovelUser = true
                hasDevicesConnected = hasDevicesConnected()
            }

            hraAction = getHraAction2()

            // Reached only if the token, Belnovel user and device calls all succeed; otherwise
            // dataLoaded stays false.
            updateUIState(true)
        } catch (ex: Exception) {
            // Any failure leaves uiState as it was, so dataLoaded stays false.
            ViewModelErrorHelper.handleError(ex)
        }
    }

    private suspend fun hasDevicesConnected (): Boolean {
        // A linked "Apple Watch" is ignored but a linked "Fitbit" makes this true; the type match
        // ignores case.
        return cylaRixNetwork3Service.getBelnovelDevices().data.filter { !it.type.lowercase().contains("apple")}.filter{ it.isDeviceLinkedToUser }.isNotEmpty()
    }

    private suspend fun getHraAction2(): HraV3Helper2.BurgerButtonAction {
        var ret = HraV3Helper2.BurgerButtonAction.Hide
        // Assessment failures do not abort the load; the action falls back to Hide.
        try {
            val assessment = cylaRixNetwork3Service.getHealthAssessment()
            // Eligible and submitted gives ShowResults; eligible only gives ShowHRA.
            ret = if (assessment.data.isEligible && assessment.data.isSubmitted) {
                HraV3Helper2.BurgerButtonAction.ShowResults
            } else if (assessment.data.isEligible) {
                HraV3Helper2.BurgerButtonAction.ShowHRA
            } else {
                HraV3Helper2.BurgerButtonAction.Hide
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
        }
        return ret
    }

    fun clearUserCache() {
        // Delegates to the repository and changes no state held by this view model.
        userRepository.forceRefresh()
    }

}
