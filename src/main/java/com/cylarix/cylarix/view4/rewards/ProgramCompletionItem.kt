/*
 * Captures every argument ProgramCompletionScreen needs when the item is built and passes them on
 * unchanged when the item is invoked inside a lazy list item scope.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

/**
 * Every parameter is a read-only reference, so each render uses the values given at construction.
 * Showing a new balance or style needs a new item, though the transactions list itself can still
 * be changed.
 */
internal class ProgramCompletionItem(private val planYear: String,
                              private val rewardStyle: RewardStyle,
                              private val balance: Int,
                              private val totalEarned: Int,
                              private val currencyName: String,
                              private val hasRewards: Boolean,
                              private val modifier: Modifier,
                              private val programCompletionResponse: UserProgramCompletionResponse,
                              private val transactions: ArrayList<Transaction>) {
    @Composable
    fun LazyItemScope.invoke() = ProgramCompletionScreen(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, modifier, programCompletionResponse, transactions)
}
