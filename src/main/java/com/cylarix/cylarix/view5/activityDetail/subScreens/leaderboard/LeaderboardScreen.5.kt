package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

// Leaderboard row showing one user's place, profile, days and units tracked.
// The current user's row (name containing "(You)") gets a highlighted background.
@Composable
fun LeaderBoardUserRow(
  placeString: String,
  profileImageUrl: String?,
  profileName: String,
  days: String,
  unitsTracked: String,
  setProfileImageLoaded: () -> Unit,
) {
  // The match is a substring test, so any profile name containing "(You)" is highlighted. Other
  // rows use Color.Unspecified.
  val bgColor = if (profileName.contains("(You)")) WRColor.secondary2.displayColor else Color.Unspecified
  Surface(
    color = bgColor
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      // Weights 0.3, 1, 0.5 and 0.2 sum to 2.0. Place gets 15% of the row width, profile 50%, days
      // 25% and units 10%.
      Text(
        text = placeString,
        modifier = Modifier
          .weight(0.3f)
          .padding(start = 10.dp),
        style = WRTheme.WRTypography.titleSmall,
      )
      // Repeats bgColor so the avatar area matches the row's highlight instead of the Surface
      // default color.
      Surface(
        modifier = Modifier.weight(1f),
        color = bgColor
      ) {
        ProfileAvatar(profileImageUrl, profileName, setProfileImageLoaded)
      }
      Box(
        modifier = Modifier.weight(0.5f),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = days,
          style = WRTheme.WRTypography.bodySmall,
        )
      }
      Box(
        modifier = Modifier.weight(0.2f),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = unitsTracked,
          style = WRTheme.WRTypography.bodySmall,
        )
      }
    }
  }
}
