/*
 * Renders the header shown above an activity detail screen's tabs. It puts a date label on the
 * left and points on the right, then the title and short description below them. The composable
 * first turns status, point counts and three date strings into display text through two helper
 * objects. It then lays these out in a padded column. The preview supplies fixed sample values
 * with every date null.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.StartDateLocation
import com.cylarix.cylarix.view5.challengeTiles.PointsComponent
import com.cylarix.cylarix.view5.challengeTiles.PointsSourceEnum
import com.cylarix.cylarix.view5.challengeTiles.PointsTextHelper
import com.cylarix.cylarix.view5.redesign.WRTheme

@Preview
@Composable
fun ActivityDetailAboveTabComponentsPreview() {
    ActivityDetailAboveTabComponent(
        status = ActivityStatusEnum.active,
        totalPoints = 400,
        earnedPoints = 300,
        title = "Bird Watch",
        shortDescription = "Go find the little birdies",
        startDate = null,
        endDate = null,
        completeDate = null
    )
}

@Composable
fun ActivityDetailAboveTabComponent(
    status: ActivityStatusEnum,
    totalPoints: Int,
    earnedPoints: Int,
    title: String,
    shortDescription: String,
    startDate: String?,
    endDate: String?,
    completeDate: String?,
) {
    // Status is passed along with both counts, so the points wording can depend on it; earned and
    // total are not compared here.
    val pointsText = PointsTextHelper.getText(status, totalPoints, earnedPoints)
    // The placement value tells the date helper where the label sits; its result may be null or
    // empty, which the check below handles.
    val displayDate = DateDisplayHelper.getDisplayDate(
        status,
        startDate,
        endDate,
        completeDate,
        StartDateLocation.DateLabelBetweenImageAndTitle
    )

    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 10.dp,
            end = 20.dp,
            bottom = 18.dp
        ),
    ) {
        // Box stacks both children in one area, pinning the date to the start edge and the points
        // to the end edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Leading Date
            if ((status != ActivityStatusEnum.complete && status != ActivityStatusEnum.ended)
                && !displayDate.isNullOrEmpty()
            ) {
                // The label is skipped for complete or ended activities even when a date exists,
                // and for a null or empty result; isNullOrEmpty also smart-casts displayDate to
                // String for Text.
                Text(
                    text = displayDate,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = WRTheme.WRTypography.titleMedium,
                )
            }
            // Trailing Points
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            ) {
                // The points text always shows, whatever the status or dates.
                PointsComponent(
                    source = PointsSourceEnum.ChallengeDetail,
                    displayValue = pointsText
                )
            }
        }

        // Spacer, between points row and title
        Spacer(modifier = Modifier.height(14.dp))
        // Title
        Text(
            text = title,
            style = WRTheme.WRTypography.headlineSmall
        )

        // Spacer, between title and description
        Spacer(modifier = Modifier.height(14.dp))
        // Description
        Text(
            text = shortDescription,
            style = WRTheme.WRTypography.bodyMedium,
        )
    }
}
