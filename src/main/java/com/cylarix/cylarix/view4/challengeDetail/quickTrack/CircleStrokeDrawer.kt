/*
 * Draws a circle outline in the brand color, packaged as a private function object that receives
 * the DrawScope to paint on.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.cylarix.cylarix.view4.ComposeBrandHelper

private object CircleStrokeDrawer: (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // The center is left to its default, the middle of the draw area, while the radius of 60
        // and stroke width of 2 are in pixels.
        canvas.drawCircle(
            color = ComposeBrandHelper.getComposeBrandingColor(),
            radius = 60f,
            style = Stroke(width = 2f),
        )
    }
}
