/*
 * Draws the rewards tab in Jetpack Compose. RewardsScreen2 reads RewardsViewModel2's uiState and
 * asks it to load the bank until it is initialized. It then hands plain values and callbacks to
 * the stateless RewardsScreenComponent, and shows a spinner in the meantime.
 * RewardsScreenComponent picks either a classic layout (header, levels card, balance history card,
 * balance footer) or a program completion layout. It puts that layout in a lazy list when
 * hasRewards is true, or in one scrolling column when it is false, under pull-to-refresh. Taps
 * either leave through Intents that carry extras under string keys, or return to the view model
 * through the resendGiftCard and onRefresh lambdas.
 */
package com.cylarix.cylarix.view5.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bridges RewardsViewModel2 and the stateless RewardsScreenComponent. Every value shown is read
 * from viewModel.uiState here, and user actions travel back as lambdas that call the view model,
 * so the composables below never touch the view model directly.
 */
@Composable
fun RewardsScreen2(viewModel: RewardsViewModel2, navController: NavController,
                   showSnackBar: (String, SnackbarDuration) -> Unit
) {
    // Hardware back presses are consumed without any action on this screen
    val onHardwareBackClick: () -> Unit = {}
    BackHandler { onHardwareBackClick() }

    // getBank is requested from composition itself, so it is called again on every recomposition
    // that still sees initialized as false. The calls stop only once uiState reports initialized.
    if (!viewModel.uiState.initialized) {
        viewModel.getBank()
    }

    // Content appears only when the initialized flag and a transaction list are both present. In
    // that state currencyName and planYear have to be non-null, because the !! operators throw
    // NullPointerException otherwise. achievementLevels may stay null, which drops the levels card
    // further down.
    if (viewModel.uiState.initialized && viewModel.uiState.transactions != null) {
            val currencyName = viewModel.uiState.currencyName!!
            val planYear = viewModel.uiState.planYear!!
            // The raw plan year from uiState is formatted by DateFormatHelper2 for the bank plan
            // year location, and that string becomes the planYear text shown in the header.
            val timePeriod = DateFormatHelper2.format(DateLocationInApp.Bank_PlanYear, planYear)
            val transactions = viewModel.uiState.transactions!!
            val achievementLevels = viewModel.uiState.achievementLevels
            val pointsTotalEarned = viewModel.uiState.pointsTotalEarned
            val pointsCurrentBalance = viewModel.uiState.pointsCurrentBalance
            val rewardStyle = viewModel.uiState.rewardStyle
            // Wraps the view model call so that each row's resend link only needs a (String) ->
            // Unit. The argument is the transaction's fulfillmentOrder, passed on by BankEntryRow.
            val resendGiftCard: (String) -> Unit = {
                viewModel.resendGiftCard(it)
            }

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
        // Also reached when initialized is true but transactions is still null, so a load that
        // produces no transaction list keeps the spinner on screen.
        SpinningProgressBar2()
    }
}

/**
 * Uses hasRewards false and program completion off, so it renders the scrolling-column branch with
 * RewardsTop, a two-level card, two identical sample transactions and the balance footer. The Mall
 * style shows the go-shopping button.
 */
@Preview(showBackground = true)
@Composable
fun RewardsScreenComponentPreview() {
    // The preview has no view model, so the resend link is wired to a no-op.
    val resendGiftCard: (String) -> Unit = {}

    val sampleTransactions = ArrayList<Transaction>()
    sampleTransactions.add(getSampleTransaction())
    sampleTransactions.add(getSampleTransaction())

    val sampleRewardLevels = ArrayList<AcheivementLevel>()
    sampleRewardLevels.add(getSampleRewardLevel(100))
    sampleRewardLevels.add(getSampleRewardLevel(200))

    RewardsScreenComponent(
        planYear = "Jan 01, 2034 - Feb 20, 2040",
        currencyName = "Points",
        transactions = sampleTransactions,
        rewardLevels = sampleRewardLevels,
        totalEarned = 100,
        balance = 200,
        rewardStyle = RewardStyle.Mall,
        resendGiftCard = resendGiftCard,
        hasRewards = false,
        onRefresh = {},
        isProgramCompletionEnabled = false,
        programCompletionResponse = null
    )
}

/**
 * Shared by the levels header, each level row and each balance history row, so their grey
 * right-hand columns line up at the same 100 dp width.
 */
