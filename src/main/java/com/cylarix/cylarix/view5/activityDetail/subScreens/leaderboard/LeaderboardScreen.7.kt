package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

// Draws a single summary row of the user's own stats, chosen by rowType.
@Composable
fun YourStatsRow(
    rowType: YourStatsRowType,
    userData: LeaderBoardUsersData?,
    units: String
) {
    // Each branch yields a (label text, icon) pair; the row below reads them as first and second.
    val statsRowData =
        when (rowType) {
            YourStatsRowType.Place -> {
                // A missing, empty or non-numeric place becomes null, so the row shows the N/A
                // string rather than a ranking.
                val place = userData?.place?.takeIf { it.isNotEmpty() }?.toIntOrNull()
                val placeString =
                    if (place != null) {
                        "${getStringWithSuffixForPlace(place)} ${stringResource(R.string.general_place)}"
                    } else {
                        stringResource(R.string.general_na)
                    }

                placeString to FA_ICON_REGULAR.ChartSimple
            }

            YourStatsRowType.DaysTracked -> {
                // With no user data the row reads "0" with the plural label.
                val daysTracked = userData?.daysTracked ?: "0"
                val label =
                    stringResource(
                        if (daysTracked == "1") {
                            R.string.leaderboard_days_tracked_singular
                        } else {
                            R.string.leaderboard_days_tracked_plural
                        }
                    )

                "$daysTracked $label" to FA_ICON_REGULAR.ArrowTrendUp
            }

            YourStatsRowType.UnitsTracked -> {
                // A missing count falls back to "0"; units are appended as passed in.
                val unitsTracked = userData?.unitTracked ?: "0"
                "$unitsTracked $units" to FA_ICON_REGULAR.CircleCheck
            }
        }

    Row(
        modifier =
            Modifier
                .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.1 against 1 give the icon about 9% (0.1/1.1) of the width left after padding.
        Box(
            modifier = Modifier.weight(0.1f)
        ) {
            FAIconRegular(
                icon = statsRowData.second,
                fontSize = 24.sp,
                color = WRColor.primary.displayColor
            )
        }

        Text(
            modifier =
                Modifier.padding(start = 24.dp)
                    .weight(1f),
            text = statsRowData.first,
            style = WRTheme.WRTypography.titleMedium
        )
    }
}
