/*
 * Draws a points badge: a rounded, brand-bordered row holding a star icon and a text label. The
 * two previews feed it a sample card from CardUIFactory through PointsTextHelper.getText, which is
 * where the label text is built. The caller's PointsSourceEnum picks only the inner padding, and
 * colors follow the current brand color from ComposeBrandHelper.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.samples.activity.CardUIFactory

@Preview(heightDp = 100, widthDp = 200)
@Composable
fun PointsComponentPreviewCard() {
    var activityCardUI = CardUIFactory.getCard()
    PointsComponent(
        PointsSourceEnum.ChallengeTile,
        PointsTextHelper.getText(
            activityCardUI.status,
            activityCardUI.totalPoints,
            activityCardUI.earnedPoints
        )
    )
}

@Preview(heightDp = 100, widthDp = 200)
@Composable
fun PointsComponentPreviewDetail() {
    var activityCardUI = CardUIFactory.getCard()
    PointsComponent(
        PointsSourceEnum.ChallengeDetail,
        PointsTextHelper.getText(
            activityCardUI.status,
            activityCardUI.totalPoints,
            activityCardUI.earnedPoints
        )
    )
}

@Composable
fun PointsComponent(source: PointsSourceEnum, displayValue: String?) {
    // A null or empty label draws nothing, so statuses for which getText returns an empty string
    // show no empty badge.
    if (displayValue.isNullOrEmpty()) {
        return
    }
    val branding = ComposeBrandHelper.getComposeBrandingColor()
    // The fill is the brand color at 10% opacity, while the border and icon use it at full
    // strength.
    val backgroundColor = branding.copy(alpha = 0.1f)
    // A tile gets 2dp vertical and 4dp horizontal padding, and a detail view gets 8dp on both.
    // These whens cover every enum value, so a new PointsSourceEnum value needs a branch in each.
    val verticalPadding = when(source){
        PointsSourceEnum.ChallengeTile -> 2.dp
        PointsSourceEnum.ChallengeDetail -> 8.dp
    }
    val horizontalPadding = when(source){
        PointsSourceEnum.ChallengeTile -> 4.dp
        PointsSourceEnum.ChallengeDetail -> 8.dp
    }

    // The border and background are applied before the padding, so the padding falls inside the
    // tinted, bordered shape.
    Row(
        modifier = Modifier
            .border(1.dp, branding, RoundedCornerShape(4.dp))
            .background(color= backgroundColor, shape= RoundedCornerShape(4.dp))

            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically){
            FAIconSolid(FA_ICON_SOLID.Stars, branding, fontSize = 18.sp, )
            Text(text = displayValue, style = WRTheme.wRTypography.titleSmall )
    }
}
