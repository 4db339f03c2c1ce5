package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeProgress

@Composable
fun ChallengeEndMessage(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    showGracePeriodMessage: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp)
            .background(Color(0xFFD9D9D9)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val message = when (typeEnum) {
            // Self-report challenges get the grace-period notice only when a submission is still
            // needed; otherwise they get no message.
            V3Program.TypeEnum.Challenge_SelfReport -> {
                if (isSubmissionNeeded && showGracePeriodMessage) {
                    stringResource(R.string.challenge_end_within_grace_period)
                } else ""
            }

            else -> {
                // Every other type always shows one of the two grace-period messages.
                if (showGracePeriodMessage) stringResource(R.string.challenge_end_within_grace_period)
                else stringResource(R.string.challenge_end_grace_period_over)
            }
        }

        // For a self-report challenge outside the grace-period case the message is empty, so no
        // Text is drawn, but the padded Row still leaves 40dp of vertical space.
        if (message.isNotEmpty()) {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 50.dp, vertical = 15.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}



@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FitnessGroupProgressBars(
    groupProgress: v3ChallengeProgress?,
    personalProgress: v3ChallengeProgress?
) {
    // Two pages: group progress, then personal progress
    val pagerState = rememberPagerState(initialPage = 0) { 2 }
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(end = 30.dp),
        pageSpacing = 10.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, bottom = 20.dp)
    ) { page ->
        when (page) {
            0 -> {
                ProgressBarCard(
                    (groupProgress?.percent?.toInt() ?: 0),
                    groupProgress?.display,
                    true
                )
            }

            1 -> {
                ProgressBarCard(
                    (personalProgress?.percent?.toInt() ?: 0),
                    personalProgress?.display,
                    false
                )
            }
        }
    }
}
