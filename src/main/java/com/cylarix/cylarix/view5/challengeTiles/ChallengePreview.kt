/*
 * Renders one sample card from CardUIFactory in both challenge tile formats for the Compose
 * preview. The two preview functions differ only in the format they pass, and the shared
 * composable then chooses both the heading and the tile from that format.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.samples.activity.CardUIFactory

@Preview
@Composable
fun CardComponentPreviewBig() {
    CardComponentPreviewCommon(
        format = ChallengeCardFormatEnum.Home,
        CardUIFactory.getCard()
    )
}


@Preview
@Composable
fun CardComponentPreviewSmall() {
    CardComponentPreviewCommon(
        format = ChallengeCardFormatEnum.Small,
        CardUIFactory.getCard()
    )
}

@Composable
fun CardComponentPreviewCommon(format: ChallengeCardFormatEnum, activityCardUI: ActivityCardUI) {
    Column {
        // Only Small gets the small tile and the activities heading; every other format, Home
        // included, falls to the large tile.
        val title = if (format == ChallengeCardFormatEnum.Small) "Mobile Small (Activities)" else "Mobile Current (Home)"
        Text(text = title, style = WRTheme.wrTypography.titleLarge)
        if (format == ChallengeCardFormatEnum.Small) {
            ChallengeTileSmall(activityCardUI)
        } else {
            ChallengeTileLarge(activityCardUI)
        }
    }
}
