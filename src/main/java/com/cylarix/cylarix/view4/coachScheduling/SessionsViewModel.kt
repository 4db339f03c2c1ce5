/*
 * Loads upcoming coaching sessions into observable state and cancels sessions by id. Each public
 * method launches a coroutine in viewModelScope that runs a private suspend helper. Both success
 * and failure replace data with a new SessionsViewModelData, so loading ends up false either way.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class SessionsViewModel(application: Application, val cylaRixServiceKotlin: CylaRixServiceKotlinImpl) :
    BaseViewModel(application) {
    /**
     * Starts with no sessions and loading true until the fetch launched from init completes.
     */
    val data: MutableState<SessionsViewModelData> = mutableStateOf(SessionsViewModelData(null, loading = true))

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
            val result = cylaRixServiceKotlin.getUpcomingCoachingSessions()
            data.value = SessionsViewModelData(result, false)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            data.value = SessionsViewModelData(null, false, e)
        }

    }

    fun cancelSession(sessionId:String,setShowSnackBar: (Boolean) -> Unit){
        viewModelScope.launch {
            _cancelSession(sessionId,setShowSnackBar)
        }
    }

    private suspend fun _cancelSession(sessionId: String,setShowSnackBar: (Boolean) -> Unit){
        try {
            val response = cylaRixServiceKotlin.deleteCoachingSession(sessionId)
            // Only a true response reloads the list and calls setShowSnackBar(true); a false
            // response changes nothing.
            if(response.data){
                getUpcomingSessions()
                setShowSnackBar(true)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // A failed cancel clears the shown sessions and records the exception.
            data.value = SessionsViewModelData(null, false, e)
        }
    }

}
