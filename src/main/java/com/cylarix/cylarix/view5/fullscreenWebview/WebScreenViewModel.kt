/*
 * Loads the signed-in user's name and accepts a program notification for the web screen,
 * publishing results as a Compose state snapshot. Work runs on ioScope after a token refresh
 * check, and each outcome calls updateUIState, which builds a new AccountActivityUIState on
 * uiScope from the userName and finishActivity fields. The screen calls getInitialData first, and
 * initialized stays false until the user fetch completes.
 */
package com.cylarix.cylarix.view5.fullscreenWebview

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class WebScreenViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    private var userName: String = ""
    private var finishActivity: Boolean = false

    /**
     * The lock covers only the launch; the snapshot reads userName and finishActivity when the
     * coroutine runs on uiScope.
     */
    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = AccountActivityUIState(
                initialized = dataLoaded,
                userName = userName,
                finishActivity = finishActivity
            )
        }
    }

    private val uiStateHolder = mutableStateOf(AccountActivityUIState())
    var uiState: AccountActivityUIState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    fun getInitialData() {
        updateUIState(dataLoaded = false)
        ioScope.launch {
            _getInitialData(true)
        }
    }

    private suspend fun _getInitialData(callArchive: Boolean) {
        tokenRefreshHelper.refreshTokenIfNeeded()
        val info = userRepository.getUser(false)
        // For first name "Jo" and last name "Ng" this stores "Jo Ng".
        userName = info.data.firstName + " " + info.data.lastName
        updateUIState(dataLoaded = true)
    }

    fun acceptProgramNotification(programNotificationId: String) {
        ioScope.launch {
            _acceptProgramNotification(programNotificationId)
        }
    }

    private suspend fun _acceptProgramNotification(programNotificationId: String) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.acceptProgramNotification(programNotificationId)
            // Set before updating so the published snapshot asks the screen to finish; on failure
            // it stays false.
            finishActivity = true
            updateUIState(dataLoaded = true)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
