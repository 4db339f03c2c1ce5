package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program

@Composable
fun PointsAndTimeRemaingingComponent(
    status: V3Program.StatusEnum,
    isPersonal: Boolean,
    currencyName: String,
    hasStarted: Boolean,
    hasEnded: Boolean,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String,
    pointsDisplayText: String?,
    totalPossibleCurrency: Float,
    currencyEarned: Float
) {
    // Show the current time remaining and points
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Show the current time remaining
        TimeRemainingComponent(
            modifier = Modifier.weight(1f),
            status == V3Program.StatusEnum.Available,
            hasStarted,
            hasEnded,
            startDate,
            endDate,
            statusTopText,
            statusBottomText
        )

        // Show points total
        var totalPossible = totalPossibleCurrency.toInt()
        // The points column is skipped only when both the whole-number total is 0 and there is no
        // display text. For example, 0.4f truncates to 0, so it counts as no total.
        var pointsTotalAvailable = !(totalPossible == 0 && pointsDisplayText.isNullOrEmpty())
        if (pointsTotalAvailable)  {
            if (!isPersonal || status == V3Program.StatusEnum.Available) {
                // Only non-personal programs reach the divider and the points column.
                if (!isPersonal) {
                    var pointsTotalText = pointsDisplayText?.lowercase() ?: ""
                    // With no usable total, the display text (or "") is shown and the points are
                    // hidden.
                    var hidePoints = true
                    // A non-zero total replaces the display text, and the points stay visible. For
                    // example, 150.7f becomes "150" with hidePoints false.
                    if (totalPossible != 0) {
                        // Show the total possible for this program instead
                        pointsTotalText = totalPossible.toString().lowercase()
                        hidePoints = false
                    }

                    // The divider is drawn only with the points column, so a lone time column has
                    // no trailing separator.
                    Divider(
                        modifier = Modifier
                            .padding(
                                start = 1.dp,
                                end = 1.dp
                            )
                            .height(100.dp)
                            .width(1.dp),
                        color = colorResource(id = R.color.coaching_divider_color)
                    )

                    ChallengePointsComponent(
                        modifier = Modifier.weight(1f),
                        pointsTotalText,
                        currencyName,
                        hidePoints,
                        currencyEarned
                    )
                }
            }
        }
    }
}
