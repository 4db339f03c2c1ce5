package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.isScrollingUp
import kotlinx.coroutines.launch

// Main rewards screen: top section, reward levels, bank entries and a pull-to-refresh indicator.
@Composable
fun RewardsScreenComponent(
    planYear: String,
    currencyName: String,
    transactions: ArrayList<Transaction>,
    rewardLevels: ArrayList<AcheivementLevel>?,
    totalEarned: Int,
    balance: Int,
    rewardStyle: RewardStyle,
    resendGiftCard: (orderId: String) -> Unit,
    hasRewards: Boolean,
    refreshData: () -> Unit,
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    val coroutineScope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }

    // The refreshing flag drives both the pull-refresh state and the indicator. It is set before
    // refreshData and cleared after it, inside the same coroutine.
    fun refresh() = coroutineScope.launch {
        refreshing = true
        refreshData()
        refreshing = false
    }

    val pullRefreshState = rememberPullRefreshState(
        refreshing,
        onRefresh = ::refresh)
    val listState = rememberLazyListState()
    // The header is full width when the list is scrolling up with its first item at offset 0, or
    // whenever there are no rewards. Since && binds tighter than ||, hasRewards == false overrides
    // the scroll checks.
    val scrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // The header collapses while scrolling down through the rewards list.
    val constraintsModifier: Modifier = if (isScrollingUp(listState) && scrollOffset == 0 || !hasRewards
    ) Modifier.fillMaxWidth() else Modifier.size(0.dp)

    Box(
        Modifier.pullRefresh(pullRefreshState),
    ) {
        // With rewards, content goes in a LazyColumn tied to listState so the header can collapse
        // on scroll. Without them, a plain column is used and the header stays full width.
        if (hasRewards) {
            Column(
                Modifier
            ) {
                if (isProgramCompletionEnabled) {
                    LazyColumn(
                        Modifier.padding(vertical = 20.dp),
                        state = listState
                    ) {
                        item {
                            // The whole completion view is a single lazy item, so listState
                            // scrolls it as one block.
                            ProgramCompletionScreen(
                                planYear,
                                rewardStyle,
                                balance,
                                totalEarned,
                                currencyName,
                                hasRewards,
                                constraintsModifier,
                                programCompletionResponse,
                                transactions
                            )
                        }
                    }
                } else {
                    // RewardsTop sits above the LazyColumn rather than inside it, so it shrinks to
                    // 0.dp through constraintsModifier instead of scrolling away.
                    RewardsTop(
                        planYear,
                        rewardStyle,
                        balance,
                        totalEarned,
                        currencyName,
                        hasRewards,
                        constraintsModifier,
                    )
                    LazyColumn(
                        Modifier.padding(vertical = 20.dp),
                        state = listState
                    ) {
                        // Reward levels are skipped only when null; an empty list is still passed
                        // on.
                        if (rewardLevels != null) {
                            item {
                                RewardLevels(
                                    currencyName,
                                    rewardLevels,
                                    totalEarned,
                                )
                            }
                        }
                        item {
                            BankEntries(transactions, resendGiftCard)
                        }
                        item {
                            RewardsBottom(
                                balance,
                            )
                        }
                    }
                }
            }
        } else {
            // pullRefresh reacts to nested scroll, so this non-lazy column needs verticalScroll
            // for a pull gesture to reach the Box.
            Column(
                Modifier
                    .padding(vertical = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                if (isProgramCompletionEnabled) {
                    ProgramCompletionScreen(
                        planYear,
                        rewardStyle,
                        balance,
                        totalEarned,
                        currencyName,
                        hasRewards,
                        constraintsModifier,
                        programCompletionResponse,
                        transactions
                    )
                } else {
                    RewardsTop(
                        planYear,
                        rewardStyle,
                        balance,
                        totalEarned,
                        currencyName,
                        hasRewards,
                        constraintsModifier,
                    )
                    if (rewardLevels != null) {
                        RewardLevels(
                            currencyName,
                            rewardLevels,
                            totalEarned,
                        )
                    }
                    BankEntries(transactions, resendGiftCard)
                    RewardsBottom(
                        balance,
                    )
                }
            }

        }

        // Declared last so it draws over the content, centred at the top.
        PullRefreshIndicator(
            refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter)
        )
    }
}
