/*
 * Fetches the current plan year and the reward system for the past-programs screen and exposes the
 * outcome as LiveData. refreshData launches _refreshData in ioScope, which calls the two
 * repositories one after the other. It then posts results through uiScope launches: a
 * HomeChallengeData on success, or signal toggles when a result is null or an exception is thrown.
 * The screen observes homeData, errorMessage and the three handle streams.
 */
package com.cylarix.cylarix.view3.home.past

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import kotlinx.coroutines.launch
import timber.log.Timber

class PastProgramsViewModel(application: Application,
                            private val  cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
                            private val rewardSystemRepository: RewardSystemRepository,
                            private val programsRepository: ProgramsRepository
): BaseViewModel(application) {

    var selectedPlanYear: SelectedPlanYear = SelectedPlanYear.Present

    var homeData: MutableLiveData<HomeChallengeData> = MutableLiveData()
    var errorMessage: MutableLiveData<String?> = MutableLiveData()

    /**
     * Kotlin live data
     */
    private val _handleInvalidEntity = MutableLiveData<Boolean>()
    private val _handleHideRefreshSpinner = MutableLiveData<Boolean>()
    private val _handleHideLoadingIndicator = MutableLiveData<Boolean>()

    /**
     * Read-only views of the private backing fields, so only this class can toggle them.
     */
    val handleInvalidEntity: LiveData<Boolean>
        get() = _handleInvalidEntity

    val handleHideRefreshSpinner: LiveData<Boolean>
        get() = _handleHideRefreshSpinner

    val handleHideLoadingIndicator: LiveData<Boolean>
        get() = _handleHideLoadingIndicator

    fun refreshData() {
        ioScope.launch {
            _refreshData()
        }
    }

    /**
     * Suspends through both API calls in order; the reward system call still runs when the plan
     * year call returned null, and an exception from either ends in the catch block.
     */
    suspend fun _refreshData() {
        try {
            var currentProgramYear: StubPlanYear? = null
            var currencyName: RewardSystem2? = null

            val year = programsRepository.getStubPlanYearFromApi()
            year?.let { currentProgramYear = it }

            val name = rewardSystemRepository.getRewardSystemFromApi()
            name?.let { currencyName = it }

            // The home data is sent only when both fetches return non-null.
            // If either is null, the invalid-entity event and the hide events fire.
            if (currentProgramYear != null && currencyName != null) {
                uiScope.launch{
                    // The plan year is fixed to Present here, and a null currency name becomes an
                    // empty string, so a result with no currency name still counts as success.
                    homeData.value =
                        HomeChallengeData(
                            SelectedPlanYear.Present,
                            currentProgramYear!!,
                            currencyName!!.currencyName ?: ""
                        )
                }
                uiScope.launch{
                    toggle(_handleHideRefreshSpinner)
                    toggle(_handleHideLoadingIndicator)
                }
            }  else {
                uiScope.launch{
                    toggle(_handleInvalidEntity)
                    toggle(_handleHideRefreshSpinner)
                    toggle(_handleHideLoadingIndicator)
                }
            }
        } catch (exception: Exception) {
            // The exception path sets errorMessage but does not toggle the invalid-entity stream,
            // so observers can tell a failed call from a null result. Both hide streams are still
            // toggled so the spinners stop.
            ViewModelErrorHelper.handleError(exception)
            Timber.d("Error: ${exception.localizedMessage}")
            uiScope.launch{
                errorMessage.value = "API Error 4: Refreshing Data"
                toggle(_handleHideRefreshSpinner)
                toggle(_handleHideLoadingIndicator)
            }
        }
    }
}
