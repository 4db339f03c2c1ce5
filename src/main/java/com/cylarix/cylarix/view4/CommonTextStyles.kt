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
     * All styles share the text color and sans-serif family. Only Header1 uses weight W500; the
     * rest use W400.
     */
    val Header1 = TextStyle(
        color = CommonColors.textColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.SansSerif
    )

    val Header2 = TextStyle(
        color = CommonColors.textColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val Large = TextStyle(
        color = CommonColors.textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val Medium = TextStyle(
        color = CommonColors.textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    /**
     * 15sp sits between Medium (16sp) and Small (14sp).
     */
    val SmallerMedium = TextStyle(
        color = CommonColors.textColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val Small = TextStyle(
        color = CommonColors.textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    val ExtraSmall = TextStyle(
        color = CommonColors.textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )

    /**
     * 10sp is the smallest size, below ExtraSmall's 12sp.
     */
    val VerySmall = TextStyle(
        color = CommonColors.textColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )
}
