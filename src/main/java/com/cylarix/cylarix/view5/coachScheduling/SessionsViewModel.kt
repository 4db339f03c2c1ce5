/*
 * Keeps the coach sessions screen state in Compose state, in step with the service: init starts a
 * load, and a successful cancel starts another. Each outcome replaces the whole
 * SessionsViewModelData object rather than changing its fields. Any exception goes to
 * ViewModelErrorHelper and leaves the state holding the error and no sessions.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class SessionsViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
) : BaseViewModel(application) {

    /**
     * Starts with loading true, so the screen shows loading until the fetch started in init
     * finishes.
     */
    val data = mutableStateOf(
        SessionsViewModelData(
            loading = true
        )
    )

    init {
        getUpcomingSessions()

    }

    fun getUpcomingSessions() {
        viewModelScope.launch {
            _getUpcomingSessions()
        }
    }

    private suspend fun _getUpcomingSessions() {
        try {
            val s = cylaRixServiceKotlin.getUpcomingCoachingSessions()
            data.value = SessionsViewModelData(
                s,
                false,
                null
            )
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // A failed refresh also drops any sessions loaded earlier, because upcomingSessions is
            // null here.
            data.value = SessionsViewModelData(
                null,
                false,
                error = e
            )
        }
    }

    fun cancelSession(sessionId: String, setShowSnackBar: (Boolean) -> Unit) {
        viewModelScope.launch {
            _cancelSession(sessionId, setShowSnackBar)
        }
    }

    private suspend fun _cancelSession(sessionId: String, setShowSnackBar: (Boolean) -> Unit) {
        try {
            val s = cylaRixServiceKotlin.deleteCoachingSession(sessionId)
            // When data is false, the state stays as it was and no snackbar is shown.
            if(s.data){
                getUpcomingSessions()
                // Runs right after the reload is launched, not after it completes.
                setShowSnackBar(true)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            data.value = SessionsViewModelData(
                null,
                false,
                error = e
            )
        }
    }

}
