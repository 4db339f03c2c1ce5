/*
 * Parses a color string into a Compose Color, and falls back to light gray whenever parsing
 * throws.
 */
@file:JvmName("UtilsKt")

package com.cylarix.cylarix.view5

import androidx.compose.ui.graphics.Color

fun String.color() : Color {
    return try{
        Color(android.graphics.Color.parseColor(this))
    } catch (ex: Exception) {
        Color.LightGray
    }
}
