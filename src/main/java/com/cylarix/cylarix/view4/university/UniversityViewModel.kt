/*
 * Loads the university courses response through the service and exposes it as Compose-observable
 * uiState. getUniversity fetches only once, guarded by uiState.initialized, while refreshData
 * fetches regardless. clearData resets both the cached response and uiState, so the next
 * getUniversity call loads again.
 */
package com.cylarix.cylarix.view4.university

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.UniversityV3Response
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class UniversityViewModel(
    application: Application,
    val cylaRixServiceKotlinImpl: CylaRixServiceKotlinImpl,
) : BaseViewModel(application) {

    var universityV3Response: UniversityV3Response? = null

    var uiState by mutableStateOf(
        UIState()
    )

    /**
     * Only the launch is synchronized. The state is replaced later inside uiScope and copies
     * whatever universityV3Response holds at that moment.
     */
    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            uiState = UIState(
                initialized = true,
                universityV3Response = universityV3Response
            )
        }
    }

    fun getUniversity() {
        if (uiState.initialized) return
        // Marks the state initialized before the fetch starts, so later calls return early even
        // while loading is still under way.
        updateUIState()
        ioScope.launch {
            _getUniversity()
        }
    }

    private suspend fun _getUniversity() {
        try {
            UniversityRefreshHelper.universityPageRefreshed()

            universityV3Response = cylaRixServiceKotlinImpl.getAllCoursesV3()
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }

    fun refreshData() {
        ioScope.launch {
            _getUniversity()
        }
    }

    fun clearData() {
        universityV3Response = null
        uiState = UIState(
            initialized = false,
            universityV3Response = null
        )
    }
}
