/*
 * Two composable wrappers that run their content inside a MaterialTheme with a light color scheme
 * built from WRColor values. Shapes and typography are read from the MaterialTheme already in
 * scope and passed back unchanged. WRMaterialTheme sets the primary and background colors, while
 * WRPreRedesignMaterialTheme sets only the background and leaves every other role at the
 * lightColorScheme defaults.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun WRMaterialTheme(content: @Composable () -> Unit) {
    // Basic material theme for screens that have no tokens configured
    val scheme = lightColorScheme(
        primary = WRColor.primary.displayColor,
        background = WRColor.white.displayColor,
    )
    // Reading the ambient typography means a nested wrapper keeps the text styles of any enclosing
    // theme instead of resetting them.
    val typography = MaterialTheme.typography
    MaterialTheme(
        colorScheme = scheme,
        shapes = MaterialTheme.shapes,
        typography = typography,
        content = content,
    )
}

@Composable
fun WRPreRedesignMaterialTheme(content: @Composable () -> Unit) {
    // Basic theme that only overrides the background with white
    val scheme = lightColorScheme(
        background = WRColor.white.displayColor,
    )
    val typography = MaterialTheme.typography
    MaterialTheme(
        colorScheme = scheme,
        shapes = MaterialTheme.shapes,
        typography = typography,
        content = content,
    )
}
