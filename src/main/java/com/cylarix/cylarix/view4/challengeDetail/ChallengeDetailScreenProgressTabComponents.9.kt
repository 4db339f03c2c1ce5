package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.LocalDate
import java.time.temporal.ChronoUnit

// Renders the "not started" state of the challenge progress tab: a branded icon, the start
// countdown text, and the team or group banners.
@Composable
fun HasNotStartedComponent(
    description: String,
    currencyName: String,
    program: V3Program,
    showTeamModal: () -> Unit
) {
    // Read once so the ring stroke and the icon tint use the same brand color.
    val composeBrandingColor = ComposeBrandHelper.getComposeBrandingColor()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, // Align children to the top of the Column
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Join team sits above the icon, at the top of the column.
        if (program.teamAction == V3Program.TeamActionEnum.JoinTeam) {
            JoinTeamButton(program = program, showTeamModal = showTeamModal )
        }
        // The Box centers the 36dp icon inside the 60dp ring; the 6f stroke width is in pixels,
        // not dp.
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.Center
        ) {

            // draw an outer border circle
            Canvas(modifier = Modifier.size(60.dp), onDraw = {
                drawCircle(color=composeBrandingColor, style = Stroke(width = 6f))
            })

            // add the hourglass icon
            Image(
                painter = painterResource(id = R.drawable.svg_hourglass),
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(36.dp), // default size,
                colorFilter = ColorFilter.tint(composeBrandingColor) // Apply the tint
            )
        }

        // setup the style for the text
        val textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = FontFamily.SansSerif
        )

        // add the start date info text
        val startsInDaysStr = ChronoUnit.DAYS.between(LocalDate.now(), DateUtil2.toDateNonHRA(program.startDate))
        // DAYS.between counts whole days from today, so tomorrow gives 1 and the singular string.
        // Zero, or a negative count once the start date has passed, falls to the plural format
        // string.
        val startsInLabel = if (startsInDaysStr == 1L) {
            stringResource(id = R.string.challenge_starts_single_day)
        } else {
            stringResource(id = R.string.challenge_starts_multiple_days, startsInDaysStr)
        }
        Text(
            text = startsInLabel,
            modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
            style = textStyle)

        Spacer(modifier = Modifier.height(8.dp))


        // display the change team banner if they are assigned to a team, else display nothing unless they are in group challenge is admin needs to add them to a team
        if (program.detail.currentGroup != null) {
            CurrentTeamBanner(program.detail.currentGroup)
            // Change team is offered only to users who already have a group; otherwise this branch
            // is skipped.
            if (program.teamAction == V3Program.TeamActionEnum.ChangeTeam) {
                ChangeTeamButton(program = program, showTeamModal = showTeamModal)
            }
        }
        else if ((program.isGroupAdminOnlyInvite() || program.isGroupChallengeAndNoGroupsCreated()) && !program.canCreateGroup() && program.detail.currentGroup == null) {
            // Shown only with no current group, when invites are admin-only or no groups exist
            // yet, and the user cannot create a group themselves.
            GroupAdminInviteOnlyBanner()
        }

        // The bottom row is always shown, whatever the team state.
        HasNotStartedComponentBottomRow(program, currencyName)
    }
}
