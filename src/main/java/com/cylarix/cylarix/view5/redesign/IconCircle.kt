/*
 * Holds the colour and dp padding of the circle drawn behind an icon.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.graphics.Color

data class IconCircle(
val padding:Int = 10,
val color: Color = Color.White,


)
