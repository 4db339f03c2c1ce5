/*
 * Loads the user's reward bank, reward-system settings and authentication result, and merges them
 * into one Compose-observable UIState for the rewards screen. getBank reloads only when
 * RewardsRefreshHelper asks for it, while refreshData always reloads. Both tell the helper the
 * page was refreshed and then run _getBank on ioScope. resendGiftCard asks the service to resend a
 * reward email for an order, and clearData resets the state by hand.
 */
package com.cylarix.cylarix.view4.rewards

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.RewardFulfillmentEnum
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.network2.ResendEmailBody
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class RewardsViewModel(
    application: Application,
    val authenticateV3Repository: AuthenticateV3Repository,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val rewardSystemRepository: RewardSystemRepository,
    private val programsRepository: ProgramsRepository
): BaseViewModel(application) {

    var uiState: UIState by mutableStateOf(UIState())

    fun getBank() {
        ioScope.launch {
            /** Only reload when RewardsRefreshHelper flags the rewards page as needing a refresh. */
            if (RewardsRefreshHelper.isRefreshNeeded()) {
                // Marks the state uninitialized but keeps transactions, levels and currency name
                // so they stay visible while reloading; every field not passed falls back to
                // UIState's defaults.
                uiState = UIState(
                    initialized = false,
                    transactions = uiState.transactions,
                    achievementLevels = uiState.achievementLevels,
                    currencyName = uiState.currencyName
                )
                // Runs before _getBank, so the helper is told of the refresh whether or not the
                // load succeeds.
                RewardsRefreshHelper.rewardsPageRefreshed()
                _getBank()
            }
        }
    }

    private suspend fun _getBank() {
        try {
            val bank = cylaRixServiceKotlin.getBank()
            val rewardSystem = rewardSystemRepository.getRewardSystem()
            val authenticate = authenticateV3Repository.getAuthenticateResult()

            val isProgramsCompletionEnabled = authenticate?.data?.entity?.isProgramCompletionEnabled ?: false

            // If either fetch returns null, uiState is left as it was, so initialized stays false
            // after a getBank reset.
            if (bank != null && rewardSystem != null) {
                val planYear = rewardSystem.planYear
                var earnedPoints = 0
                var currentPoints = 0
                // Points stay 0 when the bank has no totals for the plan year, e.g. a new plan
                // year with no entry shows 0 earned and 0 current.
                if (bank.pointTotals.containsKey(planYear)) {
                    val pointTotal = bank.pointTotals[planYear]
                    earnedPoints = pointTotal!!.earnedPoints
                    currentPoints = pointTotal.currentPoints
                }


                var rewardsStyle: RewardStyle = RewardStyle.None

                // RedeemButton takes precedence: with RedeemButton and showMall both set, the
                // style is CashOut, not Mall.
                if (rewardSystem.rewardFulfillmentEnum === RewardFulfillmentEnum.RedeemButton) {
                    rewardsStyle = RewardStyle.CashOut
                }

                else if (rewardSystem.showMall && authenticate?.data?.user?.userDetails?.isShowRedeemRewards == true) {
                    rewardsStyle = RewardStyle.Mall
                }

                // Levels are copied into a new list ordered by their order field; absent levels
                // stay null.
                val levels = if (rewardSystem.rewardLevels != null) ArrayList(rewardSystem.rewardLevels!!.sortedBy { it.order }) else null

                // The programs stub and completion are fetched only when authentication enables
                // program completion; otherwise programCompletionResponse is set to null.
                val programsStub = if (isProgramsCompletionEnabled) programsRepository.getStubPlanYear() else null

                val programCompletion = programsStub?.let {
                    cylaRixServiceKotlin.getUserProgramCompletion(it.currentPlanYearKeyId)
                }

                // transactions is null when the bank has no entry for the plan year.
                uiState = uiState.copy(
                    initialized = true,
                    transactions = bank.transactions[planYear],
                    currencyName = rewardSystem.currencyName,
                    achievementLevels = levels,
                    planYear = planYear,
                    pointsTotalEarned = earnedPoints,
                    pointsCurrentBalance = currentPoints,
                    rewardStyle = rewardsStyle,
                    hasRewards = rewardSystem.typeEnum !== RewardSystemType.None,
                    isProgramCompletionEnabled = isProgramsCompletionEnabled,
                    programCompletionResponse = programCompletion
                )
            }
        } catch (e: Exception) {
            // On any failure uiState is not updated; the error is passed to the shared handler and
            // logged.
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }

    fun resendGiftCard(orderId: String) {
        ioScope.launch {
            _resendGiftCard(orderId)
        }
    }

    private suspend fun _resendGiftCard(orderId: String) {
        try {
            cylaRixServiceKotlin.resendRewardEmail(
                ResendEmailBody(
                    orderId
                )
            )
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }

    fun refreshData() {
        // Unlike getBank, this skips the refresh check and always reloads.
        ioScope.launch {
            RewardsRefreshHelper.rewardsPageRefreshed()
            _getBank()
        }
    }

    fun clearData() {
        // Runs on the caller's thread, not ioScope, so the reset is applied before the call
        // returns.
        uiState = UIState(initialized = false, transactions = null, achievementLevels = null, currencyName = null, planYear = null, pointsTotalEarned = 0, pointsCurrentBalance = 0, rewardStyle = RewardStyle.None, hasRewards = false)
    }

}