val rightColumnWidth = 100.dp
val rightSideLightGrey = Color(0xFFEAEAEA)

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
    onRefresh: () -> Unit,
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    // The scope is tied to this composable's lifetime. If the screen leaves composition during the
    // delay, the launched refresh is cancelled, and onRefresh does not run.
    val scope = rememberCoroutineScope()
    // Plain remember holds the refreshing flag. It drives both the pull-refresh state and the
    // indicator drawn at the bottom of the Box.
    var refreshing by remember { mutableStateOf(false) }

    // Sets refreshing before launching so the indicator shows at once. The delay keeps it shown
    // while the data reloads; onRefresh is not a suspend function.
    fun refresh(): Job {
        refreshing = true
        return scope.launch {
            // Timing example: a pull at 0 s shows the indicator at once, onRefresh fires at about
            // 1.5 s, and the indicator hides as soon as onRefresh returns. Any work that onRefresh
            // starts in the background is not awaited before the indicator hides.
            delay(1500)
            onRefresh()
            refreshing = false
        }
    }

    // The current refreshing value is passed in again on every recomposition, so the indicator
    // follows the flag. ::refresh is invoked when the user releases a pull past the threshold, and
    // the Job it returns is not used by the state.
    val pullRefreshState = rememberPullRefreshState(refreshing, ::refresh)

    val listState = rememberLazyListState()
    // Offset of the first visible list item, recomputed only when it changes
    val scrollOffset = remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // && binds tighter than ||, so this reads (scrolling up and offset 0) or no rewards. Example:
    // with rewards, after scrolling 30 px into the first item the offset is 30, so the header
    // collapses. Scrolling back up to offset 0 restores it. Without rewards the header stays full
    // width whatever the list does.
    val topHeaderModifier =
        if (listState.isScrollingUp() && scrollOffset.value == 0 || !hasRewards) {
            Modifier.fillMaxWidth()
        } else {
            // A zero size hides the header while leaving it in composition, so its remembered
            // dialog flag survives collapsing.
            Modifier.size(0.dp)
        }
    // pullRefresh on the outer Box receives nested scroll from either child, the LazyColumn or the
    // verticalScroll column. A pull past the top of either one starts a refresh.
    val navRewardModifier = Modifier.pullRefresh(pullRefreshState)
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
                // The program completion layout becomes one single lazy item, so the whole block
                // scrolls as a unit. Its own header and points rows take topHeaderModifier and
                // collapse along with the scrolling.
                if (isProgramCompletionEnabled) {
                    LazyColumn(state = listState,
                        modifier = Modifier.padding(0.dp, 20.dp))
                    {
                        item { ProgramCompletionScreen(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier, programCompletionResponse, transactions) }
                    }
                } else {
                    // In this branch the header sits above the LazyColumn rather than inside it,
                    // so it stays pinned. It shrinks to zero through topHeaderModifier as the list
                    // scrolls down, which hands its height over to the list.
                    RewardsTop(planYear, rewardStyle, balance, totalEarned, currencyName, hasRewards, topHeaderModifier)
                    LazyColumn(state = listState, modifier = Modifier.padding(0.dp, 20.dp))
                    {
                        // A null level list drops the card entirely. An empty list still shows the
                        // card with only its header row.
                        if (rewardLevels != null) {
                            item { RewardLevels(currencyName, rewardLevels, totalEarned) }
                        }
                        item { BankEntries(transactions, resendGiftCard) }
                        item { RewardsBottom(balance) }
                    }
                }
            }
        } else {
            // Nothing collapses in this branch: topHeaderModifier is full width because hasRewards
            // is false, and every section scrolls together through verticalScroll.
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
        // Drawn last inside the Box, so it sits over the content, centred at the top.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

// Reader for the refreshing flag.
private fun isRefreshing(refreshing: MutableState<Boolean>): Boolean = refreshing.value

// Writer for the refreshing flag.
private fun setRefreshing(refreshing: MutableState<Boolean>, value: Boolean) {
    refreshing.value = value
}

// Shows the refresh spinner, waits briefly, reloads the data and hides the spinner again.
private fun refresh(
    scope: CoroutineScope,
    refreshData: () -> Unit,
    refreshing: MutableState<Boolean>,
): Job = scope.launch {
    // Unlike the local refresh in RewardsScreenComponent, this version sets the flag inside the
    // launched coroutine, so the flag turns true only when the coroutine first runs rather than at
    // call time. The same 1.5 s wait comes before refreshData.
    setRefreshing(refreshing, true)
    delay(1500)
    refreshData()
    setRefreshing(refreshing, false)
}

// Header of the rewards screen: screen title, plan year with its info button,
// the redeem button and the total earned row.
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

    // The heading reads my_rewards when the user has rewards and my_summary otherwise.
    // ProgramCompletionScreen repeats the same choice.
    val screenName = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)

    // This flag controls the plan year info dialog. Plain remember means the
    // flag resets to false whenever this composable leaves composition or is recreated, for
    // example on rotation.
    var showInfoDialog by remember { mutableStateOf(false) }
    val onDismiss: () -> Unit = { showInfoDialog = false }
    val buttonHeight: Dp = 42.dp

    // The dialog is composed only while the flag is set. RewardsInfoDialog clears the flag through
    // onDismiss.
    if (showInfoDialog) {
        RewardsInfoDialog(onDismiss)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 25.dp, end = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The modifier passed in is topHeaderModifier. It wraps only this title block and the
        // total earned row, so when it collapses to zero size those two disappear while the redeem
        // button between them stays visible.
        Column( modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){

            // Screen name
            Text(
                text = screenName,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Plan Year : info
            Box(modifier = Modifier.fillMaxWidth()) {
                // Title
                Text(
                    text = planYear,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )

                // Info Icon
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Logs the button tap here. The popup's own event is logged separately
                            // by RewardsInfoDialog when it enters composition.
                            PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                            showInfoDialog = true
                        },
                    tint = Color.DarkGray
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }


        // Bank or Mall; nothing is shown for None
        if(rewardStyle != RewardStyle.None) {

            // Redeem button
            val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

            // Click handling
            val context = LocalContext.current

            // Mall shows the go-shopping label, and any other style reaching this branch (the
            // check above excludes None) shows the redeem-points label.
            val redeemText = stringResource(if (rewardStyle == RewardStyle.Mall) R.string.bank_screen_go_shopping else R.string.bank_screen_redeem_points)

            Surface(
                modifier = Modifier.height(buttonHeight),
                shape = RoundedCornerShape(5.dp), color = brandingColor) {

                // RewardsTopRewardsButtonClick is called during composition with the style, the
                // context and the current balance. The function it returns becomes the click
                // handler for the whole button row.
                Row(modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = RewardsTopRewardsButtonClick(rewardStyle, context, balance)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.ShoppingCart,
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )

                    Text(text = redeemText,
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

        // Total earned
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){

            // Title
            Text(
                text = stringResource(R.string.bank_screen_total_earned),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )

            // Total earned amount
            Text(
                text = "${totalEarned} ${currencyName.lowercase()}",
                color = ComposeBrandHelper.getComposeBrandingColor(),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

@Composable
fun RewardsInfoDialog(onCancel: () -> Unit) {
    // Keyed on Unit, the effect runs once each time the dialog enters composition. Each opening
    // therefore logs one popup event, however often the dialog recomposes while it is open.
    LaunchedEffect(Unit) {
        PendoHelper.trackEvent(PendoEvent.Rewards_Info_Popup)
    }
    // Both the close button and a dismiss request such as back or an outside tap call onCancel.
    // That callback clears the caller's flag and removes this dialog.
    PlainAlertPopup(
        R.string.how_earn_rewards,
        R.string.rewards_info_text,
        dismissTextId = R.string.close,
        onDismiss = onCancel,
    )
}

// Reads a boolean flag held in a MutableState
private fun getFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Writes a boolean flag held in a MutableState
private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun PlanYearDialog(dismissDialog: () -> Unit) {
    // Read once per composition; the colour is used for the title text and for the card border.
    val brandColor = ComposeBrandHelper.getComposeBrandingColor()
    // A back press or a tap outside the dialog invokes dismissDialog, the same callback as the
    // Okay button.
    Dialog(
        onDismissRequest = { dismissDialog() }
    ) {
        // The width is fixed at 240 dp and the height follows the content's intrinsic size. The
        // inner Box repeats the 10 dp corner radius so its white fill and 1.6 dp brand-coloured
        // border match the Surface's shape.
        Surface(
            modifier = Modifier
                .width(240.dp)
                .height(IntrinsicSize.Max),
            shape = RoundedCornerShape(10.dp)
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .border(
                        width = 1.6.dp,
                        color = brandColor,
                        shape = RoundedCornerShape(10.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.padding(44.dp, 24.dp, 44.dp, 24.dp)
                ) {
                    Text(
                        text = "Your Plan Year",
                        fontFamily = InterTightFamily,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W600,
                        color = brandColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Your plan year runs from\nJan 1st to Dec 31st.",
                        fontFamily = InterLikeFamily,
                        fontWeight = FontWeight.W500,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Box(
                        Modifier
                            .background(LightGrayCustom, shape = RoundedCornerShape(6.dp))
                            .size(75.dp, 36.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // clickable comes before padding in the modifier chain, so the touch area
                        // includes the padding around the word.
                        Text(
                            text = "Okay",
                            fontFamily = InterTightFamily,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            fontStyle = FontStyle.Normal,
                            color = BlackCustom,
                            modifier = Modifier
                                .clickable { dismissDialog() }
                                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 8.dp),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }

    }
}

/**
 * Starts the rewards mall with no extras; the screen itself carries no data there.
 */
fun redeemRewards(context: Context) {
    val intent = Intent(context, RewardsMallActivity::class.java)
    context.startActivity(intent)
}

fun cashout(context: Context, pointTotal: Int){
    val intent = Intent(context, CashoutActivity::class.java)
    val extras = Bundle()
    // The point total travels under the key EXTRA_POINTS, and the receiving activity has to read
    // that same key to get it.
    extras.putInt("EXTRA_POINTS", pointTotal)
    intent.putExtras(extras)
    context.startActivity(intent)
}

// This file holds part of the rewards screen's functions. This part draws the program
// completion screen: the plan-year heading, the info button that opens the dialog, the
// points row and the reward button. It uses these members declared in other parts:
// fun PlanYearDialog(onDismiss: () -> Unit)
// fun ProgramCompletionPointsRow(totalEarned: Int, currencyName: String, modifier: Modifier, balance: Int, response: UserProgramCompletionResponse?)
// fun ProgramCompletionRewardsBottomRows(response: UserProgramCompletionResponse?, transactions: ArrayList<Transaction>, balance: Int)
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
    // Title logic matches RewardsTop: my_rewards when the user has rewards, my_summary otherwise.
    val titleText = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)
    // Kept as a MutableState object rather than a delegated var, so both the dismiss lambda and
    // the icon's click handler write showDialog.value directly.
    val showDialog = remember { mutableStateOf(false) }
    val dismissDialog: () -> Unit = { showDialog.value = false }
    if (showDialog.value) {
        PlanYearDialog(dismissDialog)
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 25.dp)
    ) {
        // modifier is the collapsible header modifier from RewardsScreenComponent, with horizontal
        // padding appended. The title and plan year row shrink away with it.
        Column(modifier = modifier.padding(start = 25.dp, end = 28.dp)) {
            Text(
                text = titleText,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Spacer(Modifier.height(20.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = planYear,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    ),
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                // This icon opens PlanYearDialog, with its fixed plan-year text, rather than
                // RewardsInfoDialog. It still logs the same Rewards_Info_Button event as
                // RewardsTop.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier.align(Alignment.CenterEnd).clickable {
                        PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                        showDialog.value = true
                    },
                    tint = Color.DarkGray
                )
            }
            Spacer(Modifier.height(20.dp))
        }
        // The points row receives the same collapsible modifier, so its earned and balance rows
        // collapse with the header. The reward level block and the divider stay.
        ProgramCompletionPointsRow(totalEarned, currencyName, modifier, balance, programCompletionResponse)
        if (rewardStyle != RewardStyle.None) {
            val brandColor = ComposeBrandHelper.composeBrandingColor
            val context = LocalContext.current
            val callToActionStringRes = if (rewardStyle == RewardStyle.Mall) R.string.bank_screen_go_shopping else R.string.bank_screen_redeem_points
            val callToActionString = stringResource(callToActionStringRes)
            val buttonShape = RoundedCornerShape(5.dp)
            // The padding sits in the Surface's own modifier, so it insets the coloured rounded
            // shape by 25 dp on each side within the 42 dp tall slot.
            Surface(modifier = Modifier.height(42.dp).padding(horizontal = 25.dp),
                shape = buttonShape,
                color = brandColor
            ) {
                // The handler comes from ProgramCompletionRewardsButtonClick, which is called
                // during composition with the same three arguments that RewardsTop passes to its
                // own builder.
                Row(modifier = Modifier.fillMaxSize()
                    .clickable(onClick = ProgramCompletionRewardsButtonClick(rewardStyle, context, balance)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = Icons.Outlined.ShoppingCart, contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White)
                    Text(
                        text = callToActionString,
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
            // The 50 dp gap exists only when the button is shown. With style None the bottom rows
            // follow the points row directly.
            Spacer(Modifier.height(50.dp))
        }
        ProgramCompletionRewardsBottomRows(programCompletionResponse, transactions, balance)
    }
}

@Composable
fun ProgramCompletionPointsRow(
    totalEarned: Int,
    currencyName: String,
    modifier: Modifier,
    balance: Int,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    Column {
        // The reward level block needs a response that is both present and published; otherwise
        // only the two totals and the divider appear.
        if (programCompletionResponse != null && programCompletionResponse.isProgramCompletionPublished) {
            RewardLevel(
                programCompletionResponse = programCompletionResponse,
                source = RewardLevelSource.RewardLevelScreen
            )
        }
        Row(
            modifier = modifier
                .padding(start = 25.dp, end = 28.dp, top = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.bank_screen_total_earned),
                color = CommonColors.textColor,
                fontWeight = FontWeight.Medium,
                style = CommonTextStyles.large
            )
            Text(
                text = "${totalEarned} ${currencyName.lowercase()}",
                color = CommonColors.textColor,
                fontWeight = FontWeight.Medium,
                style = CommonTextStyles.large
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 18.dp),
            color = Color.DarkGray,
            thickness = 1.dp
        )
        Row(
            modifier = modifier
                .padding(start = 25.dp, end = 28.dp, bottom = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.bank_screen_balance),
                color = CommonColors.textColor,
                fontWeight = FontWeight.Medium,
                style = CommonTextStyles.large
            )
            Text(
                text = "${balance} ${currencyName.lowercase()}",
                color = CommonColors.textColor,
                fontWeight = FontWeight.Medium,
                style = CommonTextStyles.large
            )
        }
    }
}

@Composable
fun ProgramCompletionRewardsBottomRows(response: UserProgramCompletionResponse?, transactions: ArrayList<Transaction>, balance: Int) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // A null response counts as unpublished, which hides the requirements row. The balance
        // history row is shown in every case.
        val show = response?.isProgramCompletionPublished ?: false

        if (show)
        GenericRowWithChevronNoImage(
            title = stringResource(id = R.string.program_requirements),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.ProgramRequirements_Row_Rewards)

                val intent = Intent(ctx, ProgramCompletionActivity::class.java)
                val b = Bundle()
                b.putParcelable("EXTRA_PROGRAM_COMPLETION", response)
                intent.putExtras(b)
                ctx.startActivity(intent)
            })
        GenericRowWithChevronNoImage(
            title = stringResource(id = R.string.bank_screen_balance_history),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.BalanceHistory_Row_Rewards)

                val intent = Intent(ctx, BalanceHistoryActivity::class.java)
                val b = Bundle()
                b.putParcelableArrayList(
                    "EXTRA_BANK_TRANSACTIONS",
                    transactions
                )
                b.putInt("EXTRA_BANK_BALANCE", balance)
                intent.putExtras(b)
                ctx.startActivity(intent)
            })

    }
}

/**
 * Footer of the classic layout. It shows the bare balance number with no currency name, and the 80
 * dp bottom padding leaves room below the last list item.
 */
@Composable
fun RewardsBottom(balance: Int) {
    Column(
        modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom= 80.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart) {
            Text(text = stringResource(id = R.string.bank_screen_balance), modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 30.dp), style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            )
            Text(
                balance.toString(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 30.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Divider(
            modifier = Modifier.padding(20.dp, 0.dp, 20.dp, 0.dp),
            startIndent = 0.dp,
            thickness = 2.dp,
            color = Color.DarkGray
        )
    }
}

// Reward levels card: a header row with the levels label and the currency
// name, then one row per level with the current level marked.
@Composable
fun RewardLevels(
    currencyName: String,
    levels: ArrayList<AcheivementLevel>,
    totalEarned: Int,
) {
    // Example: levels with amounts 100 and 200 and totalEarned 150 give the 100 level, which is
    // then highlighted. With totalEarned 50 nothing matches and no row is highlighted.
    val lastCompleted = findCurrentRewardLevel(levels, totalEarned)

    Card(
        shape = RoundedCornerShape(5.dp),
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .fillMaxHeight()
                        .padding(start = 15.dp)
                        .padding(vertical = 6.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(id = R.string.bank_screen_levels),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .width(rightColumnWidth)
                        .background(color = rightSideLightGrey)
                        .padding(vertical = 6.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = currencyName,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }
            Divider(modifier = Modifier.height(1.dp), color = colorResource(R.color.darkGray))
            Column() {
                // Rows are matched to the current level by order, not by object identity. Every
                // level whose order equals the current one's gets the highlight.
                levels.forEach { level ->
                    RewardLevelRow(
                        level,
                        lastCompleted != null && lastCompleted.order == level.order
                    )
                }
            }
        }
    }
}

/**
 * The same points value fills two constructor slots; which fields they are is set by
 * AcheivementLevel's declaration.
 */
fun getSampleRewardLevel(points: Int) : AcheivementLevel {
	return AcheivementLevel(points, "a reward", points, "a description")
}

@Preview
@Composable
fun RewardLevelRowPreview() {
	// Renders one level in its selected state, with the pale brand tint.
	RewardLevelRow(level = getSampleRewardLevel(100), isSelected = true)
}

/**
 * finds the reward level we are in.  return null if we don't have enough points for a reward level.
 * approach: walk the levels in order and keep the last one whose "threshold" is less than or equal to total
 */
fun findCurrentRewardLevel(levels: ArrayList<AcheivementLevel>, totalEarned: Int) : AcheivementLevel? {
	// The result depends on list order: it is the last match in iteration order, not the highest
	// amount. With amounts [100, 200] and 250 this gives the 200 level, but with [200, 100] it
	// gives the 100 level. An empty list, or a total below every amount, returns null.
	var level: AcheivementLevel? = null
	for (candidate in levels) {
		if (candidate.amount <= totalEarned) {
			level = candidate
		}
	}
	return level
}

fun getPaleBrandingColor(): Color {
	// branding color at 10% alpha
	return ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.1f)
}

@Composable
fun RewardLevelRow(level : AcheivementLevel, isSelected : Boolean) {
	// IntrinsicSize.Max lets the right column fill the height of the taller left column. Selected
	// rows get the pale brand tint across the whole row, and the right column's Color(0x000000)
	// has zero alpha, so the tint shows through there too. Unselected rows are white with a grey
	// right column.
	Row(modifier = Modifier
		.background(if (isSelected) getPaleBrandingColor() else Color(0xFFFFFFFF))
		.fillMaxWidth()
		.height(IntrinsicSize.Max),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// left column
		Column(modifier = Modifier
			.weight(1.0f)
			.padding(horizontal = 15.dp, vertical = 10.dp),
			verticalArrangement = Arrangement.SpaceBetween,
			horizontalAlignment = Alignment.Start
		) {
			// reward title
			val reward = level.reward
			Text(text = reward, style = TextStyle(
				color = Color.Black,
				fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif))
			// description with HTML markup stripped
			val description = level.description
			// fromHtml turns markup and entities into plain text, and trim removes the trailing
			// line breaks that block tags leave behind.
			val descPlain = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
			Text(text = descPlain, modifier = Modifier.padding(top = 5.dp), style = TextStyle(
				color = Color.Black,
				fontSize = 14.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontFamily = FontFamily.SansSerif))
		}

		// right column
		Column(modifier = Modifier
			.width(rightColumnWidth)
			.background(if (isSelected) Color(0x000000) else rightSideLightGrey)
			.fillMaxHeight(),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// points needed for this level
			val amount = level.amount.toString()
			Text(text = amount, style = TextStyle(
				color = Color.Black,
				fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif))
		}
	}

}

@Composable
fun BankEntries(
    transactions: ArrayList<Transaction>,
    resendGiftCard: (String) -> Unit
) {
    // Holds a header row followed by one BankEntryRow per transaction, in list order. An empty
    // list shows only the header.
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column() {
            Row(
                modifier = Modifier
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp)
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.bank_screen_balance_history),
                    style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
                )
            }
            Column() {
                transactions.forEach { entry ->
                    BankEntryRow(entry, resendGiftCard)
                }
            }
        }
    }
}

