/*
 * Holds the rewards screen state for Compose and loads it from the bank, reward system,
 * authentication and programs sources on the IO scope. getBank reloads only when
 * RewardsRefreshHelper reports the page as stale, while refreshData always reloads. Both clear
 * that stale flag before calling _getBank, which builds one complete UIState and assigns it in a
 * single step. Failures are passed to ViewModelErrorHelper and leave the current state as it is.
 * resendGiftCard sends a resend request for one order and gives nothing back to the caller.
 */
package com.cylarix.cylarix.view5.rewards

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.ResendEmailBody
import com.cylarix.cylarix.network2.RewardFulfillmentEnum
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardsViewModel2(
    application: Application,
    val authenticateV3Repository: AuthenticateV3Repository,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val rewardSystemRepository: RewardSystemRepository,
    private val programsRepository: ProgramsRepository,
    private val tokenRefreshHelper: TokenRefreshHelper,
) : BaseViewModel(application) {
    /**
     * Compose observes this; coroutines on ioScope replace the whole object rather than changing
     * its fields.
     */
    var uiState: UIState by mutableStateOf(UIState())
    fun getBank() {
        ioScope.launch {
            // Reload only when the rewards page has been flagged as stale
            if (RewardsRefreshHelper.isRefreshNeeded()) {
                // Keeps transactions, levels and currency name but passes false first; every other
                // field takes the UIState default until the load finishes.
                uiState = UIState(
                    false,
                    uiState.transactions,
                    uiState.achievementLevels,
                    uiState.currencyName
                )
                // The flag is cleared before the load starts, so a second getBank call does not
                // start another load, and the flag stays cleared if the load fails.
                RewardsRefreshHelper.rewardsPageRefreshed()
                _getBank()
            }
        }
    }

    fun refreshData() {
        ioScope.launch {
            RewardsRefreshHelper.rewardsPageRefreshed()
            _getBank()
        }
    }


    private suspend fun _getBank() {
        try {
            // The token is refreshed before any of the calls below that need it.
            tokenRefreshHelper.refreshTokenIfNeeded()
            val result = cylaRixServiceKotlin.getBank()
            val rewardSystem = rewardSystemRepository.getRewardSystem()
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            val entity = authenticateResult?.data?.entity
            val isProgramCompletionEnabled = entity?.isProgramCompletionEnabled
            // A missing entity or a null flag counts as false.
            val shouldShowProgramCompletion = isProgramCompletionEnabled != null && isProgramCompletionEnabled
            // The loop always breaks after one pass, so it works as an if: the state is set only
            // when both the bank and the reward system are non-null, and otherwise it stays
            // unchanged.
            while (result != null && rewardSystem != null) {
                val planYearId = rewardSystem.planYear
                // If pointTotals has no entry for the current plan year, both earned and current
                // points become 0.
                val (pointsEarned, currentPoints) = if (result.pointTotals.containsKey(planYearId)) {
                    val earned = result.pointTotals[planYearId]!!.earnedPoints
                    val current = result.pointTotals[planYearId]!!.currentPoints
                    earned to current
                } else {
                    0 to 0
                }

                // The branches are checked in order, so RedeemButton gives CashOut even when the
                // mall would also apply. Mall needs showMall and a redeem flag that is exactly
                // true, so a null flag gives None.
                val rewardStyle = when {
                    rewardSystem.rewardFulfillmentEnum == RewardFulfillmentEnum.RedeemButton -> {
                        RewardStyle.CashOut
                    }
                    rewardSystem.showMall && authenticateResult?.data?.user?.userDetails?.isShowRedeemRewards == true -> {
                        RewardStyle.Mall
                    }
                    else -> {
                        RewardStyle.None
                    }
                }

                // Levels are sorted by ascending order; if the reward system has no levels, this
                // stays null.
                val rewardLevels =
                    rewardSystem.rewardLevels?.sortedBy {
                        it.order
                    }?.toTypedArray()?.toCollection(
                        ArrayList()
                    )
                // Program completion is fetched only when the flag is on and a stub plan year
                // exists; otherwise it is null.
                val programCompletion = if (shouldShowProgramCompletion) {
                    programsRepository.getStubPlanYear()?.let {
                        cylaRixServiceKotlin.getUserProgramCompletion(it.currentPlanYearKeyId)
                    }
                } else null
                uiState = UIState(
                    initialized = true,
                    transactions = result.transactions[planYearId],
                    achievementLevels = rewardLevels,
                    currencyName = rewardSystem.currencyName,
                    planYear = planYearId,
                    pointsTotalEarned = pointsEarned,
                    pointsCurrentBalance = currentPoints,
                    rewardStyle = rewardStyle,
                    hasRewards = rewardSystem.typeEnum != RewardSystemType.None,
                    isProgramCompletionEnabled = shouldShowProgramCompletion,
                    programCompletionResponse = programCompletion
                )
                break
            }
        } catch (e: Exception) {
            // An exception in any step stops the whole load, so no part of the new state is
            // applied.
            ViewModelErrorHelper.handleError(e)

            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }

    fun resendGiftCard(orderId : String) {
        // The request runs in the background; the caller gets no result or error back.
        ioScope.launch{
            _resendGiftCard(orderId)
        }

    }

    private suspend fun _resendGiftCard(orderId : String) {
        try {
            val body = ResendEmailBody(orderId = orderId)
            val result: String = cylaRixServiceKotlin.resendRewardEmail(
                body
            )
        } catch (e: Exception) {
            // Failures go through the same error helper as the bank load.
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }
}
