package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Rewards screen content: a lazy list when there are rewards, otherwise a scrolling column,
// with a pull-to-refresh indicator on top.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsScreenComponent(
    planYear: String,
    currencyName: String,
    transactions: ArrayList<Transaction>,
    rewardLevels: ArrayList<AcheivementLevel>?,
    totalEarned: Int,
    balance: Int,
    rewardStyle: RewardStyle,
    resendGiftCard: (String) -> Unit,
    hasRewards: Boolean,
    refreshData: () -> Unit,
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    val scope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }

    // Sets refreshing before launching so the indicator shows at once. refreshData is not a
    // suspend function, so refreshing turns false as soon as it returns, whether or not any work
    // it starts has finished.
    fun refresh(): Job {
        refreshing = true
        return scope.launch {
            refreshData()
            refreshing = false
        }
    }

    val pullRefreshState = rememberPullRefreshState(refreshing, ::refresh)

    val listState = rememberLazyListState()
    // Offset of the first visible list item, recomputed only when it changes
    val scrollOffset = remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // && binds tighter than ||, so the header shows whenever there are no rewards, and otherwise
    // only while scrolling up with the first item at offset 0.
    val topHeaderModifier =
        if (listState.isScrollingUp() && scrollOffset.value == 0 || !hasRewards) {
            Modifier.fillMaxWidth()
        } else {
            // Collapses the header to zero size rather than leaving it out, so it stays in the
            // composition.
            Modifier.size(0.dp)
        }
    val navRewardModifier = Modifier.pullRefresh(pullRefreshState)
    // pullRefresh wraps both branches so either layout can be pulled to refresh.
    Box(
        modifier = navRewardModifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (hasRewards) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                if (isProgramCompletionEnabled) {
                    // All program-completion content sits in one item, so scrollOffset measures
                    // scrolling inside that single item.
                    LazyColumn(state = listState,
                        modifier = Modifier.padding(0.dp, 20.dp))
                    {
                        item { ProgramCompletionScreen(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier, programCompletionResponse, transactions) }
                    }
                } else {
                    RewardsTop(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier)
                    LazyColumn(state = listState, modifier = Modifier.padding(0.dp, 20.dp))
                    {
                        // The levels item is skipped only for null. An empty list still gets an
                        // item.
                        if (rewardLevels != null) {
                            item { RewardLevels(currencyName, rewardLevels, totalEarned) }
                        }
                        item { BankEntries(transactions, resendGiftCard) }
                        item { RewardsBottom(balance) }
                    }
                }
            }
        } else {
            // Without rewards, listState is not attached to anything. The column scrolls by itself
            // so the pull gesture still reaches pullRefresh.
            Column(
                Modifier
                    .padding(0.dp, 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                if (isProgramCompletionEnabled) {
                    ProgramCompletionScreen(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier, programCompletionResponse, transactions)
                } else {
                    RewardsTop(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier)
                    if (rewardLevels != null) {
                        RewardLevels(currencyName, rewardLevels, totalEarned)
                    }
                    BankEntries(transactions, resendGiftCard)
                    RewardsBottom(balance)
                }
            }
        }
        // Comes after the content in the Box, so it draws on top of it.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
