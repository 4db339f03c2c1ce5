/*
 * Fills a circle with the brand color at 10% alpha, centered in the draw area with Compose's
 * default radius of half the smaller side.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

import com.cylarix.cylarix.view4.ComposeBrandHelper

internal class EmptyMessageBoardCircle: (DrawScope) -> Unit {
  override operator fun invoke(drawScope: DrawScope) {
    @Suppress("SpellCheckingInspection")
    drawScope.drawCircle(
      color = ComposeBrandHelper.composeBrandingColor.copy(.1f),
      style = Fill,
    )
  }
}
