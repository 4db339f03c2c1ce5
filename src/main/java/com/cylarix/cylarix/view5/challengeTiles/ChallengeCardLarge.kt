/*
 * Renders a large, full-width challenge card in Jetpack Compose from an ActivityCardUI model: an
 * image with its overlay, a progress strip laid over the image's bottom edge, then a date/points
 * row, title, description and action buttons. The progress strip is either a two-tone bar drawn on
 * a Canvas or, when the model carries a progress message, a rounded pill showing an optional icon
 * and that message. No state is held here, so each recomposition redraws from the model passed in.
 * A preview builds a sample card through CardUIFactory and hands it to a shared preview helper.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.samples.activity.CardUIFactory

@Composable
@Preview(
    showBackground = false, showSystemUi = false, name = "Big2"
)
/**
 * The preview uses a Personal chip and a Track action to render the large home-format card.
 */
fun CardComponentPreviewBig2() {
    CardComponentPreviewCommon(
        ChallengeCardFormatEnum.Home,
        CardUIFactory.getCard(labels = arrayListOf(ChipEnum.Personal), action = ActionEnum.Track)
    )
}

// use a card and Column to fill the entire available width, not just the screen width
@Composable
fun ChallengeTileLarge(
    activityCardUI: ActivityCardUI,
    withoutPadding: Boolean = false
) {
    // withoutPadding zeroes all four insets, but they are applied only to the text column below,
    // so the image and progress strip stay edge to edge either way.
    val paddingTop = if (withoutPadding) 0.dp else 16.dp
    val paddingButtom = if (withoutPadding) 0.dp else 8.dp
    val paddingHoriz = if (withoutPadding) 0.dp else 16.dp
    val paddingEnd = if (withoutPadding) 0.dp else 16.dp

    // Card taking the full available width
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.White,
        border = BorderStroke(0.5.dp, Color.LightGray),
        elevation = 2.dp
    ) {
        // Column for the image with progress bar, followed by the text and buttons
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Box to overlay the progress bar on the image
            Box() {
                // Instant challenge Image
                ChallengeCardImageAndOverlay(
                    format = ChallengeCardFormatEnum.Home,
                    image = activityCardUI.image,
                    showOverlay = activityCardUI.showOverlay,
                    labels = activityCardUI.labels,
                    progressMessageText = activityCardUI.progressMessageText,
                    overlayTopText = activityCardUI.overlayTopText,
                    overlayBottomText = activityCardUI.overlayBottomText
                )
                // Progress bar at the bottom of the image
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    // A null or empty progressMessageText selects the percentage bar. Any
                    // non-empty text shows the message pill instead, and progressPercent is then
                    // not used. The else branch relies on this check for the non-null String that
                    // message requires.
                    if (activityCardUI.progressMessageText.isNullOrEmpty()) {
                        LargeProgressBar(
                            progressPercent = activityCardUI.progressPercent
                        )
                    } else {
                        ProgressBarLargeMessage(
                            regular = activityCardUI.progressMessageIcon,
                            message = activityCardUI.progressMessageText
                        )
                    }
                }
            }
            // Column for the images, title and button
            Column(
                modifier = Modifier
                    .padding(start = paddingHoriz, top = paddingTop, end = paddingEnd, bottom = paddingButtom)
                    .fillMaxWidth()
            ) {
                // Date and points row
                ChallengeDatePointsRow(activityCardUI)
                Spacer(modifier = Modifier.width(12.dp))
                // challenge name
                Text(
                    text = activityCardUI.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = WRTheme.wRTypography.titleLarge)

                // Spacing between title and description
                Spacer(modifier = Modifier.height(8.dp))

                // Bodytext
                Text(text = activityCardUI.description,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.height(54.dp),
                    maxLines = 2,
                    style = WRTheme.wRTypography.bodyLarge
                )
                // Row with Buttons
                ActionComponentLarge(activityCardUI)
            }
        }
    }
}

@Composable
fun LargeProgressBar(progressPercent: Float) {
    // Both brand colors are read on every composition, so a branding change shows up on the next
    // recomposition without any extra wiring.
    val mainColor = ComposeBrandHelper.getComposeBrandingColor()
    val subColor = ComposeBrandHelper.getComposeBrandingColorWeak()
    val height = 20.dp
    val density = LocalDensity.current
    // A stroke is centred on its line, and both lines run along y = 0, so the width is doubled to
    // let the lower half cover the whole strip. For example, at density 2 the 20.dp strip is 40 px
    // tall, and the 80 px stroke spans from -40 to 40 px.
    val mainHeight = with(density){
        2 * height.toPx()
    }
    // progressPercent is on a 0..100 scale. For example, 45f becomes 0.45, so on a 300 px wide
    // canvas the fill ends at 135 px.
    val progressWidthPercent = progressPercent / 100f

    // The outer column clips to rounded top corners only, so the bar's top edge matches the
    // rounded image above it while its flat bottom edge sits on the image's lower edge. It also
    // trims the half of each stroke that lies above the strip.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(
                topStart = 15.dp,
                topEnd = 15.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp))
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
        ) {
            Canvas(modifier = Modifier.fillMaxWidth()) {
                val totalWidth = size.width
                // The width is read from the canvas at draw time, so the fill scales with whatever
                // width the card is given rather than with the screen width.
                val progressWidth = totalWidth * progressWidthPercent

                // Background track
                drawLine(
                    color = subColor,
                    start = Offset(0f, 0f),
                    end = Offset(totalWidth, 0f),
                    strokeWidth = mainHeight,
                    cap = StrokeCap.Square
                )

                // Foreground progress
                if (progressWidthPercent > 0f) {
                    // A butt cap ends the fill exactly at the progress point. The guard keeps 0%
                    // (or negative) progress showing only the
                    // track.
                    drawLine(
                        color = mainColor,
                        start = Offset(0f, 0f),
                        end = Offset(progressWidth, 0f),
                        strokeWidth = mainHeight,
                        cap = StrokeCap.Butt
                    )
                }
            }
        }
    }
}

@Composable
fun ProgressBarLargeMessage(
    regular: FA_ICON_REGULAR?,
    message: String
) {
    // The pill has a fixed 22.dp height, slightly taller than the 20.dp bar, and it is rounded on
    // all four corners rather than only on the top.
    val height = 22.dp
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp))
            .fillMaxWidth()
            .background(WRTheme.colors.secondary) // Background color of the progress bar message
            .height(height)
    ) {
        // The row is centred inside the full-width box, so the icon and message sit together in
        // the middle however short the message is.
        Row(
            modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            // When no icon is supplied, only the text is shown. The text still keeps its 6.dp
            // start padding, so it sits slightly right of centre.
            if (regular != null) {
                FAIconRegular(regular, fontSize = 10.sp)
            }
            Text(
                message, modifier=Modifier.padding(start = 6.dp),
                style =WRTheme.wRTypography.labelSmall
            )
        }

    }

}
