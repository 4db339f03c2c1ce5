/*
 * Composable that shows the given error message as plain text drawn in red.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun SelfReportError(
    errorMessage: String
) {
    Text(text = errorMessage, color = Color.Red)
}
