/*
 * Loads tracker stubs from the repository, by its default or its remote path, on the IO dispatcher
 * and posts the list to one shared LiveData on the main thread. Both public getters start a load
 * and return that same LiveData at once, so callers must observe it, and whichever load finishes
 * last sets the value. Both scopes hang off one shared Job.
 */
package com.cylarix.cylarix.repositories.trackerStubs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.network2.TrackerStub
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class TrackerStubPresenter(val trackerStubRepository: TrackerStubRepository ) {

    protected var viewModelJob: CompletableJob = Job()
    protected val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    protected val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    var trackerStubVar: MutableLiveData<List<TrackerStub>?> = MutableLiveData()

    fun getTrackerStubs(): LiveData<List<TrackerStub>?> {
        ioScope.launch {
            _getTrackerStubsSuspend()
        }

        return trackerStubVar
    }

    private suspend fun _getTrackerStubsSuspend() {
        try {
            val list = trackerStubRepository.getTrackerStubs()
            uiScope.launch {
                // This hops to uiScope because setting LiveData.value off the main thread throws.
                trackerStubVar.value = list
            }

        } catch (e: Exception) {
            // Failures are only logged, so observers keep the previous value.
            Timber.d("Error in _getTrackerStubsSuspend: ${e.message}")
        }
    }


    fun getTrackerStubsRemote(): LiveData<List<TrackerStub>?> {
        ioScope.launch {
            _getTrackerStubsRemoteSuspend()
        }

        return trackerStubVar
    }

    private suspend fun _getTrackerStubsRemoteSuspend() {
        try {
            val list = trackerStubRepository.getRemoteTrackerStubs()
            uiScope.launch {
                trackerStubVar.value = list
            }

        } catch (e: Exception) {
            Timber.d("Error in _getTrackerStubsSuspend: ${e.message}")
        }
    }
}
