package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Card showing one progress value. isGroupProgress switches the icon, the title and the
 * hourly-update note together. percentComplete and progressText go to ProgressComponent unchanged.
 */
@Composable
fun ProgressBarCard(
    percentComplete: Int,
    progressText: String,
    isGroupProgress: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, color = CommonColors.tertiaryGray),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only top padding here; the card's bottom spacing comes from the footer Text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = if (isGroupProgress) Icons.Outlined.Groups else Icons.Outlined.AccountCircle,
                    contentDescription = "Progress Icon",
                    modifier = Modifier.size(40.dp),
                    tint = ComposeBrandHelper.getComposeBrandingColor()
                )

                Text(
                    if (isGroupProgress) {
                        stringResource(R.string.team_progress_title)
                    } else {
                        stringResource(R.string.pager_view_challenge_chart_your_progress)
                    },
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.W500,
                    style = CommonTextStyles.medium,
                )
            }

            // Uses the same branding color as the header icon, so the bar and the icon match.
            ProgressComponent(
                percentComplete,
                ComposeBrandHelper.getComposeBrandingColor(),
                progressText
            )

            // This Text is composed in both modes, with an empty string when not group progress,
            // so its end and bottom padding always apply and close off the card.
            Text(
                if (isGroupProgress) stringResource(R.string.group_progress_updated_hourly) else "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp, bottom = 10.dp),
                color = Color.Black,
                textAlign = TextAlign.End,
                style = CommonTextStyles.verySmall,
            )
        }
    }
}

/**
 * Both previews pass positional arguments and differ only in the last boolean, so each shows one
 * state of ChallengeEndComponent.
 */
@Preview
@Composable
fun ChallengeEndNotCompletedWithinGracePeriodPreview() {
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        false,
        true
    )
}

@Preview
@Composable
fun ChallengeEndNotCompletedGracePeriodOverPreview() {
    // Same arguments as the preview above except the last, which is false here.
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        false,
        false
    )
}
