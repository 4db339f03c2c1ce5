/*
 * Holds the redesign palette as one immutable value, with each color reachable by its own named
 * property.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.graphics.Color

/**
 * Every field is a required constructor parameter with no default, so each palette must supply all
 * colors. As a data class, palettes with equal colors compare equal, and copy() can replace single
 * entries.
 */
data class WRColors(
    val primary: Color,
    val primaryFixed: Color,
    val secondary: Color,
    val secondary2: Color,
    val white: Color,
    val black: Color,
    val outline: Color,
    val outline2: Color,
    val scrim:Color,
    val error: Color,
    val errorHighLight: Color,
    val success:Color,
    val successHighlight: Color,
    val warning: Color,
    val warningHighlight:Color,
    val surfaceAccent: Color,

    val wrBrandPrimary:Color,
    val wrBrandPrimary10Percent: Color,

    val lightGrey:Color,
    val fakeBranding:Color,
    val green50: Color,
    val green700: Color,
    val green800: Color,
    val sectionYellow: Color,
    val surfaceVariant: Color,
    val deniedRed: Color,
    val yellow800: Color,
    val grey200: Color,
    val teal50: Color,

    )
