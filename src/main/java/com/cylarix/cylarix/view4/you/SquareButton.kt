/*
 * Holds what a square button shows, an optional painter or vector icon and a label, along with its
 * click action.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

data class SquareButton(
    val painter: Painter?,
    val imageVector: ImageVector?,
    val text: String,
    val onClick: () -> Unit
)
