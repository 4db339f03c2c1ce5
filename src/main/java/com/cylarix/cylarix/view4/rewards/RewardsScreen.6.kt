package com.cylarix.cylarix.view4.rewards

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.ArrayList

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
    val title = if (hasRewards)
        stringResource(com.meritain.CylaRix.R.string.my_rewards)
    else
        stringResource(com.meritain.CylaRix.R.string.my_summary)

    // Because this uses remember, the flag survives recomposition but resets to false when the
    // composition is recreated.
    var showCancelDialog by remember { mutableStateOf(false) }
    // Remembered so the same lambda instance is passed to PlanYearDialog on every recomposition;
    // calling it only clears the flag, which removes the dialog on the next recomposition.
    val dismissDialog = remember { { showCancelDialog = false } }

    if (showCancelDialog) {
        PlanYearDialog(dismissDialog)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp)
    ) {
        // The caller's modifier is applied to this header column and also passed to the points
        // row, while the outer column starts from a fresh Modifier.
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

                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Alert",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // The event is tracked before the dialog flag is set, so every tap is
                            // recorded even if the dialog is already showing.
                            PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                            showCancelDialog = true
                        },
                    tint = Color.DarkGray
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        // Arguments are positional and in a different order from this function's parameters, so
        // keep balance and currencyName in these slots.
        ProgramCompletionPointsRow(
            totalEarned,
            currencyName,
            modifier,
            balance,
            programCompletionResponse,
            rewardStyle
        )

        // RewardStyle.None hides both the button and its 50dp spacer. Mall shows the shopping
        // label, and any other style shows the redeem label.
        if (rewardStyle != RewardStyle.None) {
            // Read here because composition locals can only be read during composition; the
            // clickable lambda below runs later and captures this value.
            val context = LocalContext.current
            val buttonText = if (rewardStyle == RewardStyle.Mall)
                stringResource(com.meritain.CylaRix.R.string.bank_screen_go_shopping)
            else
                stringResource(com.meritain.CylaRix.R.string.bank_screen_redeem_points)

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
                        .clickable { onRewardButtonClick(rewardStyle, context, balance) },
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

            Spacer(modifier = Modifier.height(50.dp))
        }

        // Always shown, whatever the reward style, and the nullable response is passed through
        // unchanged.
        ProgramCompletionRewardsBottomRows(programCompletionResponse, transactions, balance)
    }
}
