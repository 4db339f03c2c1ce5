/*
 * Composable wrapper that draws the given vector image with its description as the icon's
 * accessibility label.
 */
package com.cylarix.cylarix.view4

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal class PasswordToggleIcon(
    private val image: androidx.compose.ui.graphics.vector.ImageVector,
    private val description: String
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Icon(image, description)
    }
}
