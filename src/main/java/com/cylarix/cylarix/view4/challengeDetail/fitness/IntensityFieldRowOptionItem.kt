/*
 * Draws one dropdown option as a full-width, end-aligned line showing the option's name, in the
 * same medium style as the row label.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.view4.CommonTextStyles

/**
 * Shows a dropdown option's name aligned to the end.
 */
@Composable
internal fun IntensityFieldRowOptionItem(
    item: FieldOption
) {
    // With fillMaxWidth, TextAlign.End moves the name to the trailing edge, and the 10dp end
    // padding keeps it off that edge.
    Text(
        text = item.optionName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 10.dp),
        style = CommonTextStyles.medium,
        textAlign = TextAlign.End
    )
}
