/*
 * Draws a completion indicator: a grey pill-shaped track with a gradient fill sized to a
 * percentage, and a caption below it. ProgressComponent clamps the input to 0..100, builds the
 * caption, and passes the clamped value and colour to GradientProgressbar. GradientProgressbar
 * fades the brand colour to make the gradient start, then lays the fill over the track inside
 * BoxWithConstraints so the fill width comes from the space available. The previews try negative,
 * boundary, small and over-100 inputs.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlin.math.max
import kotlin.math.min

@Composable
@Preview
fun ProgressBarPreviewNeg() {
    // -19 clamps to 0, so only the empty grey track is drawn.
    ProgressComponent(-19)
}

@Composable
@Preview
fun ProgressBarPreview0() {
    ProgressComponent(0)
}

@Composable
@Preview
fun ProgressBarPreview1() {
    ProgressComponent(1)
}

@Composable
@Preview
fun ProgressBarPreview2() {
    ProgressComponent(12)
}

@Composable
@Preview
fun ProgressBarPreview15() {
    ProgressComponent(25)
}

@Composable
@Preview
fun ProgressBarPreview75() {
    ProgressComponent(75)
}

@Composable
@Preview
fun ProgressBarPreview100() {
    ProgressComponent(100)
}

@Composable
@Preview
fun ProgressBarPreview120() {
    // 120 clamps to 100, so the fill covers the whole track.
    ProgressComponent(120, Color.Green)
}

@Composable
fun ProgressComponent(
    percentComplete: Int,
    brandColor: Color = Color.Green,
    progressText: String? = null
) {

    // Keep the displayed value within 0..100
    val clampedCompletion = max(0, min(100, percentComplete))

    // A non-null progressText replaces the whole caption, number included; with no text, 42 shows
    // as "42 " followed by the resource string.
    val resolvedString = progressText ?: "$clampedCompletion ${stringResource(com.meritain.CylaRix.R.string.progress_complete)}"

    // Column: centered elements
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Gets the clamped value, so this path never passes a value outside 0..100.
        GradientProgressbar(clampedCompletion, brandColor)
        Text(
            text = resolvedString,
            modifier = Modifier.padding(10.dp),
            style = WRTheme.wRTypography.labelLarge
        )
    }
}

@Composable
internal fun GradientProgressbar(percentComplete: Int, brandColor: Color) {
    // Brand color with its alpha scaled to 40%, used as the gradient start
    val transperantColor = Color(
        AndroidColor.argb(
            ((brandColor.toArgb() shr 24 and 0xff) * 0.4).toInt(),
            brandColor.toArgb() shr 16 and 0xff,
            brandColor.toArgb() shr 8 and 0xff,
            brandColor.toArgb() and 0xff
        )
    )

    // An opaque brand colour starts the gradient at alpha 102 (255 × 0.4, truncated) with the same
    // RGB, and reaches full opacity at the fill's right end.
    val brush = Brush.horizontalGradient(listOf(transperantColor, brandColor))

    val backgroundBrush = Color(0xFFDCDCDC)

    val progressBarHeight = 30.dp
    // Column = each bar gets its own row
    Column (
        // Fill the full width of its container, subtract horizontal padding
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 50.dp, end = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // A corner radius of half the height rounds both ends fully; the track and the fill share
        // this shape.
        val shape = RoundedCornerShape(progressBarHeight / 2)

        // maxWidth here is the Column's width after the 50dp padding on each side. Both boxes sit
        // at the top-start, so the fill overlays the track from the left.
        BoxWithConstraints() {
            Box(
                modifier = Modifier
                    .height(progressBarHeight)
                    .fillMaxWidth()
                    .clip(shape)
                    .background(backgroundBrush)
            )
            // At 0 no fill is drawn, not even the minimum circle.
            if(percentComplete > 0) {
                val maxWidth = this.maxWidth
                // For example, 25% of a 300dp track gives 75dp.
                val barWidth = maxWidth * (percentComplete.toFloat() / 100f)
                // A bar narrower than its height is drawn as a full circle instead
                if(barWidth < progressBarHeight) {
                    // For example, 1% of 300dp is 3dp, so a 30dp circle is drawn instead and small
                    // progress looks larger than it is.
                    Box(
                        modifier = Modifier
                            .height(progressBarHeight)
                            .width(progressBarHeight)
                            .clip(shape)
                            .background(brush)

                    )
                } else {
                    // From 10% of a 300dp track upward, the fill has its true proportional width.
                    Box(
                        modifier = Modifier
                            .height(progressBarHeight)
                            .width(barWidth)
                            .clip(shape)
                            .background(brush)
                    )
                }
            }
        }
    }

}
