package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.WhiteButtonBlueBorder

@Composable
fun CurrentTeamBanner(group: ProgramGroup) {

    val teamStr = stringResource(R.string.group_member_of_team)

    val text = buildAnnotatedString {

        append(teamStr)
        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
            // The leading space separates the label from the name, and only the name gets the
            // medium weight.
            append(" ${group.name}")
        }
        append(".")
        // Without details the banner ends at the period, so the min/max line appears only when the
        // group has limits.
        if (group.details != null) {
            append("\r\n")
            // The builder lambda is inline, so reading a string resource here still happens inside
            // the composable.
            append(stringResource(R.string.team_min_max, group.details.min, group.details.max))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFECECEC))
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = CommonTextStyles.small)
    }
}

@Composable
fun GroupAdminInviteOnlyBanner() {
    // Same grey background and padding as the current-team banner, so both look alike when shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFECECEC))
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.group_admin_invite_only),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.small
        )
    }
}

@Composable
fun ChangeTeamButton(program: V3Program, showTeamModal: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WhiteButtonBlueBorder(
            iconResId = null,
            labelStr = stringResource(R.string.general_change_teams),
            fillMaxWidth = true,
            onClick = {
                when(program.getTypeEnum()) {
                    V3Program.TypeEnum.Challenge_Fitness -> {
                        PendoHelper.trackEvent(PendoEvent.ChangeTeams_FitnessChallenge)
                    }
                    V3Program.TypeEnum.Challenge_Count -> {
                        PendoHelper.trackEvent(PendoEvent.ChangeTeams_CountChallenge)
                    }
                    else -> {}
                }

                showTeamModal()
            }
        )
    }
}
