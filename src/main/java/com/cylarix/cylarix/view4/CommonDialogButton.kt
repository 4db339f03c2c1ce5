package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

/**
 * color may be null, and the click callback takes no arguments.
 */
data class CommonDialogButton(
    val text: String, val color: Color?, val onClick: () -> Unit
)
