package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

/**
 * Same as CommonDialogButton, except the click callback receives a String.
 */
data class CommonDialogButtonForPassword(
    val buttonText: String, val buttonColor: Color?, val onButtonClick: (String) -> Unit
)
