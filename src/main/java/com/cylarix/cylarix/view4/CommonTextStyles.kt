package com.cylarix.cylarix.view4

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Returns common font styles
 */
object CommonTextStyles {
    /**
     * All styles share the text color and sans-serif family. Only header1 uses weight W500; the
     * rest use W400.
     */
    val header1 = TextStyle(
        color = CommonColors.textColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.SansSerif
    )

    val header2 = TextStyle(
        color = CommonColors.textColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val large = TextStyle(
        color = CommonColors.textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val medium = TextStyle(
        color = CommonColors.textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    /**
     * 15sp sits between medium (16sp) and small (14sp).
     */
    val smallerMedium = TextStyle(
        color = CommonColors.textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val small = TextStyle(
        color = CommonColors.textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val extraSmall = TextStyle(
        color = CommonColors.textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    /**
     * 10sp is the smallest size, below extraSmall's 12sp.
     */
    val verySmall = TextStyle(
        color = CommonColors.textColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )
}
