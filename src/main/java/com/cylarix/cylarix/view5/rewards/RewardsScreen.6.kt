package com.cylarix.cylarix.view5.rewards

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.ArrayList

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
    val titleText = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)
    // Remembered so the dialog stays open across recompositions. It resets to closed when this
    // screen leaves composition.
    val showDialog = remember { mutableStateOf(false) }
    val dismissDialog: () -> Unit = { showDialog.value = false }
    // Declared before the layout, but it shows as a dialog above the screen rather than inside the
    // column.
    if (showDialog.value) {
        PlanYearDialog(dismissDialog)
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 25.dp)
    ) {
        // The caller's modifier applies only to the heading column and the points row. The outer
        // column and the reward button ignore it.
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
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier.align(Alignment.CenterEnd).clickable {
                        // The event is recorded on every tap, even when the dialog is already
                        // showing.
                        PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                        showDialog.value = true
                    },
                    tint = Color.DarkGray
                )
            }
            Spacer(Modifier.height(20.dp))
        }
        ProgramCompletionPointsRow(totalEarned, currencyName, modifier, balance, programCompletionResponse)
        // RewardStyle.None hides both the button and its 50dp spacer, so the bottom rows move up
        // directly under the points row.
        if (rewardStyle != RewardStyle.None) {
            val brandColor = ComposeBrandHelper.composeBrandingColor
            // Read here during composition because the click lambda is not composable and cannot
            // access LocalContext itself.
            val context = LocalContext.current
            // Mall gets the shopping label. Every other visible style, including Ranger, gets the
            // redeem label.
            val callToActionStringRes = if (rewardStyle == RewardStyle.Mall) R.string.bank_screen_go_shopping else R.string.bank_screen_redeem_points
            val callToActionString = stringResource(callToActionStringRes)
            val buttonShape = RoundedCornerShape(5.dp)
            Surface(modifier = Modifier.height(42.dp).padding(horizontal = 25.dp),
                shape = buttonShape,
                color = brandColor
            ) {
                // The clickable sits on a Row that fills the Surface, so the whole 42dp button
                // reacts to taps, not just the icon and label.
                Row(modifier = Modifier.fillMaxSize()
                    .clickable(onClick = programCompletionScreenAction(rewardStyle, context, balance)),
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
            Spacer(Modifier.height(50.dp))
        }
        ProgramCompletionRewardsBottomRows(programCompletionResponse, transactions, balance)
    }
}

/**
 * Returns the click handler rather than running it. It is built during composition, and the client
 * launches only when the lambda is invoked. Styles other than Ranger and Mall get a handler that
 * does nothing.
 */
private fun programCompletionScreenAction(rewardStyle: RewardStyle, context: Context, balance: Int) = {
    when (rewardStyle) {
        RewardStyle.Ranger -> {
            launchEvorewardsProClient(context, EvorewardsMode.RangerRedemption, -1, "")
        }
        RewardStyle.Mall -> {
            // Only the balance carries real data into the mall. The other options are left at
            // empty or zero values.
            val options = BankScreenEvorewardsOptions(balance = balance,
                greetingMessageKeyValue = "",
                logicalScroll = 0,
                scrollToTop = false)
            launchEvorewardsProClient(context, EvorewardsMode.BankMall, null, options)
        }
        else -> {}
    }
}
