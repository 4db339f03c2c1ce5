/*
 * Dialog button whose click callback receives a String, unlike CommonDialogButton.
 */
package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color

data class CommonDialogButtonForPassword(
    val text: String, val color: Color?, val onClick: (String) -> Unit
)
