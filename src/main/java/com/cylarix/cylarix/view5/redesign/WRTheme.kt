package com.cylarix.cylarix.view5.redesign

import androidx.compose.runtime.Composable

object WRTheme {

    /**
     * Resolved from LocalExtendedColors, so only readable inside composables; yields the nearest
     * provided palette.
     */
    val colors: WRColors
        @Composable
        get() = LocalExtendedColors.current

    // Qualified to reach the top-level property rather than this member
    val WRTypography: RedesignTypography = com.cylarix.cylarix.view5.redesign.WRTypography

    val WRSpacing: Dimensions = Dimensions.defaultDimensions

    // Screens read the two holders under these names too
    val wRTypography: RedesignTypography @JvmName("wRTypographyAlias") get() = WRTypography
    val wrTypography: RedesignTypography get() = WRTypography
    val wRSpacing: Dimensions @JvmName("wRSpacingAlias") get() = WRSpacing
}
