/*
 * Fills a circle with ComposeBrandHelper's branding color, centered and with a radius of half the
 * draw area's shorter side.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import com.cylarix.cylarix.view4.ComposeBrandHelper

val DefaultProfileIconCanvas: DrawScope.() -> Unit = {
    drawCircle(
        color = ComposeBrandHelper.composeBrandingColor,
        style = Fill
    )
}