/**
 * Builds one row from the sample transaction, with a no-op resend callback.
 */
@Composable
fun BankEntryRowPreview() {
    val resendGiftCard: (String) -> Unit = {}
    BankEntryRow(getSampleTransaction(), resendGiftCard)
}

/**
 * Fixed sample data for the previews. The meaning of each positional argument is set by
 * Transaction's constructor order.
 */
fun getSampleTransaction() = Transaction(
    "2022-10-21T13:30:00.686-05:00",
    null,
    null,
    "Description",
    90,
    20,
    "30%",
    false,
    "Pending",
    "SomeChallengeId",
    "Huhn"
)

/**
 * Converts the server timestamp to local time, then formats it with the full month name, an
 * unpadded day and a four-digit year, using the default locale. Any parse or conversion failure
 * yields an empty string, so the row shows a blank date instead of failing.
 */
fun formatDateTime(dateString: String): String {
    return try {
        // The server date is converted to local time before formatting.
        DateTimeUtil.serverDateToLocalDateTime(dateString)
            .format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
    } catch (e: Exception) {
        ""
    }
}

@Composable
fun BankEntryRow(
    transaction: Transaction,
    resendGiftCard: (String) -> Unit
) {
    // Date precedence is endDate, then completionDate, then transactionDate. A null or empty value
    // falls through to the next one.
    val displayDate =
        if (!transaction.endDate.isNullOrEmpty()) {
            formatDateTime(transaction.endDate!!)
        } else if (!transaction.completionDate.isNullOrEmpty()) {
            formatDateTime(transaction.completionDate)
        } else {
            formatDateTime(transaction.transactionDate)
        }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left Column with date, title, and status
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = displayDate,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Text(
                text = HtmlCompat.fromHtml(
                    transaction.description,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString().trim()
            )
            // The status line is hidden for null and for the literal None. Confirmed maps to the
            // sent text, and any other status is inserted into the rewards_status format.
            if (transaction.orderStatus != null && transaction.orderStatus != "None") {
                Text(
                    text = if (transaction.orderStatus == "Confirmed") stringResource(R.string.rewards_status_sent)
                        else stringResource(R.string.rewards_status, transaction.orderStatus),
                    style = TextStyle(
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
            // The resend link needs all three conditions: a non-blank fulfillmentOrder, a
            // description that does not contain "achievers" in any letter case, and a status other
            // than Pending. A null status passes the last check.
            if (transaction.fulfillmentOrder?.isNotBlank() == true &&
                !transaction.description.lowercase()
                    .contains("achievers") &&
                transaction.orderStatus != "Pending"
            ) {
                Text(
                    text = stringResource(R.string.bank_row_resend),
                    modifier = Modifier.clickable {
                        // The fulfillmentOrder is handed to the resendGiftCard callback, which
                        // RewardsScreen2 forwards to the view model.
                        resendGiftCard(transaction.fulfillmentOrder)
                    },
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }

// Right side light grey area with the earned amount
        Column(
            modifier = Modifier
                .width(rightColumnWidth)
                .background(rightSideLightGrey)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the raw earned number, centred in the grey column that shares its width with
            // the level rows.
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

// The redesign's Inter fonts are not bundled, so these families use the system sans-serif.
val InterTightFamily = FontFamily.SansSerif
val InterLikeFamily = FontFamily.SansSerif
/**
 * Used for the Okay button's background in PlanYearDialog; BlackCustom below is that button's
 * label colour.
 */
val LightGrayCustom = Color(0xFFE8E8E8)
val BlackCustom = Color(0xFF1A1A1A)

/**
 * A plain alert with a title, a message and one button that dismisses it; all texts are string
 * resources.
 */
@Composable
fun PlainAlertPopup(titleRes: Int, textRes: Int, dismissTextId: Int, onDismiss: () -> Unit) {
    // Both the button and any dismiss request call onDismiss, and the dialog has no visibility
    // state of its own. It stays on screen for as long as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(titleRes)) },
        text = { Text(stringResource(textRes)) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(dismissTextId)) }
        }
    )
}
