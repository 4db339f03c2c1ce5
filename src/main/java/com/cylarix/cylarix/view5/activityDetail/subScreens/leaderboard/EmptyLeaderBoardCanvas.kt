/*
 * Fills a centered circle, with a radius of half the shorter side, using the branding color at 10%
 * opacity for a faint tint.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import com.cylarix.cylarix.view4.ComposeBrandHelper

val EmptyLeaderBoardCanvas: DrawScope.() -> Unit = {
    drawCircle(
        color = ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.1f),
        style = Fill
    )
}
