package com.cylarix.cylarix.view5.rewards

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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.activities.RewardLevel
import com.cylarix.cylarix.view4.activities.RewardLevelSource

@Composable
fun ProgramCompletionPointsRow(
    totalEarned: Int,
    currencyName: String,
    modifier: Modifier,
    balance: Int,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    Column {
        // The reward level is shown only when a response exists and is published. Otherwise the
        // column starts directly with the totals.
        if (programCompletionResponse != null && programCompletionResponse.isProgramCompletionPublished) {
            RewardLevel(
                response = programCompletionResponse,
                source = RewardLevelSource.RewardLevelScreen
            )
        }
        // The caller's modifier is applied to both rows, not just once, so anything it carries
        // (size, background, click) repeats on each row. Only the first row gets top padding and
        // only the second gets bottom padding.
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
            // Shows the amount, then the currency name lowercased with the invariant locale, e.g.
            // 120 and "Points" give "120 points".
            Text(
                text = "${totalEarned} ${currencyName.lowercase()}",
                color = CommonColors.textColor,
                fontWeight = FontWeight.Medium,
                style = CommonTextStyles.large
            )
        }
        // Uses a fresh Modifier, so the caller's modifier never affects the divider.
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
