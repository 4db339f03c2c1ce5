/*
 * A drawing lambda that fills a circle with WRColor.secondary2, centered and with a radius of half
 * the canvas's shorter side.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import com.cylarix.cylarix.view5.redesign.WRColor

val AnonymousProfileIconCanvas: DrawScope.() -> Unit = {
    drawCircle(
        color = WRColor.secondary2.displayColor,
        style = Fill
    )
}
