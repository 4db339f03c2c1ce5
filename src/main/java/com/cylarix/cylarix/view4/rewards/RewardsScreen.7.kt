package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.activities.RewardLevel
import com.cylarix.cylarix.view4.activities.RewardLevelSource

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
    // The caller's modifier is applied to each of the two Rows, not to this Column, so it shapes
    // both points rows and not the reward level.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null response or a null flag counts as unpublished, so no reward level is shown.
        if (response?.isProgramCompletionPublished == true) {
            RewardLevel(response, RewardLevelSource.RewardLevelScreen)
        }
        // RewardStyle.None hides both rows and the divider between them, leaving only the reward
        // level, if any.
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
                // Kotlin's lowercase() ignores the device locale; for example, 120 and "Points"
                // render as "120 points".
                val cName = currencyName.lowercase()
                Text(
                    text = "$totalEarned $cName",
                    color = CommonColors.textColor,
                    style = CommonTextStyles.large,
                    fontWeight = FontWeight.Medium
                )
            }
            // Its 18dp horizontal inset is narrower than the rows' 25/28dp, so the line extends
            // past the text on both sides.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 10.dp),
                color = Color.DarkGray,
                thickness = 1.dp
            )
            // Only the bottom edge is padded here, so this row and the first row sit close around
            // the divider.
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
