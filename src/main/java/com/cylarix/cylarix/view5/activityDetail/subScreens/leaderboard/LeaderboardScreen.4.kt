package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

@Composable
fun LeaderBoardList(list: ArrayList<LeaderBoardUsersData>?, units : String, setProfileImageLoaded: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 20.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        LeaderBoardLabelRow(units)
        Spacer(modifier = Modifier.height(12.dp))
        // A null list draws only the header and spacer.
        list?.forEach {
            // Missing fields fall back per column: place shows the localized N/A text, name is
            // blank, and both counts show "0", so every entry still draws a full row.
            LeaderBoardUserRow(it.place ?: stringResource(R.string.general_na), it.profileImage, it.name ?: "", it.daysTracked?: "0", it.unitTracked ?: "0", setProfileImageLoaded)
        }
    }
}

@Composable
fun LeaderBoardLabelRow(units: String) {
    // Weights sum to 2.0, so place gets 15%, name 50%, days 25% and units 10% of the row width.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 0.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
        Text(stringResource(R.string.general_place), modifier = Modifier.weight(0.3f), style = WRTheme.wRTypography.labelMedium)
        Text(stringResource(R.string.general_name), modifier = Modifier.weight(1f), style = WRTheme.wRTypography.labelMedium)
        // Days and units headers are centred in their boxes; place and name stay start-aligned.
        Box(Modifier.weight(0.5f), contentAlignment = Alignment.Center){
            Text(stringResource(R.string.reminders_screen_days), style = WRTheme.wRTypography.labelMedium)
        }
        Box(Modifier.weight(0.2f), contentAlignment = Alignment.Center){
            Text(units, style = WRTheme.wRTypography.labelMedium)
        }
    }
}
