/*
 * Fetches challenge detail for one program and owner plus the reward currency name, and exposes
 * the result as Compose state. Loading starts on construction in viewModelScope; the state begins
 * in loading mode and is replaced once, with either the data or the caught exception.
 */
package com.cylarix.cylarix.view4.challengeDescription

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class ChallengeDescriptionViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val rewardSystemRepository: RewardSystemRepository,
    val appDataRepository: AppDataRepository,
    val programId: String,
    val ownerId: String
): BaseViewModel(application) {

    val data: MutableState<ChallengeDescriptionViewModelData> =
        mutableStateOf(ChallengeDescriptionViewModelData(null, "", true, null))

    init { getInitialData() }

    fun getInitialData() {
        viewModelScope.launch { _getInitialData() }
    }

    suspend fun _getInitialData() {
        try {
            val rawData = cylaRixServiceKotlin.getChallengeDetail(programId, ownerId)
            // A missing reward system yields an empty currency name rather than failing the load.
            val currencyName = rewardSystemRepository.getRewardSystem()?.currencyName ?: ""
            data.value = ChallengeDescriptionViewModelData(rawData, currencyName, false, null)
        }
        catch(e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // On failure, loading is cleared and the exception is kept, with no detail and an
            // empty currency name.
            data.value = ChallengeDescriptionViewModelData(null, "", false, e)
        }
    }
}
