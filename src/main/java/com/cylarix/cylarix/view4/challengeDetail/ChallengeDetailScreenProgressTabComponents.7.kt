package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.WideBrandingColorButton

@Preview
@Composable
fun ProgressBarPreviewNeg() {
    // Previews a negative value so the bar's handling of input below zero can be checked.
    ProgressComponent(-19)
}

@Preview
@Composable
fun ProgressBarPreview0() {
    ProgressComponent(0)
}

@Preview
@Composable
fun ProgressBarPreview15() {
    ProgressComponent(15)
}

@Preview
@Composable
fun ProgressBarPreview75() {
    ProgressComponent(75)
}

@Preview
@Composable
fun ProgressBarPreview100() {
    ProgressComponent(100)
}

@Preview
@Composable
fun ProgressBarPreview120() {
    // Previews a value past 100 with an explicit color, so overflow handling can be checked.
    ProgressComponent(120, Color.Green)
}

@Composable
fun JoinTeamButton(
    program: V3Program,
    showTeamModal: () -> Unit,
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The `true` argument is passed on every render, so the button never depends on program
        // state.
        WideBrandingColorButton(
            stringResource(R.string.group_select_join_team),
            true,
            {
                // Track the join event per challenge type before opening the team modal
                when (program.typeEnum){
                    V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.JoinaTeam_FitnessChallenge)
                    V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.JoinaTeam_CountChallenge)
                    else -> {}
                }
                // The team modal opens for every program type; only fitness and count challenges
                // also send a tracking event first.
                showTeamModal()
            }
        )
    }
}
