/*
 * Loads the data behind a rewards mall screen and reports progress through LiveData. On
 * construction it requests the reward system, the catalog, current spending, available points and,
 * when enabled, program completion levels, all at once, then builds a RewardsHelper2 from the
 * results. A refresh fetches only spending and points again and feeds them into that same helper,
 * so it depends on the initial load having finished. An achiever check asks the service about the
 * user, then either posts the chosen catalog entry or signals a warning. Every failure is passed
 * to ViewModelErrorHelper and logged with Timber.
 */
package com.cylarix.cylarix.view3.redeemRewards

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.network2.Points
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

class RewardsMallViewModel(
    application: Application,
    val authenticateV3Repository: AuthenticateV3Repository,
    internal val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val programsRepository: ProgramsRepository

) : BaseViewModel(application) {

    /**
     * Assigned only at the end of a successful getData; _refreshData calls update on it, so a
     * refresh relies on that first load having completed.
     */
    lateinit var rewardsHelper: RewardsHelper2
    var rewardSystem: RewardSystem2? = null
    var rewardCatalog: ArrayList<CatalogEntry>? = null
    var currentSpentDollars: Float? = null
    var availablePoints: Points? = null

    /**
     * Set only when program completion is enabled; stays false if there are no levels, no levels
     * with lockMallEnabled, or none of their requirements is incomplete.
     */
    var showMallWarning = false

    /**
     * The first load starts as soon as the view model is constructed, without any call from the
     * screen.
     */
    init {
        ioScope.launch {
            getData()
        }
    }

    internal val _dataFetched = MutableLiveData<Boolean>()
    suspend fun getData() {
        try {

            val authenticateResult = authenticateV3Repository.getAuthenticateResult()

            // A null authenticate result or a null entity throws here, so the catch block runs and
            // dataFetched is never signalled.
            val isProgramCompletionEnabled =
                authenticateResult!!.data.entity!!.isProgramCompletionEnabled

            // Program completion levels are only fetched when the entity has the feature enabled
            val planYearResponse = if (!isProgramCompletionEnabled) {
                null
            } else {
                val currentPlanYearKeyId = programsRepository.getStubPlanYear()!!.currentPlanYearKeyId
                // Started before the other requests so that all of them run concurrently; its
                // result is awaited only after the other four values have arrived.
                GlobalScope.async {
                    cylaRixServiceKotlin.getUserProgramCompletion(currentPlanYearKeyId)
                }

            }

            val getRewardsSystemCall = GlobalScope.async {
                cylaRixServiceKotlin.getRewardsSystem()
            }

            val getRewardsCatalogCall = GlobalScope.async {
                cylaRixServiceKotlin.getRewardsCatalog()
            }

            val getCurrentSpentCall = GlobalScope.async {
                cylaRixServiceKotlin.getCurrentSpentDollars()
            }

            val getAvailablePointsCall = GlobalScope.async {
                cylaRixServiceKotlin.getAvailablePoints()
            }

            // Results are awaited one after another. If one throws, the fields assigned before it
            // keep their new values, and rewardsHelper is left unassigned.
            rewardSystem = getRewardsSystemCall.await()
            rewardCatalog = getRewardsCatalogCall.await()
            currentSpentDollars = getCurrentSpentCall.await()
            availablePoints = getAvailablePointsCall.await()

            if (isProgramCompletionEnabled && planYearResponse != null) {
                // For example, one level with lockMallEnabled whose requirements are one completed
                // and one not completed gives true.
                showMallWarning = isAnyIncompleteProgramCompletionLevels(planYearResponse.await())
            }

            // toInt drops the fraction, so 12.75 spent dollars reaches the helper as 12.
            rewardsHelper = RewardsHelper2(
                rewardSystem!!,
                availablePoints!!.availablePoints,
                currentSpentDollars!!.toInt()
            )

            uiScope.launch {
                toggle(_dataFetched)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d(e.toString())
            Timber.d("Error getting data: ${e.localizedMessage}")
        }
    }

    fun refreshData() {
        ioScope.launch {
            _refreshData()
        }
    }

    /**
     * Returns true at the first requirement that is not completed within any level that has
     * lockMallEnabled. Levels without that flag are never inspected, and null or empty levels give
     * false.
     */
    fun isAnyIncompleteProgramCompletionLevels(response: UserProgramCompletionResponse): Boolean {
        val items = response.levels

        if(items != null)
            if (items.isNotEmpty())
                items.filter { level -> level.lockMallEnabled }
                    .forEach { lockedLevel ->
                        lockedLevel.requirements.forEach {
                            if(!(it.isCompleted))
                                return true
                        }
                    }
        return false
    }

    /**
     * The reward system and the catalog keep the values from getData; only spending and points are
     * fetched again and passed to the existing helper.
     */
    suspend fun _refreshData()
    {
        try {
            val getCurrentSpentCall = GlobalScope.async {
                cylaRixServiceKotlin.getCurrentSpentDollars()
            }

            val getAvailablePointsCall = GlobalScope.async {
                cylaRixServiceKotlin.getAvailablePoints()
            }

            currentSpentDollars = getCurrentSpentCall.await()
            availablePoints = getAvailablePointsCall.await()

            rewardsHelper.update(
                availablePoints!!.availablePoints,
                currentSpentDollars!!.toInt()
            )
            // Observers are signalled only after the helper holds the new points and spending.
            toggle(_dataRefreshedEvent)
        }
        catch( e: Exception )
        {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error Refreshing Data: ${e.localizedMessage}")
        }
    }

    val dataFetched:LiveData<Boolean>
        get() = _dataFetched

    private val _dataRefreshedEvent = MutableLiveData<Boolean>()
    val dataRefreshedEvent:LiveData<Boolean>
        get() = _dataRefreshedEvent

    fun checkAchievers( item: CatalogEntry )
    {
        ioScope.launch {
            _checkAchievers( item )
        }
    }

    /**
     * The entry is posted to showAchieversEvent only when response.userExists is true; otherwise
     * the warning event is toggled.
     */
    suspend fun _checkAchievers( item: CatalogEntry )
    {
        try {
            val response = cylaRixServiceKotlin.isAchiever()

            if (response.userExists)
                showAchievers(item)
            else
                toggle(_showAchieversWarningEvent)

        }
        catch( e: Exception )
        {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error checking achievers: ${e.localizedMessage}")
        }
    }

    private val _showAchieversWarningEvent = MutableLiveData<Boolean>()
    val showAchieversWarningEvent:LiveData<Boolean>
        get() = _showAchieversWarningEvent

    private fun showAchievers( item: CatalogEntry )
    {
        uiScope.launch {
            _showAchieversEvent.value = item
        }
    }

    private fun clearAchievers()
    {
        uiScope.launch {
            _showAchieversEvent.value = null
        }
    }

    /**
     * Holds the entry that the achievers view should show; clearAchievers resets it to null.
     */
    internal val _showAchieversEvent = MutableLiveData<CatalogEntry>()
    val showAchieversEvent:LiveData<CatalogEntry>
        get() = _showAchieversEvent
}
