/*
 * Renders a compact activity card: an image with overlay on the left, and a date/points row, a
 * one-line title and a two-line description on the right, with an optional progress strip
 * underneath. Tapping the card opens ActivityDetailActivity and passes the card's id as an extra.
 * The strip is either a percentage bar or a message bar, chosen by whether progressMessageText is
 * null or empty. Each bar draws one thick horizontal line on a Canvas inside a container with
 * rounded corners. The preview builds a sample card through CardUIFactory with message text set,
 * so it shows the message variant.
 */
package com.cylarix.cylarix.view5.challengeTiles

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.samples.activity.CardUIFactory

/**
 * Sample card with a Personal chip and a bullhorn message, so the message bar appears instead of
 * the percentage bar.
 */
@Composable()
fun CardComponentPreviewSmall2() {
    CardComponentPreviewCommon(
        ChallengeCardFormatEnum.Small,
        CardUIFactory.getCard(
            labels = arrayListOf(ChipEnum.Personal),
            progressMessageIcon = FA_ICON_REGULAR.Bullhorn,
            progressMessageText = "HI"
        )
    )
}


@Composable()
fun ChallengeTileSmall(
    activityCardUI: ActivityCardUI
) {

    // Remembered so the same interaction source survives recomposition; with indication set to
    // null the tap shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val context = LocalContext.current




    Card(

        modifier = Modifier.let {
            it
                .fillMaxWidth()
                .clickable(indication = null, interactionSource = interactionSource) {
                    // The id is the only value handed to the detail screen, stored under the key
                    // that ActivityDetailActivity exposes.
                    val bundle = Bundle()
                    bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityCardUI.id)

                    val intent = Intent(context, ActivityDetailActivity::class.java)
                    intent.putExtras(bundle)

                    context.startActivity(intent)

                }
        },
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(.5.dp, Color.LightGray),
        backgroundColor = Color.White,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.let {
                it.padding(8.dp)
                    .fillMaxWidth()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The two trailing flags come from status: complete gives true for the first only,
                // ended gives true for the second only, and any other status gives false for both.
                ChallengeCardImageAndOverlay(
                    ChallengeCardFormatEnum.Small,
                    activityCardUI.image,
                    activityCardUI.showOverlay,
                    activityCardUI.labels,
                    activityCardUI.progressMessageText,
                    activityCardUI.overlayTopText,
                    activityCardUI.overlayBottomText,
                    activityCardUI.status == ActivityStatusEnum.complete,
                    activityCardUI.status == ActivityStatusEnum.ended
                )
                Spacer(Modifier.width(12.dp))

                Column() {

                    ChallengeDatePointsRow(activityCardUI)

                    Spacer(Modifier.width(12.dp))





                    Text(
                        text = activityCardUI.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = WRTheme.WRTypography.titleMedium
                    )


                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = activityCardUI.description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = WRTheme.WRTypography.bodySmall
                    )
                }
            }
            // When hidden, both the strip and the 12dp gap above it are left out, so the card ends
            // at the text row.
            if (!activityCardUI.hideProgressBar) {
                Spacer(Modifier.height(12.dp))
                // A message takes priority over the percentage; an empty string counts the same as
                // null and falls through to the percentage bar.
                if (!activityCardUI.progressMessageText.isNullOrEmpty()) {
                    ProgressBarSmallMessage(
                        icon = activityCardUI.progressMessageIcon,
                        message = activityCardUI.progressMessageText
                    )
                } else {
                    ProgressBarSmall2(progressPercent = activityCardUI.progressPercent)
                }
            }
        }
    }


}

@Composable
fun ProgressBarSmall2(
    progressPercent: Float,

    ) {

    // Input is on a 0 to 100 scale, so 40f becomes 0.4 and the fill line ends at 40% of the canvas
    // width.
    val progress = progressPercent / 100f

    val fill = ComposeBrandHelper.composeBrandingColor
    val empty = fill.copy(alpha = 0.1f)


    // Stroke width in pixels, twice 16dp. The line is centred on y = 0, so it reaches 16dp
    // downward and fills the 16dp-tall bar. The upper half is cut off by the rounded clip.
    val density = 2 * LocalDensity.current.run {
        (16.dp).toPx()
    }

    // The 8dp corner clip on a 16dp-high bar gives fully rounded ends and hides stroke that falls
    // outside the bar.
    Column(
        modifier = Modifier
            .let {

                it
                    .clip(RoundedCornerShape(8.dp))

            })
    {
        Column(modifier = Modifier
            .let {
                it
                    .fillMaxWidth()
                    .height(16.dp)
            }) {

            // The draw lambda is keyed on every value it captures, so it is rebuilt only when the
            // stroke width, progress or either colour changes.
            val onDraw: DrawScope.() -> Unit = remember(
                density,
                progress,
                fill,
                empty
            ) {

                {

                    val emptyLine = Offset(0f, 0f) to Offset(size.width, 0f)

                    // The square cap extends the track half a stroke past both ends; the clip
                    // trims that overhang back to the bar.
                    drawLine(
                        empty,
                        start = emptyLine.first,
                        end = emptyLine.second,
                        strokeWidth = density,
                        cap = StrokeCap.Square
                    )

                    // At zero progress only the faint track is drawn; the fill uses a butt cap so
                    // it stops exactly at width times progress.
                    if (progress > 0f) {
                        val fillLine = Offset(0f, 0f) to Offset(size.width * progress, 0f)

                        drawLine(
                            fill,
                            start = fillLine.first,
                            end = fillLine.second,
                            strokeWidth = density,
                            cap = StrokeCap.Butt
                        )
                    }
                }
            }

            // The canvas sets only its width, and the lines are drawn from its top edge.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .let {
                        it

                    },
                onDraw = onDraw
            )
        }


    }

}


@Composable
fun ProgressBarSmallMessage(
    icon: FA_ICON_REGULAR?,
    message: String,


    ) {


    // The message bar uses the theme's secondary colour for its full-width track rather than the
    // faded brand colour used by the percentage bar.
    val empty = WRTheme.colors.secondary

    // Same stroke width as the percentage bar, so both variants fill the 16dp height in the same
    // way.
    val density = 2 * LocalDensity.current.run {
        (16.dp).toPx()
    }

    Box(modifier = Modifier
        .let {

            it
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(16.dp)

        }, contentAlignment = Alignment.TopStart) {

        // Background
        run {

            // Keyed on the stroke width and colour only, since the track here never shows a
            // partial fill.
            val onDraw: DrawScope.() -> Unit = remember(
                density,
                empty

            ) {

                {

                    val emptyLine = Offset(0f, 0f) to Offset(size.width, 0f)

                    drawLine(
                        empty,
                        start = emptyLine.first,
                        end = emptyLine.second,
                        strokeWidth = density,
                        cap = StrokeCap.Square
                    )

                }
            }

            // Box stacks its children in order, so this background line is drawn first and the
            // icon and text sit on top of it.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .let {
                        it

                    },
                onDraw = onDraw
            )
        }

        // Foreground
        run {

            // The row is centred within the bar, so the icon and text sit in the middle of the
            // track rather than at its start.
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon is optional; without one, the text still keeps its 6dp start padding.
                if (icon != null) {
                    FAIconRegular(icon = icon, fontSize = 10.sp)
                }
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = message,
                    style = WRTheme.WRTypography.labelSmall
                )
            }


        }


    }

}
