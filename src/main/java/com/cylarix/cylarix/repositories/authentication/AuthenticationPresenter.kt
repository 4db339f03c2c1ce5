package com.cylarix.cylarix.repositories.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.network2.AuthenticateV3Result

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

/***
 * This is the presenter class for Authentication information
 * @property[authenticateV3Repository] reference to the AuthenticateV3Repository
 */
class AuthenticationPresenter(val authenticateV3Repository: AuthenticateV3Repository) {

    /**
     * Both scopes share this job, so cancelling it stops all work launched here.
     */
    protected var viewModelJob = SupervisorJob()
    private val errorHandler = CoroutineExceptionHandler { _, e -> Timber.d("Error in AuthenticationPresenter: ${e.message}") }
    protected val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob + errorHandler)
    protected val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob + errorHandler)

    // live mutable data for the authentication result
    var authenticateResultVar = MutableLiveData<AuthenticateV3Result>()
    val authenticateResult: LiveData<AuthenticateV3Result>
        get() {
            // Every read of this property starts a new background fetch and returns the same
            // LiveData at once; observers see the value only when the fetch finishes.
            ioScope.launch() {
                loadAuthenticateResult()
            }
            return authenticateResultVar
        }

    suspend fun loadAuthenticateResult() {
        try {
            val result = authenticateV3Repository.getAuthenticateResult()
            // LiveData.value may only be set on the main thread, so the result is handed to
            // uiScope. A null result leaves the previous value in place.
            uiScope.launch {
                if (result != null)
                    authenticateResultVar.value = result
            }
        } catch (e: Exception) {
            // Failures are only logged, so observers keep whatever value they had.
            Timber.d("Error in loadAuthenticateResult: ${e.message}")
        }
    }

    /***
     * updateTextingValues will update the Texting Values for the Patients
     * @param mobileNumber String
     * @param isTextEnabled Boolean
     */
    fun updateTextingValues(mobileNumber: String, isTextEnabled: Boolean) {
        // Callers get no result or error back from this update.
        ioScope.launch {
            authenticateV3Repository.updateTextingValues(mobileNumber, isTextEnabled)
        }
    }

    /***
     * updateUnitPreferences will update the unit preferences for the patient
     * @param weightUnits String
     * @param distanceUnits String
     * @param lengthUnits String
     * @param heightUnits String
     */
    fun updateUnitPreferences(weightUnits: String, distanceUnits: String, lengthUnits: String, heightUnits: String) {
        ioScope.launch {
            authenticateV3Repository.updateUnitPreferences(weightUnits, distanceUnits, lengthUnits, heightUnits)
        }
    }

    /**
     * updateAuthResult will update the stored auth result with the given one
     */
    fun updateAuthResult(newAuthResult: AuthenticateV3Result) {
        ioScope.launch {
            authenticateV3Repository.update(newAuthResult)
        }
    }

}
