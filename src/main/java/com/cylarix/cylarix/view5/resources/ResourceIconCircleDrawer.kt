/*
 * Draw callback that fills a circle with the brand colour at 10% opacity; by drawCircle's defaults
 * the circle is centred, with a radius of half the smaller side.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylarix.cylarix.view4.ComposeBrandHelper

internal object ResourceIconCircleDrawer : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(
            color = ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.1f)
        )
    }
}
