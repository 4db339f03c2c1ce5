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

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.Locale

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
    // With no rewards, the heading becomes a summary title.
    val title = stringResource(if (hasRewards) R.string.my_rewards else R.string.my_summary)
    var showCancelDialog by remember { mutableStateOf(false) }
    // Remembered once so the dialog always gets the same callback across recompositions. Calling
    // it clears the flag, which removes the dialog on the next recomposition.
    val dismissDialog: () -> Unit = remember { { showCancelDialog = false } }

    // The dialog is part of the composition only while the flag is true.
    if (showCancelDialog) {
        PlanYearDialog(dismissDialog)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 25.dp, end = 28.dp)
    ) {
        // The caller's modifier is applied here and again to the total-earned row. The outer
        // column's padding and full width are fixed and always apply.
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
                        // The analytics event is sent before the dialog flag is set, so every tap
                        // is tracked, even one made while the dialog is already showing.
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

        // When the style is None, there is no action button and no extra spacer, so the
        // total-earned row follows the plan-year section directly.
        if (rewardStyle != RewardStyle.None) {
            val brandColor = ComposeBrandHelper.composeBrandingColor
            val context = LocalContext.current
            // Mall shows the shopping label. Every other style that is not None shows the redeem
            // label.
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
                        .clickable { goToRewards(rewardStyle, context, balance) },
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
            // Locale.ROOT keeps the lowercasing the same whatever the device language is. For
            // example, 250 and "Points" give "250 points".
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
