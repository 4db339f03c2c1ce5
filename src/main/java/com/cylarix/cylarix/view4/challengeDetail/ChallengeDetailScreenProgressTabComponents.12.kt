package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import kotlin.math.max
import kotlin.math.min

// -------------------------------------------------------------------------- Challenge Detail Screen Components -------------------------------------------------------------------------------------------------------
@Composable
fun ProgressComponent(
    percentComplete: Int = 20,
    brandColor: Color = Color.Green,
    progressText: String? = null
) {
    // Clamps to 0..100 so the bar never draws past its track or backwards, e.g. 130 becomes 100
    // and -5 becomes 0.
    val validatedPercentComplete = max(0, min(100, percentComplete))
    // A caller's progressText replaces the default label entirely; the default label shows the
    // clamped value, not the raw input.
    val validatedProgressText = progressText ?: "$validatedPercentComplete ${stringResource(id = R.string.progress_complete)}"

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GradientProgressbar(validatedPercentComplete, brandColor)
        Text(
            text = validatedProgressText,
            modifier = Modifier.padding(10.dp),
            style = TextStyle(fontSize = 16.sp)
        )
    }
}

@Composable
fun GradientProgressbar(
    percentComplete: Int,
    brandColor: Color
) {
    val backgroundIndicatorColor = Color(0xFFDCDCDC)
    val startRadius = 50.dp
    val endRadius = 50.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 50dp side padding leaves room for the round caps, which extend half the 85px stroke
        // (42.5px) beyond each line end.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startRadius, end = endRadius),
            onDraw = {
                // Background line
                drawLine(
                    color = backgroundIndicatorColor,
                    start = Offset(0f, 85f),
                    end = Offset(size.width, 85f),
                    strokeWidth = 85f,
                    cap = StrokeCap.Round
                )

                // Progress line
                if (percentComplete > 0) {
                    // Width scales with the canvas, e.g. 40% of a 300px canvas gives 120px. This
                    // only runs above 0, because a zero-length round-capped line would still paint
                    // a brand-colored dot.
                    val progressWidth = (percentComplete / 100f) * size.width
                    drawLine(
                        color = brandColor,
                        start = Offset(0f, 85f),
                        end = Offset(progressWidth, 85f),
                        strokeWidth = 85f,
                        cap = StrokeCap.Round
                    )
                }
            }
        )
    }
}
