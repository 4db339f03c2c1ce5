/*
 * Lays out one full-width row of a challenge tile, with the card's date on the left and its points
 * on the right, both read from the same ActivityCardUI.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun ChallengeDatePointsRow(activityCardUI: ActivityCardUI) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text          = if (activityCardUI.hideDate) " " else activityCardUI.date,
            modifier      = Modifier
                .weight(1f),
            style         = WRTheme.wrTypography.bodyMedium,
        )

        // The points string depends on status as well as on the total and earned counts, and it
        // reaches PointsComponent already formatted.
        val points = PointsTextHelper.getText(activityCardUI.status, activityCardUI.totalPoints, activityCardUI.earnedPoints)
        PointsComponent(
            source = PointsSourceEnum.ChallengeTile,
            displayValue = points,
        )
    }
}
