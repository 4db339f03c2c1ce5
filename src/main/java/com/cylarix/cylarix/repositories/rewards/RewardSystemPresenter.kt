/*
 * Loads the reward system from RewardSystemRepository on the IO dispatcher and publishes it on the
 * main thread through LiveData. Both scopes share viewModelJob, so cancelling that job stops any
 * pending load and delivery.
 */
package com.cylarix.cylarix.repositories.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.network2.RewardSystem2

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class RewardSystemPresenter (val rewardSystemRepository: RewardSystemRepository) {

    protected var viewModelJob: CompletableJob = Job()
    protected val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    protected val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * One instance is shared across calls, so observers get each newer load.
     */
    var rewardSystemVar: MutableLiveData<RewardSystem2>

    init {
        rewardSystemVar = MutableLiveData<RewardSystem2>()
    }

     /**
      * Returns the same LiveData at once and the value arrives later; a null result leaves the
      * earlier value in place.
      */
     fun getRewardSystem2(): LiveData<RewardSystem2> {
        ioScope.launch{
            _getRewardSystem2Suspend()
        }
        return rewardSystemVar
    }

    private suspend fun _getRewardSystem2Suspend() {
        try {
            val result = rewardSystemRepository.getRewardSystem()
            try {
                // setValue must run on the main thread, which is why the result moves to uiScope.
                uiScope.launch{
                    result?.let {
                        rewardSystemVar.setValue(result!!)
                    }
                }
            } catch (refreshError: Exception){
                Timber.d("Error in getAuthenticateResultxx: ${refreshError.message}")
            }
        } catch (error: Exception) {
            Timber.d("Error in getAuthenticateResultxx: ${error.message}")
        }
    }
}
