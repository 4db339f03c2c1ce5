/*
 * Bundles every input ProgramCompletionScreen needs, so a lazy list item can render that screen by
 * invoking this object with its item scope.
 */
package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

import java.util.ArrayList

class RewardsComponentItemContent(
    private val planYear: String,
    private val rewardStyle: RewardStyle,
    private val balance: Int,
    private val totalEarned: Int,
    private val currencyName: String,
    private val hasRewards: Boolean,
    private val modifier: Modifier,
    private val programCompletionResponse: UserProgramCompletionResponse,
    private val transactions: ArrayList<Transaction>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Arguments are passed in the constructor's order. balance and totalEarned are both Int,
        // so swapping them would still compile but show the wrong figures.
        ProgramCompletionScreen(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, modifier, programCompletionResponse, transactions)
    }
}
