/*
 * Fetches the course list and publishes it to Compose through uiState. Both getUniversity and
 * refreshData run the fetch on ioScope: refresh the token, record the refresh time, fetch, then
 * post a new state on uiScope. clearData resets both the response and the state.
 */
package com.cylarix.cylarix.view5.courses.old.list

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.UniversityV3Response
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class CoursesViewModel(
    androidApplication: Application,
    val cylaRixServiceKotlinImpl: CylaRixServiceKotlinImpl,
    private val tokenRefreshHelper: TokenRefreshHelper,
) : BaseViewModel(androidApplication) {

    var universityV3Response: UniversityV3Response? = null

    var uiState by mutableStateOf(UIState())

    /**
     * Reads universityV3Response when the launched block runs, not at call time, and always sets
     * initialized.
     */
    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            uiState = uiState.copy(
                initialized = true,
                universityV3Response = universityV3Response
            )
        }
    }

    fun getUniversity() {
        // Guards against repeat loads; marking initialized right away blocks a second call before
        // the fetch finishes.
        if (uiState.initialized) return
        updateUIState()
        ioScope.launch {
            _getUniversity()
        }
    }

    private suspend fun _getUniversity() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            // Recorded before the fetch, so a failed fetch still counts as refreshed.
            CoursesRefreshHelper.universityPageRefreshed()
            universityV3Response = cylaRixServiceKotlinImpl.getAllCoursesV3()

            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: " + e.localizedMessage)
        }
    }

    fun refreshData() {
        ioScope.launch {
            _getUniversity()
        }
    }

    fun clearData() {
        universityV3Response = null
        uiState = UIState()
    }
}
