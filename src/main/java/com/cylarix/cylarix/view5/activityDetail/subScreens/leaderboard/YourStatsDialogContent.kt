/*
 * Lays out a full-size dialog body with 24 dp padding and its content centered vertically: a
 * headline title, the stats section, then a right-aligned close label. The nullable user data and
 * the units string go unchanged to YourStatsDataColumn, which decides how to show them, including
 * when the data is null. The caller provides the interaction source and the dismiss callback. This
 * composable only calls onDialogDismiss and does not hide itself.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Leader board Your Stats Dialog content
 */
@Composable
fun YourStatsDialogContent(
    userData: LeaderBoardUsersData?,
    units: String,
    interactionSource: MutableInteractionSource,
    onDialogDismiss: () -> Unit
) {
    // Column
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(R.string.leaderboard_your_stats),
            style = WRTheme.WRTypography.headlineSmall
        )
        // Data column
        YourStatsDataColumn(
            data = userData,
            units = units
        )
        // Close
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onDialogDismiss() }
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole full-width row is the tap target, not just this label. Setting indication
            // to null removes press feedback. The 16 dp padding comes before clickable in the
            // modifier chain, so the padding itself is outside the tappable area.
            Text(
                text = stringResource(R.string.general_close),
                color = WRTheme.colors.primary,
                style = WRTheme.WRTypography.labelLarge
            )
        }
    }
}
