/*
 * Keeps a composable lambda as a top-level value, so one shared instance can be passed to any
 * composable slot. The lambda draws a localized stats heading in the primary theme color with the
 * large label style.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

// "Your stats" heading shown on the leaderboard screen
internal val lambda1: @Composable () -> Unit = @Composable {
    // The padding adds 30dp on each side of the text and 10dp above and below it.
    Text(
        text = stringResource(R.string.leaderboard_your_stats),
        modifier = Modifier
            .padding(horizontal = 30.dp, vertical = 10.dp),
        color = WRColor.primary.displayColor,
        style = WRTheme.WRTypography.labelLarge
    )
}
