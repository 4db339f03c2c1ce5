package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun LeaderBoardNameRow(
    profileImage: String?,
    profileName: String,
    setProfileImageLoaded: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Anonymous entries get a placeholder icon instead of a profile image
        if(profileName.contains("Anonymous")){
            AnonymousProfileIcon()
        } else {
            LeaderBoardProfileIcon(profileImage, profileName, setProfileImageLoaded = setProfileImageLoaded)
        }
        Text(
            text = profileName,
            modifier = Modifier
                .padding(start = 10.dp),
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.bodySmall
        )
    }

}

@Composable
fun YourStatsDialog(
    data: LeaderBoardUsersData?,
    units: String,
    onDialogDismiss: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition of the dialog.
    val interactionSource = remember { MutableInteractionSource() }
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            YourStatsDialogContent(data, units, interactionSource, onDialogDismiss)
        }
    }
}


@Composable
fun YourStatsDataColumn(data: LeaderBoardUsersData?, units: String) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rows always appear in this order, and each receives the possibly null data.
        YourStatsRow(YourStatsRowType.Place, data, units)
        YourStatsRow(YourStatsRowType.DaysTracked, data, units)
        YourStatsRow(YourStatsRowType.UnitsTracked, data, units)
    }
}
