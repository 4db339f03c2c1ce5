/*
 * Loads the StubPlanYear through ProgramsRepository on an IO coroutine and publishes it to
 * observers via LiveData on the main thread. Both scopes share viewModelJob, so cancelling that
 * job stops pending loads. Each getStubPlanYear call starts a new load and returns the same
 * LiveData instance.
 */
package com.cylarix.cylarix.repositories.programs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ProgramsPresenter(
    val programsRepository: ProgramsRepository
) {

    protected var viewModelJob: CompletableJob = Job()
    protected val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    protected val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    var stubPlanYearVar = MutableLiveData<StubPlanYear>()

    fun getPersonalSection(): StubSection? {
        return programsRepository.getPersonalSection()
    }

    fun getStubPlanYear(): LiveData<StubPlanYear> {
        // Returns at once; observers receive the plan year later, when the launched load finishes.
        ioScope.launch { _getStubPlanYearSuspend() }
        return stubPlanYearVar
    }

    private suspend fun _getStubPlanYearSuspend() {
        try {
            val stubPlanYear = programsRepository.getStubPlanYear()

            // The value is set from the main scope because LiveData.value must be assigned on the
            // main thread. A null result leaves the previous value in place.
            uiScope.launch {
                if (stubPlanYear != null) {
                    stubPlanYearVar.value = stubPlanYear
                }
            }

        } catch (e: java.lang.Exception) {
            // Failures are only logged, so observers get no update.
            Timber.d(message = "Error in getAuthenticateResultxx: ${e.message}")
        }
    }

}
