/*
 * A palette of named colors. Each entry pairs a fill color with a text color, meant to be drawn on
 * that fill, and a third color called compliment. Colors are ARGB hex longs, so the top byte is
 * alpha, and 0xFF means fully opaque.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.graphics.Color

/**
 * Theme.kt feeds the displayColor of primary and white into the Material color scheme.
 */
enum class WRColor(val displayColor: Color, val textColor: Color, val compliment: Color) {
    /**
     * The compliment is primary's own RGB at alpha 0x14, which is 20 of 255 or about 8% opacity,
     * giving a faint tint of the same hue.
     */
    primary(Color(0xFF006A67), Color.White, Color(0x14006A67)),
    secondary(Color(0xFF9CF1EC), Color.Black, Color.White),
    secondary2(Color(0xFFCCE8E6), Color.Black, Color.White),
    white(Color(0xFFFFFFFF), Color.Black, Color.White),
    black(Color(0xFF161D1C), Color.White, Color.White),
    outline(Color(0xFF6F7978), Color.White, Color.White),
    outline2(Color(0xFFBEC9C7), Color.Black, Color.White),
    /**
     * Alpha 0x8c is 140 of 255, about 55%, so this black darkens the content under it without
     * fully hiding it.
     */
    scrim(Color(0x8c000000), Color.White, Color.White),
    error(Color(0xFF8F4A4E), Color.White, Color.White),
    errorHighLight(Color(0xFFFFDADA), Color.Black, Color.White),
    success(Color(0xFF34693F), Color.White, Color.White),
    successHighlight(Color(0xFFB6F1BB), Color.Black, Color.White),
    warning(Color(0xFF8C4F28), Color.White, Color(0x1F8F4A4E)),
    warningHighlight(Color(0xFFFFDBC9), Color.Black, Color.White),
    surfaceAccent(Color(0xFFF5F3F1), Color.Black, Color.White),
    wrBrandPrimary(Color(0xFF7CBF3D), Color.Black, Color.White),
    /**
     * Alpha 0x10 is 16 of 255, which makes this a faint translucent version of the wrBrandPrimary
     * RGB.
     */
    wrBrandPrimary10Percent(Color(0x107CBF3D), Color.Black, Color.White),
    green50(Color(0xFFE8F5E9), Color.Black, Color.White),
    green700(Color(0xFF388E3C), Color.Black, Color.White),
    green800(Color(0xFF558B2F), Color.Black, Color.White),
    surfaceVariant(Color(0xFF3F4948), Color.Black, Color.White),
    deniedRed(Color(0xFFA53341), Color.Black, Color.White),
    yellow800(Color(0xFFF9A825), Color.Black, Color.White),
    grey200(Color(0xFFEEEEEE), Color.White, Color.White),
    teal50(Color(0xFFECF5F5),Color.Black, Color.White)
}
