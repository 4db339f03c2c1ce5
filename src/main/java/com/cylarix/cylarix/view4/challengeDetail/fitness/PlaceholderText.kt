/*
 * Shows placeholder text in the shared secondary gray color and medium style, aligned to the end
 * of the full available width.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles

@Composable
private fun PlaceholderText(placeholderText: String) {
    // fillMaxWidth lets the End alignment take effect, since a wrapped Text leaves no room to
    // align within.
    androidx.compose.material.Text(
        text = placeholderText,
        modifier = Modifier.fillMaxWidth(),
        color = CommonColors.secondaryGray,
        textAlign = TextAlign.End,
        style = CommonTextStyles.medium
    )
}
