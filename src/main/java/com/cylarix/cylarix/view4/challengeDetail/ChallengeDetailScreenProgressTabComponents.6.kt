package com.cylarix.cylarix.view4.challengeDetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.Award
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.temporal.ChronoUnit

@Composable
fun TimeRemainingComponent(
    modifier: Modifier = Modifier,
    isFromAvailable: Boolean,
    hasStarted: Boolean,
    hasEnded: Boolean,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imageVector = Icons.Outlined.Timer
        val description = "Timer"

        val statusText: String
        // Available-list and ended cards share the days-remaining label. Before the start, the
        // "days" label goes with the total length. Otherwise the caller's bottom text is used,
        // lowercased to match.
        if (isFromAvailable || hasEnded) {
            statusText = stringResource(R.string.program_detail_days_remaining)
        } else if (!hasStarted) {
            statusText = stringResource(R.string.reminders_screen_days).lowercase()
        } else {
            statusText = statusBottomText.lowercase()
        }

        // Before the program starts, show its total length in days.
        val valueText: String
        // The not-started check comes before the ended check, so if both flags are set, the total
        // length wins.
        if (!hasStarted) {
            val startDateTime = DateUtil2.toDateNonHRA(startDate)
            val endDateTime = DateUtil2.toDateNonHRA(endDate)
            // Counts whole days and excludes the end day: a start on the 1st and an end on the
            // 31st at the same time of day gives 30. An end before the start gives a negative
            // count.
            val daysUntilEnd = ChronoUnit.DAYS.between(startDateTime, endDateTime)
            valueText = daysUntilEnd.toString()
        } else if (hasEnded) {
            // Once ended, zero is shown whatever statusTopText holds.
            valueText = "0"
        } else {
            valueText = statusTopText
        }

        Icon(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp).size(30.dp),
            imageVector = imageVector,
            contentDescription = description,
            tint = ComposeBrandHelper.getComposeBrandingColor()
        )

        Text(
            text = valueText,
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif,
                color = Color.Black
            )
        )

        Text(
            text = statusText,
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = FontFamily.SansSerif,
                color = Color.Black,
            )
        )
    }
}

@Composable
fun CoachOnlyComponent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color(0x80D4D4D4)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.challenge_button_fragment_coach),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                color = Color(0xFF000000),
                letterSpacing = 0.18.sp
            ),
        )
    }
}

fun onRewardsClicked(
    programName: String,
    awards: ArrayList<Award>,
    activity: Activity
) {
    // Copies each network Award into a parcelable Awards so it can travel in the intent. Order is
    // kept, and an empty list gives an empty rewards screen.
    val awardList = ArrayList<Awards>()

    for (award in awards) {
        awardList.add(
            Awards(
                award.awardType,
                award.prizeModel.Place,
                award.prizeModel.reward
            ))
    }

    val rewardsScreenData = RewardsScreenData(
        programName,
        awardList
    )

    val intent = Intent(activity, ChallengeDetailRewardsActivity::class.java)
    val bundle = Bundle()
    bundle.putParcelable(ChallengeDetailActivity.EXTRA_REWARDS_SCREEN_DATA, rewardsScreenData)
    intent.putExtras(bundle)
    activity.startActivity(intent)
    // This must follow startActivity to apply to that transition. The new screen slides in from
    // the right while the current one stays put.
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
}
