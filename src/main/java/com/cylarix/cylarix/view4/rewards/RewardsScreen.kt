/*
 * Builds the Compose rewards screen. RewardsScreen reads the view model's uiState, shows a spinner
 * until the bank data has arrived, then passes plain values and lambdas to RewardsScreenComponent.
 * That component picks a layout from hasRewards and isProgramCompletionEnabled: a header
 * (RewardsTop or ProgramCompletionScreen) and, outside program completion, the reward level card,
 * the transaction card and the balance row. With rewards the content sits in a LazyColumn whose
 * scroll state can shrink the header to zero size; without rewards it sits in a plain scrolling
 * column. Taps open other activities through Intents, carrying the balance, transactions or
 * program completion response as extras, or call the resendGiftCard and refreshData callbacks.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.border
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.text.HtmlCompat
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util.DateLocationInApp
import com.cylarix.cylarix.view1.rewards.CashoutActivity
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallActivity
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view4.GenericRowWithChevronNoImage
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.activities.ProgramCompletionActivity
import com.cylarix.cylarix.view4.activities.RewardLevel
import com.cylarix.cylarix.view4.activities.RewardLevelSource
import com.cylarix.cylarix.view4.isScrollingUp
import com.meritain.CylaRix.R
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Rewards page layout
val rightColumnWidth = 100.dp

// Colors
val rightSideLightGrey = Color(0xFFEAEAEA)

/**
 * Reads all its data from viewModel.uiState and routes the hardware back press to
 * onHardwareBackClick through BackHandler, replacing the default back behaviour while this screen
 * is composed.
 */
