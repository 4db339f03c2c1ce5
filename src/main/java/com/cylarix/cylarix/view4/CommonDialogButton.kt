package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

/**
 * buttonColor may be null, and the click callback takes no arguments.
 */
data class CommonDialogButton(
    val buttonText: String, val buttonColor: Color?, val onButtonClick: () -> Unit
)
