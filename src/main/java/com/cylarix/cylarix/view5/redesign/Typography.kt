/*
 * Builds the redesign's set of TextStyles. redesignStyle turns a size, a line height and a weight
 * into a TextStyle with the shared family and a default colour, and WRTypography fills each of
 * RedesignTypography's eighteen slots with one call to it. Because RedesignTypography is a data
 * class, a variant can be made with copy and single fields changed.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The redesign's text family. No Open Sans font file ships in res/font, so the platform sans-serif
 * family stands in for it.
 */
val openSansFontFamily: FontFamily = FontFamily.SansSerif

/**
 * Text styles of the redesign, on the Material 3 type scale, plus the few named styles the
 * screens use beside it.
 */
data class RedesignTypography(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val h2: TextStyle,
    val headlineNavy: TextStyle,
    val bodyDarkGray14: TextStyle,
)

/**
 * size and lineHeight are whole sp values, e.g. (14, 20) gives 14 sp text on 20 sp lines; the
 * colour falls back to WRColor.black's display colour when none is given.
 */
private fun redesignStyle(size: Int, lineHeight: Int, weight: FontWeight, color: Color = WRColor.black.displayColor) =
    TextStyle(
        fontFamily = openSansFontFamily,
        fontWeight = weight,
        fontSize = size.sp,
        lineHeight = lineHeight.sp,
        color = color,
    )

/**
 * Only headlineNavy and bodyDarkGray14 pass their own colour; h2 and headlineNavy share 20/28
 * SemiBold and differ only in colour, and bodyDarkGray14 matches bodyMedium except for its colour.
 */
val WRTypography: RedesignTypography = RedesignTypography(
    displayLarge = redesignStyle(57, 64, FontWeight.Normal),
    displayMedium = redesignStyle(45, 52, FontWeight.Normal),
    displaySmall = redesignStyle(36, 44, FontWeight.Normal),
    headlineLarge = redesignStyle(32, 40, FontWeight.Normal),
    headlineMedium = redesignStyle(28, 36, FontWeight.Normal),
    headlineSmall = redesignStyle(24, 32, FontWeight.Normal),
    titleLarge = redesignStyle(22, 28, FontWeight.Normal),
    titleMedium = redesignStyle(16, 24, FontWeight.Medium),
    titleSmall = redesignStyle(14, 20, FontWeight.Medium),
    bodyLarge = redesignStyle(16, 24, FontWeight.Normal),
    bodyMedium = redesignStyle(14, 20, FontWeight.Normal),
    bodySmall = redesignStyle(12, 16, FontWeight.Normal),
    labelLarge = redesignStyle(14, 20, FontWeight.Medium),
    labelMedium = redesignStyle(12, 16, FontWeight.Medium),
    labelSmall = redesignStyle(11, 16, FontWeight.Medium),
    h2 = redesignStyle(20, 28, FontWeight.SemiBold),
    headlineNavy = redesignStyle(20, 28, FontWeight.SemiBold, Color(0xFF1D2A4D)),
    bodyDarkGray14 = redesignStyle(14, 20, FontWeight.Normal, Color(0xFF595959)),
)
