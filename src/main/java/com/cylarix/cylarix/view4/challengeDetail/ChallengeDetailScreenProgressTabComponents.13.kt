package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RunningWithErrors
import androidx.compose.material.icons.outlined.Unpublished
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.ComposeBrandHelper

/**
 * Stacks the status row above the message. isCompleted only affects the status row, so the message
 * depends only on type, submission and grace period.
 */
@Composable
fun ChallengeEndComponent(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    isCompleted: Boolean,
    showGracePeriodMessage: Boolean
) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //status
        ChallengeEndStatus(typeEnum, isSubmissionNeeded, isCompleted, showGracePeriodMessage)
        //message
        ChallengeEndMessage(typeEnum, isSubmissionNeeded, showGracePeriodMessage)
    }
}

@Composable
fun ChallengeEndStatus(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    isCompleted: Boolean,
    showGracePeriodMessage: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Null and empty are the "draw nothing" markers that the checks below test for.
        var icon: ImageVector? = null
        var text = ""
        //icon
        if (typeEnum == V3Program.TypeEnum.Challenge_SelfReport) {  // self report

            // Self-report challenges ignore isCompleted. With no submission needed they get no
            // icon and no text, so this row renders empty.
            if (isSubmissionNeeded) {

                icon =
                    if (showGracePeriodMessage) Icons.Outlined.RunningWithErrors else Icons.Outlined.Unpublished

            }
        } else {
            // Other challenge types always get an icon and a text, so this row is never empty for
            // them.
            icon = if (isCompleted) Icons.Outlined.Verified else Icons.Outlined.RunningWithErrors
        }
        //text
        if (typeEnum == V3Program.TypeEnum.Challenge_SelfReport) {  // self report
            text =
                if (isSubmissionNeeded) stringResource(R.string.challenge_has_ended) else ""
        } else {
            text =
                if (isCompleted) stringResource(R.string.challenge_completed) else stringResource(R.string.challenge_has_ended)
        }
        icon?.let {
            Icon(
                imageVector = it,
                contentDescription = "Challenge Ended Not Completed Icon",
                modifier = Modifier.size(48.dp),
                tint = ComposeBrandHelper.composeBrandingColor
            )
        }
        // An empty string means no text was chosen. Skipping it avoids a padded blank Text next to
        // the icon.
        if (text.isNotEmpty()) {
            val textStyle = TextStyle(
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = FontFamily.SansSerif
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 20.dp),
                style = textStyle
            )
        }

    }
}
