package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRTheme

// Leaderboard empty-state screen, an ordinal suffix helper for places, and an
// avatar that displays a name's initials.

private val emptyLeaderBoardIconDraw: DrawScope.() -> Unit = {
    drawCircle(
        color = Color(0xFFB3E0FF),
        radius = size.minDimension / 2f
    )
}

@Composable
fun EmptyLeaderBoardScreen() {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        GenericHeader(stringResource(R.string.leaderboard_screen_title))
        Box(modifier = Modifier.padding(top = 100.dp), contentAlignment = Alignment.Center) {

            Canvas(modifier = Modifier.size(64.dp), onDraw = emptyLeaderBoardIconDraw)
            FAIconRegular(FA_ICON_REGULAR.ChartSimple, ComposeBrandHelper.composeBrandingColor, fontSize = 32.sp)
        }
        Text(stringResource(R.string.leaderboard_empty_no_data), style = WRTheme.wRTypography.titleMedium, modifier = Modifier.padding(vertical = 16.dp))
        Text(stringResource(R.string.leaderboard_empty_start_tracking), style = WRTheme.wRTypography.bodyMedium)
    }
}

@Composable
fun getStringWithSuffixForPlace(place: Int): String {
    // The 11..13 check must come before the last-digit rule, so 11, 112 and 213 get "th" rather
    // than "st", "nd" or "rd". For example, 21 gives "21st" but 111 gives "111th".
    if (place % 100 in 11..13) {
        return "${place}th"
    }

    // Zero gives "0th". A negative place leaves a negative remainder, so it falls to "th".
    return when (place % 10) {
        1 -> "${place}st"
        2 -> "${place}nd"
        3 -> "${place}rd"
        else -> "${place}th"
    }
}

@Composable
fun DefaultProfileIconWithInitials(name: String, iconSize: Dp) {
    // This splits on single spaces only. An empty name, a leading space or a double space produces
    // an empty token, which adds no initial.
    val initials = name.split(" ")
    val firstInitial = if (initials.isNotEmpty()) initials[0].firstOrNull()?.uppercaseChar() ?: "" else ""
    val secondInitial = if (initials.size > 1) initials[1].firstOrNull()?.uppercaseChar() ?: "" else ""

    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        // The circle is the first child of the Box, so the initials drawn after it sit on top.
        Canvas(modifier = Modifier.size(iconSize), onDraw = defaultProfileInitialsDraw)
        // The font size is half the icon size, so a 40.dp icon gets 20.sp initials.
        Text("" + firstInitial + secondInitial, color = Color.White, fontSize = (iconSize/2).value.sp, style = WRTheme.wRTypography.titleMedium)
    }
    
}

private val defaultProfileInitialsDraw: DrawScope.() -> Unit = {
    drawCircle(
        color = Color(0xFF0280D2),
        radius = (size.minDimension / 2f)
    )
}
