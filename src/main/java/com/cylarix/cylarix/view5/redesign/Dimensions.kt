/*
 * Collects a fixed set of spacing sizes in density-independent pixels, plus a small icon size and
 * a border width, for Compose layouts. One preset instance sits in the companion object, and
 * callers read its fields instead of writing literal dp values. As a data class, copy can derive
 * variants without changing the preset.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each marginN field matches its number only in the preset, where margin24 is 24.dp; the
 * constructor accepts any Dp, so other instances may differ.
 */
data class Dimensions(
    val margin2: Dp,
    val margin3: Dp,
    val margin4: Dp,
    val margin6: Dp,
    val margin8: Dp,
    val margin10: Dp,
    val margin12: Dp,
    val margin14: Dp,
    val margin16: Dp,
    val margin18: Dp,
    val margin20: Dp,
    val margin21: Dp,
    val margin22: Dp,
    val margin23: Dp,
    val margin24: Dp,
    val margin26: Dp,
    val margin28: Dp,
    val margin32: Dp,
    val margin36: Dp,
    val margin38: Dp,

    val margin40: Dp,
    val margin42: Dp,
    val margin44: Dp,
    val margin46: Dp,
    val margin48: Dp,

    val margin52: Dp,
    val margin55: Dp,
    val margin64: Dp,
    val margin68: Dp,
    val margin72: Dp,
    val margin74: Dp,

    val margin80: Dp,
    val margin92: Dp,
    val margin96: Dp,
    val margin100: Dp,

    val iconSmall: Dp,
    val borderThickness: Dp
) {
    companion object {
        /**
         * Created once, on first companion access, and shared by every reader; iconSmall equals
         * margin24 here at 24.dp.
         */
        val defaultDimensions = Dimensions(
            margin2 = 2.dp,
            margin3 = 3.dp,
            margin4 = 4.dp,
            margin6 = 6.dp,
            margin8 = 8.dp,
            margin10 = 10.dp,
            margin12 = 12.dp,
            margin14 = 14.dp,
            margin16 = 16.dp,
            margin18 = 18.dp,
            margin20 = 20.dp,
            margin21 = 21.dp,
            margin22 = 22.dp,
            margin23 = 23.dp,
            margin24 = 24.dp,
            margin26 = 26.dp,
            margin28 = 28.dp,
            margin32 = 32.dp,
            margin36 = 36.dp,
            margin38 = 38.dp,

            margin40 = 40.dp,
            margin42 = 42.dp,
            margin44 = 44.dp,
            margin46 = 46.dp,
            margin48 = 48.dp,

            margin52 = 52.dp,
            margin55 = 55.dp,
            margin64 = 64.dp,
            margin68 = 68.dp,
            margin72 = 72.dp,
            margin74 = 74.dp,

            margin80 = 80.dp,
            margin92 = 92.dp,
            margin96 = 96.dp,
            margin100 = 100.dp,

            iconSmall = 24.dp,
            borderThickness = 1.dp
        )
    }
}
