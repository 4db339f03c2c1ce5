/*
 * Backs a challenge screen by loading challenge tags, the reward system and one program section,
 * and by passing join-challenge events to the programs repository. Each public entry point
 * launches its suspend counterpart on ioScope, which makes the network and repository calls and
 * then posts results to LiveData inside uiScope.launch. The screen should set sectionId, and
 * selectedPlanYear if needed, before calling refreshData, because the section lookup filters on
 * both. Failures go to ViewModelErrorHelper, are logged, and most also put a fixed text into
 * errorMessage.
 */
package com.cylarix.cylarix.view3.home.available

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.GetTagsResponse
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import kotlinx.coroutines.launch

import timber.log.Timber

class AvailableChallengeViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    internal val rewardSystemRepository: RewardSystemRepository,
    private val programsRepository: ProgramsRepository

) : BaseViewModel(application) {
    // public variables for passing data from activity
    var sectionId: String? = null


    /**
     * Both _getTagsData and _getRewardsData write this, so observers may get it twice.
     */
    var rewardSystemResult: MutableLiveData<RewardSystem2> = MutableLiveData()
    /**
     * Decides which list getSection searches: Present means the current plan year, and any other
     * value means the next one.
     */
    var selectedPlanYear: SelectedPlanYear = SelectedPlanYear.Present
    var homeData: MutableLiveData<StubSection> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var getTagsResponse: MutableLiveData<GetTagsResponse> = MutableLiveData()
    var joinChallengeStubSection: MutableLiveData<StubSection> = MutableLiveData()




    // the private variables in the ViewModel
    private val _handleInvalidEntity = MutableLiveData<Boolean>()
    /**
     * This and the next flag are toggled together at the end of a refresh that found a plan year,
     * even when no section matched.
     */
    private val _handleHideRefreshSpinner = MutableLiveData<Boolean>()
    private val _handleHideLoadingIndicator = MutableLiveData<Boolean>()

    fun getTagsData() {
        ioScope.launch {
            _getTagsData()
        }
    }

    fun refreshData() {
        ioScope.launch {
            _refreshData()
        }
    }



    fun getRewardsData() {
        ioScope.launch {
            _getRewardsData()
        }

    }


    fun handleJoinChallenge(joinChallengeEvent: BottomNavActivity.JoinChallengeEvent) {
        ioScope.launch {
            _handleJoinChallenge(joinChallengeEvent)
        }
    }





    suspend fun _getTagsData() {
        try {
            // The two fetches run one after the other, and results are posted only after both
            // succeed, so one failure leaves both LiveData values unchanged.
            val getTagsResponseFromApi = cylaRixServiceKotlin.getChallengeTags()
            val rewardSystemFromApi = rewardSystemRepository.getRewardSystem()
            uiScope.launch {
                getTagsResponse.value = getTagsResponseFromApi
                rewardSystemResult.value = rewardSystemFromApi
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
            uiScope.launch {
                errorMessage.value = "API Error: Getting tags"
            }
        }
    }

    suspend fun _refreshData() {
        // With no sectionId no section could match, so the refresh does nothing and the spinner
        // flags are not toggled.
        if (sectionId == null) {
            return
        }
        try {
            val stubPlanYear = programsRepository.getStubPlanYearFromApi()
            // A missing plan year raises the invalid-entity event and returns early, so the
            // spinner flags stay as they were.
            if (stubPlanYear == null){
                uiScope.launch {
                    toggle(_handleInvalidEntity)
                }
                return
            }
            val section = getSection(stubPlanYear)
            // When nothing matches, homeData keeps its previous value.
            if (section != null) {
                uiScope.launch {
                    homeData.value = section
                }
            }
            uiScope.launch {
                toggle(_handleHideRefreshSpinner)
                toggle(_handleHideLoadingIndicator)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
            uiScope.launch {
                errorMessage.value = "API Error 4: Refreshing Data"
            }
        }
    }

    suspend fun _getRewardsData()
    {
        try {
            val rewardSystem = rewardSystemRepository.getRewardSystem()
            uiScope.launch {
                rewardSystemResult.value = rewardSystem!!
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
            uiScope.launch {
                errorMessage.value = "API Error: Getting tags"
            }
        }
    }

    suspend fun _handleJoinChallenge(joinChallengeEvent: BottomNavActivity.JoinChallengeEvent)
    {
        try {
            // Failures here are only reported and logged, with no errorMessage and no LiveData
            // update.
            programsRepository.updateStubPlanYearOnJoinChallenge(joinChallengeEvent)
        }
        catch (e: Exception){
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }




    // helpers

    fun getSection(stubPlanYear: StubPlanYear): StubSection? {
        // For example, with sectionId "a" and Present, this returns the first current-year section
        // whose id is "a", or null if none matches or the list is null.
        return if (selectedPlanYear == SelectedPlanYear.Present)
            stubPlanYear.currentPlanYearSections?.firstOrNull { it.id == sectionId }
        else
            stubPlanYear.nextPlanYearSections?.firstOrNull { it.id == sectionId }
    }





    // The public getter methods for allowing activity to observe Events
    fun getHandleInvalidEntity(): LiveData<Boolean> {
        // Exposes the private flag as read-only LiveData, so only this class can toggle it.
        return _handleInvalidEntity
    }

    val handleHideRefreshSpinner: LiveData<Boolean>
        get() = _handleHideRefreshSpinner

    val handleHideLoadingIndicator: LiveData<Boolean>
        get() = _handleHideLoadingIndicator


}