@Composable
fun RewardsScreen(
    viewModel: RewardsViewModel,
    onHardwareBackClick: () -> Unit
) {
    BackHandler(onBack = { onHardwareBackClick() })

    // getbank when view is opened
    if (!viewModel.uiState.initialized) {
        // This runs during composition, so getBank is called on each composition pass for as long
        // as initialized stays false.
        viewModel.getBank()
    }

    // spinner is visible till the data is accessed
    if (!viewModel.uiState.initialized || viewModel.uiState.transactions == null) {
        // Both conditions must clear before any content renders: an initialized state whose
        // transaction list is still null keeps the spinner, and the early return skips everything
        // below.
        SpinningProgressBar2()
        return
    }

    // Once transactions is non-null, currencyName and planYear are expected to be set as well; the
    // !! operators throw a NullPointerException if either is missing.
    val currencyName = viewModel.uiState.currencyName!!

    // Format planYear date range
    val dateRange = DateFormatHelper2.format(DateLocationInApp.Bank_PlanYear, viewModel.uiState.planYear!!)

    // Only values and lambdas cross into the component, never the view model, which is what lets
    // RewardsScreenComponentPreview drive it with sample lists. A null achievementLevels hides the
    // level card further down.
    RewardsScreenComponent(
        planYear = dateRange,
        currencyName = currencyName,
        transactions = viewModel.uiState.transactions!!,
        rewardLevels = viewModel.uiState.achievementLevels,
        totalEarned = viewModel.uiState.pointsTotalEarned,
        balance = viewModel.uiState.pointsCurrentBalance,
        resendGiftCard = {orderId -> viewModel.resendGiftCard(orderId)},
        hasRewards = viewModel.uiState.hasRewards,
        rewardStyle = viewModel.uiState.rewardStyle,
        refreshData = { viewModel.refreshData() },
        isProgramCompletionEnabled = viewModel.uiState.isProgramCompletionEnabled,
        programCompletionResponse = viewModel.uiState.programCompletionResponse
    )

}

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

    // With hasRewards false and isProgramCompletionEnabled false, the preview exercises the plain
    // scrolling column with RewardsTop, the level card, the transaction card and the balance row.
    RewardsScreenComponent(
        planYear = "Jan 01, 2034 - Feb 20, 2040",
        currencyName = "Points",
        transactions = sampleTransactions,
        rewardLevels = sampleRewardLevels,
        totalEarned = 100,
        balance = 200,
        isProgramCompletionEnabled = false,
        rewardStyle = RewardStyle.Mall,
        resendGiftCard = resendGiftCard,
        hasRewards = false,
        refreshData = {},
        programCompletionResponse = null
    )
}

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
    // The scope is tied to this composable, so a refresh coroutine still running when the screen
    // leaves composition is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }

    // Shows the indicator, waits a fixed 1500 ms, calls refreshData, then hides the indicator. The
    // indicator disappears as soon as refreshData returns, whatever that call starts in turn.
    fun refresh() = coroutineScope.launch {
        refreshing = true
        delay(1500)
        refreshData()
        refreshing = false
    }

    // The pull state is rebuilt from the current refreshing value on each composition, so the
    // indicator follows the flag set inside refresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing,
        onRefresh = ::refresh)
    // One list state serves whichever LazyColumn branch is composed, and its scroll position feeds
    // the header collapse below.
    val listState = rememberLazyListState()
    // Pixel offset of the first visible item; it is 0 only when that item's top edge is exactly at
    // the top of the list.
    val scrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // The header collapses while scrolling down through the rewards list.
    val constraintsModifier: Modifier = if (listState.isScrollingUp() && scrollOffset == 0 || !hasRewards
    ) Modifier.fillMaxWidth() else Modifier.size(0.dp)

    // The Box layers the pull indicator over whichever content branch is chosen, and pullRefresh
    // lets a downward drag anywhere in it start a refresh.
    Box(
        Modifier.pullRefresh(pullRefreshState),
    ) {
        // Only this branch uses LazyColumn with listState; the else branch scrolls a plain Column,
        // so its items are all composed at once.
        if (hasRewards) {
            Column(
                Modifier
            ) {
                if (isProgramCompletionEnabled) {
                    // With program completion the whole screen is one lazy item. The level card,
                    // transaction card and balance row are not shown in this branch; transactions
                    // reach the balance history screen through ProgramCompletionScreen instead.
                    LazyColumn(
                        Modifier.padding(vertical = 20.dp),
                        state = listState
                    ) {
                        item {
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
                    // RewardsTop sits above the LazyColumn, outside it, so when
                    // constraintsModifier shrinks the header to 0 dp the list gains that space on
                    // screen.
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
                        // The level card is present only when the view model supplied achievement
                        // levels; an empty but non-null list still shows the card header with no
                        // rows.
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
            // Without rewards the same sections are stacked in one vertically scrolling Column,
            // padded 20 dp top and bottom like the lazy variant.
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

        // Drawn last in the Box, so it renders above the content at the top centre while
        // refreshing is true.
        PullRefreshIndicator(
            refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter)
        )
    }
}

// Rewards screen helpers: reading and writing the refreshing flag, and starting
// the delayed refresh that runs the data reload.
private fun isRefreshing(refreshing: MutableState<Boolean>): Boolean = refreshing.value
private fun setRefreshing(refreshing: MutableState<Boolean>, value: Boolean) {
    refreshing.value = value
}
private fun refresh(
    scope: CoroutineScope,
    refreshData: () -> Unit,
    refreshing: MutableState<Boolean>
) = scope.launch {
    setRefreshing(refreshing, true)
    delay(1500)
    refreshData()
    setRefreshing(refreshing, false)
}

/**
 * Top section of the rewards screen: the title, the plan year with its info button,
 * the rewards action button and the total-earned row.
 */
@Composable
fun RewardsTop(
    planYear: String,
    rewardStyle: RewardStyle,
    balance: Int,
    totalEarned: Int,
    currencyName: String,
    hasRewards: Boolean,
    modifier: Modifier
) {
    // The title switches between the rewards and summary strings on hasRewards alone, independent
    // of rewardStyle.
    val title = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)
    var showCancelDialog by remember { mutableStateOf(false) }
    // Remembered once, so the same lambda instance reaches PlanYearDialog across recompositions;
    // it only clears the flag read just below.
    val dismissDialog: () -> Unit = remember { { showCancelDialog = false } }

    // The dialog is in composition only while the flag is true; dismissing it clears the flag,
    // which removes it on the next recomposition.
    if (showCancelDialog) {
        PlanYearDialog(dismissDialog)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 25.dp, end = 28.dp)
    ) {
        // The caller's modifier applies to the title and plan-year block and to the total-earned
        // row, but not to the action button, so the button stays visible when the header collapses
        // to 0 dp.
        Column(modifier = modifier) {
            Text(
                title,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    planYear,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )
                // Info button opens the plan-year dialog
                val onInfoClick: () -> Unit = remember {
                    {
                        PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                        showCancelDialog = true
                    }
                }
                Icon(
                    Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = onInfoClick),
                    tint = Color.DarkGray
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        // RewardStyle.None hides the button entirely. Mall selects the shopping label; every other
        // style selects the redeem label.
        if (rewardStyle != RewardStyle.None) {
            val brandColor = ComposeBrandHelper.composeBrandingColor
            val context = LocalContext.current
            val buttonText = stringResource(
                if (rewardStyle == RewardStyle.Mall) R.string.bank_screen_go_shopping
                else R.string.bank_screen_redeem_points
            )
            Surface(
                modifier = Modifier.height(42.dp),
                shape = RoundedCornerShape(5.dp),
                color = brandColor
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = RewardsTopClickAction(rewardStyle, context, balance)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Outlined.ShoppingCart,
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                    Text(
                        buttonText,
                        modifier = Modifier.padding(start = 10.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Shows totalEarned with the currency name lowercased, for example 250 and "Points" give
        // "250 points", in the brand colour.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.bank_screen_total_earned),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // Locale.ROOT makes the lowercasing independent of the device language, so a name such
            // as "POINTS" becomes "points" in every locale.
            Text(
                "$totalEarned ${currencyName.lowercase(Locale.ROOT)}",
                color = ComposeBrandHelper.composeBrandingColor,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

// Below: a plan-year dialog that closes on dismissal, and two launchers that open the rewards mall and the
// cash-out screen.

@Composable
fun PlanYearDialog(dismissDialog: () -> Unit) {
    // The brand colour is read once here and handed to the body, so the title and border use the
    // same colour.
    val compose_brandColor = ComposeBrandHelper.composeBrandingColor
    // The dismiss lambda is remembered per dismissDialog instance; tapping outside the dialog or
    // pressing back calls the same dismissDialog as the Okay button.
    Dialog(onDismissRequest = remember(dismissDialog) { { dismissDialog() } }) {
        // Fixed 240 dp width; IntrinsicSize.Max sizes the height to the content's largest
        // intrinsic height rather than filling the window.
        Surface(modifier = Modifier.width(240.dp).height(IntrinsicSize.Max), shape = RoundedCornerShape(10.dp)) {
            PlanYearDialogBody(dismissDialog, compose_brandColor)
        }
    }
}

/**
 * Body of the plan-year dialog: the title in the brand colour, the plan-year text and an "Okay"
 * button that dismisses it.
 */
@Composable
fun PlanYearDialogBody(dismissDialog: () -> Unit, brandColor: Color) {
    // The white fill and the 1.6 dp brand-coloured border use the same 10 dp corner radius as the
    // surrounding Surface, so the border traces its edge.
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(10.dp))
            .border(1.6.dp, brandColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.padding(44.dp, 24.dp, 44.dp, 24.dp)
        ) {
            Text(
                text = "Your Plan Year",
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif,
                color = brandColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The plan-year text is a fixed string here and does not use the formatted planYear
            // shown on the screen.
            Text(
                text = "Your plan year runs from\nJan 1st to Dec 31st.",
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The 75 by 36 dp grey box acts as the Okay button; tapping it calls dismissDialog,
            // which clears the caller's showCancelDialog flag.
            Box(
                Modifier
                    .background(Color(0xFFE8E8E8), RoundedCornerShape(6.dp))
                    .size(75.dp, 36.dp)
                    .clickable { dismissDialog() },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "Okay", fontSize = 16.sp, fontFamily = FontFamily.SansSerif, color = Color.Black)
            }
        }
    }
}

/**
 * Starts RewardsMallActivity from the given context with no extras.
 */
fun redeemRewards(context: Context) {
    context.startActivity(Intent(context, RewardsMallActivity::class.java))
}

/**
 * Passes the point total to CashoutActivity under the "EXTRA_POINTS" key as an Int extra.
 */
fun cashout(context: Context, pointTotal: Int) {
    val cashoutIntent = Intent(context, CashoutActivity::class.java)
    val extras = Bundle()
    extras.putInt("EXTRA_POINTS", pointTotal)
    cashoutIntent.putExtras(extras)
    context.startActivity(cashoutIntent)
}

/**
 * Program completion variant of the header. It shares the title, plan-year dialog and
 * action-button logic with RewardsTop, but shows the reward level and point rows before the button
 * and ends with navigation rows in place of inline cards.
 */
@Composable
fun ProgramCompletionScreen(
    planYear: String,
    rewardStyle: RewardStyle,
    balance: Int,
    totalEarned: Int,
    currencyName: String,
    hasRewards: Boolean,
    modifier: Modifier,
    programCompletionResponse: UserProgramCompletionResponse?,
    transactions: ArrayList<Transaction>
) {
    // As in RewardsTop, hasRewards alone chooses between the rewards and summary titles.
    val title = if (hasRewards)
        stringResource(com.meritain.CylaRix.R.string.my_rewards)
    else
        stringResource(com.meritain.CylaRix.R.string.my_summary)

    // This dialog flag belongs to this composable and is separate from the one in RewardsTop,
    // since only one of the two headers is composed at a time.
    var showCancelDialog by remember { mutableStateOf(false) }
    val dismissDialog = remember { { showCancelDialog = false } }

    if (showCancelDialog) {
        PlanYearDialog(dismissDialog)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp)
    ) {
        // The 25 and 28 dp side padding is chained after the caller's modifier, so the collapsing
        // size from RewardsScreenComponent applies first and the padding sits inside it.
        Column(modifier = modifier.padding(start = 25.dp, end = 28.dp)) {
            Text(
                text = title,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = planYear,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )

                // The click lambda is written inline, so it is recreated on each recomposition; it
                // tracks the same info event as RewardsTop and then opens the dialog.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                            showCancelDialog = true
                        },
                    tint = Color.DarkGray
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        // The same collapsing modifier is forwarded, so the total-earned and balance rows shrink
        // together with the title block.
        ProgramCompletionPointsRow(
            totalEarned,
            currencyName,
            modifier,
            balance,
            programCompletionResponse,
            rewardStyle
        )

        if (rewardStyle != RewardStyle.None) {
            val context = LocalContext.current
            val buttonText = if (rewardStyle == RewardStyle.Mall)
                stringResource(com.meritain.CylaRix.R.string.bank_screen_go_shopping)
            else
                stringResource(com.meritain.CylaRix.R.string.bank_screen_redeem_points)

            // The 25 dp horizontal padding is part of the Surface's modifier, so it insets the
            // branded button from the screen edges.
            Surface(
                modifier = Modifier
                    .height(42.dp)
                    .padding(horizontal = 25.dp),
                shape = RoundedCornerShape(5.dp),
                color = ComposeBrandHelper.composeBrandingColor
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = ProgramCompletionClickAction(rewardStyle, context, balance)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.ShoppingCart,
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )

                    Text(
                        text = buttonText,
                        modifier = Modifier.padding(start = 10.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }

            // 50 dp of space separates the button from the navigation rows; when rewardStyle is
            // None both the button and this spacer are left out.
            Spacer(modifier = Modifier.height(50.dp))
        }

        // The navigation rows come last and appear even when the rewards button is hidden.
        ProgramCompletionRewardsBottomRows(programCompletionResponse, transactions, balance)
    }
}

// Shows the reward level once the program completion is published and, unless rewards
// are hidden, the total earned and the balance in the given currency.
@Composable
fun ProgramCompletionPointsRow(
    totalEarned: Int,
    currencyName: String,
    modifier: Modifier,
    balance: Int,
    response: UserProgramCompletionResponse?,
    rewardStyle: RewardStyle
) {
    // The level display and the point rows are independent: a published completion with
    // RewardStyle.None shows only the RewardLevel composable, and a null response with a visible
    // style shows only the point rows.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The == true comparison treats a null response and a null flag the same as false.
        if (response?.isProgramCompletionPublished == true) {
            RewardLevel(response, RewardLevelSource.RewardLevelScreen)
        }
        if (rewardStyle != RewardStyle.None) {
            Row(
                modifier = modifier
                    .padding(
                        start = 25.dp,
                        end = 28.dp,
                        top = 30.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.bank_screen_total_earned),
                    color = CommonColors.textColor,
                    style = CommonTextStyles.large,
                    fontWeight = FontWeight.Medium
                )
                // The total and the balance are written as "number currency", for example 120 and
                // "Points" give "120 points".
                val cName = currencyName.lowercase()
                Text(
                    text = "$totalEarned $cName",
                    color = CommonColors.textColor,
                    style = CommonTextStyles.large,
                    fontWeight = FontWeight.Medium
                )
            }
            // A 1 dp divider between the two rows, padded 18 dp at the sides, slightly wider than
            // the rows' 25 and 28 dp insets.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 10.dp),
                color = Color.DarkGray,
                thickness = 1.dp
            )
            Row(
                modifier = modifier
                    .padding(
                        start = 25.dp,
                        end = 28.dp,
                        top = 0.dp,
                        bottom = 30.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.bank_screen_balance),
                    color = CommonColors.textColor,
                    style = CommonTextStyles.large,
                    fontWeight = FontWeight.Medium
                )
                val cName = currencyName.lowercase()
                Text(
                    text = "$balance $cName",
                    color = CommonColors.textColor,
                    style = CommonTextStyles.large,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
fun ProgramCompletionRewardsBottomRows(programCompletionResponse: UserProgramCompletionResponse?, transactions: ArrayList<Transaction>, balance: Int) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 30.dp, start = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // let runs only when both the response and its published flag are non-null, and the if
        // inside then requires the flag to be true.
        programCompletionResponse?.isProgramCompletionPublished?.let { isPublished ->
            if (isPublished)
                GenericRowWithChevronNoImage(stringResource(id = R.string.program_requirements)) {
                    PendoHelper.trackEvent(PendoEvent.ProgramRequirements_Row_Rewards)
                    val intent = Intent(context, ProgramCompletionActivity::class.java)
                    val bundle = Bundle()
                    // The whole response is passed as a Parcelable under
                    // "EXTRA_PROGRAM_COMPLETION" for ProgramCompletionActivity to read.
                    bundle.putParcelable("EXTRA_PROGRAM_COMPLETION", programCompletionResponse)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
        }
        GenericRowWithChevronNoImage(stringResource(id = R.string.bank_screen_balance_history)) {
            PendoHelper.trackEvent(PendoEvent.BalanceHistory_Row_Rewards)
            val intent = Intent(context, BalanceHistoryActivity::class.java)
            val bundle = Bundle()
            // The full transaction list and the current balance travel to BalanceHistoryActivity
            // under "EXTRA_BANK_TRANSACTIONS" and "EXTRA_BANK_BALANCE".
            bundle.putParcelableArrayList("EXTRA_BANK_TRANSACTIONS", transactions)
            bundle.putInt("EXTRA_BANK_BALANCE", balance)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

@Composable
fun RewardsBottom(balance: Int) {
    Column (
        modifier = Modifier
            .padding(top = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Box(
            Modifier
                .fillMaxWidth()
                .padding(4.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The label and the number share one Box, aligned to its start and end, each inset 30
            // dp from its edge.
            Text(
                stringResource(id = R.string.bank_screen_balance),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(30.dp, 0.dp, 0.dp, 0.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                ),
            )
            Text(
                "$balance",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, 30.dp, 0.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                )
            )
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 2.dp, color = Color.DarkGray, startIndent = 0.dp)
    }
}

// Card listing all reward levels; the level reached with totalEarned is highlighted.
@Composable
fun RewardLevels(currencyName: String, levels: ArrayList<AcheivementLevel>, totalEarned: Int) {
    val reward = findCurrentRewardLevel(levels, totalEarned)
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                , horizontalArrangement = Arrangement.Center
                , verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 15.dp, top = 6.dp, bottom = 6.dp)
                    , verticalArrangement = Arrangement.SpaceBetween
                    , horizontalAlignment = Alignment.Start
                ) {
                    Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.bank_screen_levels),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.SansSerif,
                            )
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .width(rightColumnWidth)
                        .background(rightSideLightGrey)
                        .padding(top = 6.dp, bottom = 6.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment =  Alignment.CenterHorizontally ){

                    // Heads the right-hand column with the currency name as given, not lowercased,
                    // above the amounts of each level.
                    Text(text = currencyName,
                        style = TextStyle(
                            color= Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }
            Divider(
                modifier = Modifier.height(1.dp),
                color = colorResource(id = R.color.darkGray)
            )
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){

                // Rows keep the list's order. A row is highlighted when its order equals that of
                // the found level, so when no level is reached (reward is null) no row is
                // highlighted, and levels that share an order are highlighted together.
                levels.forEach { next ->
                    RewardLevelRow(next,
                        reward?.order == next.order)
                }
            }
        }
    }
}

fun getSampleRewardLevel(points: Int): AcheivementLevel {
    // Builds a preview level with the given number in both the first and third constructor
    // positions, and fixed text elsewhere.
    return AcheivementLevel(points, "a reward", points, "a description")
}

@Preview
@Composable
fun RewardLevelRowPreview() {
    getSampleRewardLevel(100).let {
        RewardLevelRow(level = it, isSelected = true)
    }
}

// Returns the last level in the list whose amount has been reached.
fun findCurrentRewardLevel(levels: ArrayList<AcheivementLevel>, totalEarned: Int): AcheivementLevel? {
    // Keeps overwriting the match while walking the list, so the result is the last qualifying
    // level in list order, not the one with the largest amount. With amounts [100, 200]:
    // totalEarned 150 gives 100, 200 gives 200, and 50 gives null. With [200, 100] and totalEarned
    // 250 the result is the 100 level.
    var level: AcheivementLevel? = null
    for (rewardLevel in levels) {
        if (rewardLevel.amount <= totalEarned) {
            level = rewardLevel
        }
    }
    return level
}

fun getPaleBrandingColor(): Color {
    // The brand colour at 10% alpha, used as the highlight tint behind a selected level row.
    return ComposeBrandHelper.getComposeBrandingColor().copy(alpha = 0.1f)
}

@Composable
fun RewardLevelRow(level: AcheivementLevel, isSelected: Boolean) {
    // Selected rows get the pale brand tint, and their right column becomes Color(0), fully
    // transparent, so the tint shows through instead of the grey.
    val rowColor = if (isSelected) {
        getPaleBrandingColor()
    } else {
        Color.White
    }
    val rightColor = if (isSelected) Color(0) else rightSideLightGrey

    val rowWidth = rightColumnWidth
    // IntrinsicSize.Max makes the row as tall as its taller child, so the right column's
    // fillMaxHeight matches a description that wraps over several lines.
    Row(
        modifier = Modifier
            .background(color = rowColor)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = level.reward,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // Converts the level's HTML description to plain text; the trim removes the leading
            // and trailing whitespace and newlines that paragraph tags add in legacy mode.
            val description = HtmlCompat.fromHtml(level.description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString().trim()
            Text(
                text = description,
                modifier = Modifier.padding(top = 5.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Italic,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Column(
            modifier = Modifier
                .width(rowWidth)
                .background(color = rightColor)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            ) {
            Text(
                text = level.amount.toString(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

@Composable
fun BankEntries(transactions: ArrayList<Transaction>, resendGiftCard: (String) -> Unit) {
    // One card with a grey header and a BankEntryRow per transaction in list order; an empty list
    // leaves only the header.
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.darkGray))
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp)
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.bank_screen_balance_history), style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif))
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                for(transaction in transactions) {
                    BankEntryRow(transaction = transaction, resendGiftCard)
                }
            }
        }
    }

}

fun getSampleTransaction(): Transaction {
    // Fixed preview transaction; its field order follows the Transaction constructor.
    return Transaction("2022-10-21T13:30:00.686-05:00",null,null,"Description",90,20,"30%",false,"Pending","SomeChallengeId","Huhn")
}

@Preview
@Composable
fun BankEntryRowPreview() {
    val resendGiftCard: (String) -> Unit = {}
    BankEntryRow(getSampleTransaction(),resendGiftCard)
}

// Returns an empty string when the date can't be parsed
fun formatDateTime(dateString: String): String {
    // MMMM prints the full month name in the device's default locale.
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    // Any exception from parsing or formatting is caught, so a malformed or unexpected date string
    // shows as an empty date line rather than failing the row.
    return try {
        // The local date is formatted as is: 01:30 on October 22 prints "October 22, 2022".
        DateTimeUtil.serverDateToLocalDateTime(dateString).format(formatter)
    } catch (e: Exception) {
        ""
    }
}


@Composable
fun BankEntryRow(transaction: Transaction, resendGiftCard: (String) -> Unit ) {

    // Prefer the end date, then the completion date, then the transaction date
    val date = when {
       // isNullOrEmpty skips both null and "" values. The chain falls through to transactionDate,
       // which formatDateTime turns into "" if it cannot be parsed.
       !transaction.endDate.isNullOrEmpty() -> formatDateTime(transaction.endDate!!)
       !transaction.completionDate.isNullOrEmpty() -> formatDateTime(transaction.completionDate)
       else -> formatDateTime(transaction.transactionDate)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ){
        //LEFT COLUMN
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = date,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )

            // The description is stripped of HTML markup and surrounding whitespace before
            // display.
            Text(
                text = HtmlCompat.fromHtml(
                    transaction.description,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString().trim()
            )

            // A null or "None" status shows no status line. "Confirmed" uses the sent string, and
            // any other value, such as "Pending", is inserted into the rewards_status format
            // string.
            if (transaction.orderStatus != null && transaction.orderStatus != "None"){

                val statusText = if (transaction.orderStatus == "Confirmed"){
                    stringResource(id = R.string.rewards_status_sent)
                } else {
                    stringResource(id = R.string.rewards_status, transaction.orderStatus)
                }
                Text(
                    text = statusText,
                    style = TextStyle(
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }

            // Resend gift card order if it meets the criteria
            if (!transaction.fulfillmentOrder.isNullOrBlank() &&
                !transaction.description.lowercase().contains("achievers") &&
                transaction.orderStatus != "Pending" // this will allow for resend if orderStatus == null
            ){
                // All three conditions must hold: a non-blank fulfillment order, a description
                // that contains no "achievers" in any letter case, and a status other than
                // "Pending". For example, a "Confirmed" order "A1" shows both the sent line and
                // this link, and tapping it calls resendGiftCard("A1").
                Text(
                    text = stringResource(id = R.string.bank_row_resend),
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif
                    ),
                    modifier = Modifier
                        .clickable {
                            resendGiftCard(transaction.fulfillmentOrder)
                        }
                )
            }
        }

        //RIGHT COLUMN
            Column(
                modifier = Modifier
                    .width(rightColumnWidth)
                    .background(rightSideLightGrey)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The right column shows the transaction's earned value as a plain number, with no
                // currency name, centred in the grey column that fills the row's height.
                Text(
                    text = transaction.earned.toString(),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )
        }
    }
}
