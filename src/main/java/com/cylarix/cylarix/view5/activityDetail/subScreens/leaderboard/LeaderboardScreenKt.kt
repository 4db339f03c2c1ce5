/*
 * Renders a default avatar for anonymous users and supplies preview composables that feed fixed
 * sample leaderboard data into the leaderboard screen, the stats dialog and the profile icons. The
 * previews only build inputs and hold no state.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor

@Composable
fun AnonymousProfileIcon(iconSize: Dp = 34.dp) {
    // The centered Box stacks the glyph on top of the circle, so both share one center point.
    Box(contentAlignment = Alignment.Center,) {
        // Circular background behind the user glyph
        Canvas(
            modifier = Modifier.size(iconSize),
            onDraw = {
                drawCircle(
                    color = WRColor.grey200.displayColor
                )
            }
        )
        FAIconRegular(
            icon = FA_ICON_REGULAR.User,
            color = WRColor.black.displayColor,
            fontSize = (iconSize.value / 2).sp
        )
    }
}

@Composable
fun LeaderBoardScreenPreview() {
    val data = LeaderBoardUsersData("1","Jordan Ellis (You)",null,"171","171")
    // The same data object sits in the list and is also passed as the second argument.
    LeaderBoardScreenComponents(
        arrayListOf(
            data,
            LeaderBoardUsersData("2","Casey Nolan",null,"170","170"),
            LeaderBoardUsersData("3","Riley Hart",null,"162","162"),
            LeaderBoardUsersData("4","Morgan Tate",null,"160","160"),
            LeaderBoardUsersData("5","Avery Quinn",null,"152","152"),
            LeaderBoardUsersData("6","Anonymous",null,"1","15"),
        ),
        data,
        "Reps",
        null,
        {}
    )
}

@Composable
fun YourStatsDialogPreview() {
    YourStatsDialog(
        LeaderBoardUsersData("7","", "","28","26"),
        "Reps",
        {}
    )
}

@Composable
fun YourStatsDialogEmptyPreview() {
    YourStatsDialog(
        LeaderBoardUsersData(null,"", "",null,null),
        "Reps",
        {}
    )
}

@Composable
fun EmptyLeaderBoardScreenPreview() {
    EmptyLeaderBoardScreen()
}

@Composable
fun DefaultProfileIconPreview() {
    DefaultProfileIconWithInitials("Jordan Ellis",55.dp)
}

@Composable
fun AnonymousProfileIconPreview() {
    AnonymousProfileIcon()
}
