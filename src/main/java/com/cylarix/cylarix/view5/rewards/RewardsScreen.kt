package com.cylarix.cylarix.view5.rewards

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util.DateLocationInApp
import com.cylarix.cylarix.view4.SpinningProgressBar2
import java.util.ArrayList

@Composable
fun RewardsScreen2(viewModel: RewardsViewModel2, navController: NavController,
                   showSnackBar: (String, SnackbarDuration) -> Unit
) {
    // Hardware back presses are consumed without any action on this screen
    val onHardwareBackClick: () -> Unit = {}
    BackHandler { onHardwareBackClick() }

    // This runs during composition, so getBank is requested again on every recomposition until
    // uiState reports initialized.
    if (!viewModel.uiState.initialized) {
        viewModel.getBank()
    }

    // Initialized alone is not enough to render: if transactions is still null, the spinner below
    // stays up.
    if (viewModel.uiState.initialized && viewModel.uiState.transactions != null) {
            // Relies on currencyName and planYear being set whenever transactions is non-null; a
            // null here throws during composition.
            val currencyName = viewModel.uiState.currencyName!!
            val planYear = viewModel.uiState.planYear!!
            val timePeriod = DateFormatHelper2.format(DateLocationInApp.Bank_PlanYear, planYear)
            val transactions = viewModel.uiState.transactions!!
            val achievementLevels = viewModel.uiState.achievementLevels
            val pointsTotalEarned = viewModel.uiState.pointsTotalEarned
            val pointsCurrentBalance = viewModel.uiState.pointsCurrentBalance
            val rewardStyle = viewModel.uiState.rewardStyle
            val resendGiftCard: (String) -> Unit = {
                viewModel.resendGiftCard(it)
            }

            // The leading arguments are positional, so their order must match label, pointsTotal
            // and pointsAvailable as named in the preview call below.
            RewardsScreenComponent(timePeriod,
                currencyName,
                transactions,
                achievementLevels,
                pointsTotalEarned,
                pointsCurrentBalance,
                rewardStyle,
                resendGiftCard=resendGiftCard,
                hasRewards = viewModel.uiState.hasRewards,
                onRefresh = {
                    viewModel.refreshData()
                },
                isProgramCompletionEnabled = viewModel.uiState.isProgramCompletionEnabled,
                programCompletionResponse = viewModel.uiState.programCompletionResponse
            )
    }  else {
        // Covers both the first load and any state where transactions is null after
        // initialization.
        SpinningProgressBar2()
    }
}

@Preview(showBackground = true)
@Composable
fun RewardsScreenComponentPreview() {
    val resendGiftCard: (String) -> Unit = {}

    // Two identical sample entries are enough to preview list rendering.
    val sampleTransactions = ArrayList<Transaction>()
    sampleTransactions.add(getSampleTransaction())
    sampleTransactions.add(getSampleTransaction())

    val sampleRewardLevels = ArrayList<AcheivementLevel>()
    sampleRewardLevels.add(getSampleRewardLevel(100))
    sampleRewardLevels.add(getSampleRewardLevel(200))

    RewardsScreenComponent(
        timePeriod = "Jan 01, 2034 - Feb 20, 2040",
        label = "Points",
        transactions = sampleTransactions,
        achievementLevels = sampleRewardLevels,
        pointsTotal = 100,
        pointsAvailable = 200,
        rewardStyle = RewardStyle.Mall,
        resendGiftCard = resendGiftCard,
        hasRewards = false,
        onRefresh = {},
        isProgramCompletionEnabled = false,
        programCompletionResponse = null
    )
}

val rightColumnWidth = 100.dp
val rightSideLightGrey = Color(0xFFEAEAEA)
