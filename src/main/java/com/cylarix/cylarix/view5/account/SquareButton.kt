/*
 * Describes one button in a square button grid: an optional icon, its label and its click action.
 */
package com.cylarix.cylarix.view5.account

import androidx.compose.ui.graphics.vector.ImageVector

import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID

/**
 * Both icon fields default to null, but imageVector has no default, so every caller must pass it,
 * even as null.
 */
data class SquareButton(
        val solidIcon: FA_ICON_SOLID? = null,
        val regularIcon: FA_ICON_REGULAR? = null,
        val imageVector: ImageVector?,
        val text: String,
        val onClick: () -> Unit)
