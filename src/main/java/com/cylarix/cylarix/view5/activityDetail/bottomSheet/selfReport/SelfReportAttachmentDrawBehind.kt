/*
 * Draws a dashed, round-capped outline in the outline2 color around the full bounds of whatever it
 * is drawn behind.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.cylarix.cylarix.view5.redesign.WRColor

private object SelfReportAttachmentDrawBehind : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Dashes and gaps are each 40 px long, starting at phase 0; the 4 px stroke is centred
            // on the edge, so half of it lies outside the bounds.
            val stroke = Stroke(
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                width = 4f,
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(40f, 40f),
                    phase = 0f
                )
            )
            // With no offset or size given, the rectangle covers the whole draw scope.
            drawRoundRect(
                color = WRColor.outline2.displayColor,
                cornerRadius = CornerRadius(16f),
                style = stroke
            )
        }
    }
}
