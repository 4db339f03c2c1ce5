/*
 * Supplies the design system's extended palette as a static composition local, whose default
 * WRColors is built from fixed ARGB values and is used when no provider overrides it. The
 * lowercase alias returns the same local. It carries its own JVM name because both top-level
 * getters would otherwise compile to the same JVM method name.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Couleurs étendues du design system, fournies par défaut.
val LocalExtendedColors: ProvidableCompositionLocal<WRColors> = staticCompositionLocalOf {
    // Arguments are positional, so their order must match the WRColors constructor parameters.
    // Moving one line swaps colors without any compile error.
    WRColors(
        Color(0xFF006A67),
        Color(0xFF80D5D0),
        Color(0xFFCCE8E6),
        Color(0xFFCCE8E6),
        Color(0xFFFFFFFF),
        Color(0xFF161D1C),
        Color(0xFF6F7978),
        Color(0xFFBEC9C7),
        Color(0x8C000000),
        Color(0xFF8F4A4E),
        Color(0xFFFFDADA),
        Color(0xFF34693F),
        Color(0xFFB6F1BB),
        Color(0xFF8C4F28),
        Color(0xFFFFDBC9),
        Color(0xFFF5F3F1),
        Color(0xFF7CBF3D),
        Color(0x107CBF3D),
        Color(0xFFDEE3E2),
        Color(0xFFD87228),
        Color(0xFFE8F5E9),
        Color(0xFF388E3C),
        Color(0xFF558B2F),
        Color(0xFFD5B35B),
        Color(0xFF3F4948),
        Color(0xFFA53341),
        Color(0xFFF9A825),
        Color(0xFFEEEEEE),
        Color(0xFFECF5F5),
    )
}

// Read under this name by the login screens
val localExtendedColors: ProvidableCompositionLocal<WRColors> @JvmName("localExtendedColorsAlias") get() = LocalExtendedColors
