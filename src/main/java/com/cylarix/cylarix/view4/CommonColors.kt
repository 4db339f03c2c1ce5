/*
 * Shared Compose colors as fully opaque ARGB constants, kept in one object so every screen draws
 * from the same palette.
 */
package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

object CommonColors {
    val primaryBlue = Color(0xFF2199E8)
    val brandingColorSubstitute = Color(0xFFDC5282)
    val textColor = Color(0xFF212121)
    val cancelRed = Color(0xFFB10C0C)
    val hoverState = Color(0xFFF3FAFF)
    val primaryGray = Color(0xFF595959)
    val secondaryGray = Color(0xFF767676)
    val tertiaryGray = Color(0xFFD4D4D4)
    val primaryWhite = Color(0xFFFFFFFF)
}
