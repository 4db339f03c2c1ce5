package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

/**
 * Hex values are ARGB, and the leading FF makes each color fully opaque.
 */
object CommonColors {
    val PrimaryBlue = Color(0xFF2199E8)
    val BrandingColorSubstitute = Color(0xFFDC5282)
    val TextColor = Color(0xFF212121)
    val CancelRed = Color(0xFFB10C0C)
    val HoverState = Color(0xFFF3FAFF)
    val PrimaryGray = Color(0xFF595959)
    val SecondaryGray = Color(0xFF767676)
    val TertiaryGray = Color(0xFFD4D4D4)
}
