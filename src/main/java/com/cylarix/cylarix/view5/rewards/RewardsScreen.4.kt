package com.cylarix.cylarix.view5.rewards

import android.os.Bundle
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.ComposeBrandHelper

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

    // The title depends only on hasRewards, not on rewardStyle, so a None style can still show the
    // rewards title.
    val screenName = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)

    // Despite its name, this flag controls the plan year info dialog. Plain remember means the
    // flag resets to false whenever this composable leaves composition or is recreated, for
    // example on rotation.
    var showCancelDialog by remember { mutableStateOf(false) }
    val onDismiss: () -> Unit = { showCancelDialog = false }
    val buttonHeight: Dp = 42.dp

    // The dialog is composed only while the flag is true. Clearing it through onDismiss removes
    // the dialog on the next recomposition.
    if (showCancelDialog) {
        PlanYearDialog(onDismiss)
    }

    // The outer column uses a fresh Modifier with fixed padding (25 start and top, 28 end). The
    // caller's modifier goes only to the inner column and the total earned row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 25.dp, end = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The same caller modifier is applied here and to the total earned row, so any size or
        // padding it carries affects both blocks.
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
                            // A tap logs Rewards_Info_Button here, and the dialog then logs
                            // Rewards_Info_Popup when it appears, so each tap records two events.
                            PendoHelper.trackEvent(PendoEvent.Rewards_Info_Button)
                            showCancelDialog = true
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

            // Mall shows the shopping label. Every other style reaching this branch, such as Bank,
            // shows the redeem points label.
            val redeemText = stringResource(if (rewardStyle == RewardStyle.Mall) R.string.bank_screen_go_shopping else R.string.bank_screen_redeem_points)

            Surface(
                modifier = Modifier.height(buttonHeight),
                shape = RoundedCornerShape(5.dp), color = brandingColor) {

                // The row fills the fixed 42dp surface, so the whole button area takes the tap,
                // not just the icon and text.
                Row(modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        val backAndLeafAction = WebnavigationHelper.returnRewardsAction(rewardStyle)
                        if (rewardStyle.isNone) {
                            var bundle: Bundle? = null
                            if (balance > 0) {
                                val balanceStr = balance.toString()
                                bundle = Bundle().apply { putString(WebNavigator.BACKLEAFARG, balanceStr) }
                            }
                            WebnavigationHelper.performLeafAction(backAndLeafAction, bundle, context)
                        } else {
                            WebnavigationHelper.performLeafAction(backAndLeafAction, null, context)
                        }
                    },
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
fun PlanYearDialog(onCancel: () -> Unit) {
    // Keyed on Unit, this runs once each time the dialog enters composition. Recompositions while
    // it stays open log nothing more, and reopening it logs again.
    LaunchedEffect(Unit) {
        PendoHelper.trackEvent(PendoEvent.Rewards_Info_Popup)
    }
    PlainAlertPopup(
        R.string.how_earn_rewards,
        R.string.rewards_info_text,
        dismissTextId = R.string.close,
        onDismiss = onCancel,
    )
}
