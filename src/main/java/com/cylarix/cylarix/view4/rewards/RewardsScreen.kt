package com.cylarix.cylarix.view4.rewards

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util.DateLocationInApp
import com.cylarix.cylarix.view4.SpinningProgressBar2
import java.util.ArrayList

// Rewards page layout
val rightColumnWidth = 100.dp

// Colors
val rightSideLightGrey = Color(0xFFEAEAEA)

@Composable
fun RewardsScreen(
    viewModel: RewardsViewModel,
    onHardwareBackClick: () -> Unit
) {
    // While this screen is composed, the system back press goes only to onHardwareBackClick
    // instead of the default back handling.
    BackHandler(onBack = { onHardwareBackClick() })

    // getbank when view is opened
    if (!viewModel.uiState.initialized) {
        // This runs during composition, so every recomposition before initialized turns true calls
        // getBank again.
        viewModel.getBank()
    }

    // spinner is visible till the data is accessed
    if (!viewModel.uiState.initialized || viewModel.uiState.transactions == null) {
        SpinningProgressBar2()
        // Returning here keeps the transactions!! below from throwing, since this branch covers a
        // null list.
        return
    }

    // Only initialized and transactions are checked above, so this throws if currencyName is still
    // null at that point. The same holds for planYear on the next line.
    val currencyName = viewModel.uiState.currencyName!!

    // Format planYear date range
    val dateRange = DateFormatHelper2.format(DateLocationInApp.Bank_PlanYear, viewModel.uiState.planYear!!)

    RewardsScreenComponent(
        dateRange = dateRange,
        currencyName = currencyName,
        transactions = viewModel.uiState.transactions!!,
        rewardLevels = viewModel.uiState.achievementLevels,
        pointsTotalEarned = viewModel.uiState.pointsTotalEarned,
        pointsCurrentBalance = viewModel.uiState.pointsCurrentBalance,
        onResendGiftCard = {orderId -> viewModel.resendGiftCard(orderId)},
        hasRewardsFlag = viewModel.uiState.hasRewards,
        rewardStyle = viewModel.uiState.rewardStyle,
        onRefresh = { viewModel.refreshData() },
        showProgramComp = viewModel.uiState.isProgramCompletionEnabled,
        programCompletionResponse = viewModel.uiState.programCompletionResponse
    )

}

/**
 * The preview never touches RewardsViewModel; it builds its own lists, with reward levels at 100
 * and 200.
 */
@Preview
@Composable
fun RewardsScreenComponentPreview() {
    val resendGiftCard: (String) -> Unit = {}
    val sampleTransactions = ArrayList<Transaction>()
    sampleTransactions.add(getSampleTransaction())
    sampleTransactions.add(getSampleTransaction())
    val sampleRewardLevels = ArrayList<AcheivementLevel>()
    sampleRewardLevels.add(getSampleRewardLevel(100))
    sampleRewardLevels.add(getSampleRewardLevel(200))

    RewardsScreenComponent(
        dateRange = "Jan 01, 2034 - Feb 20, 2040",
        currencyName = "Points",
        transactions = sampleTransactions,
        rewardLevels = sampleRewardLevels,
        pointsTotalEarned = 100,
        pointsCurrentBalance = 200,
        showProgramComp = false,
        rewardStyle = RewardStyle.Mall,
        onResendGiftCard = resendGiftCard,
        hasRewardsFlag = false,
        onRefresh = {},
        programCompletionResponse = null
    )
}
