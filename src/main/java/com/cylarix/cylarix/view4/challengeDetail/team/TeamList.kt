/*
 * Defines Option and TeamList. TeamList draws the options in list order inside a full-width Column
 * and picks each entry's rendering from its fields.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One entry of a TeamList: a text label, or its own content, which gets the entry's onClick.
 */
data class Option(
    val label: String?,
    val onClick: () -> Unit,
    val customComposable: (@Composable (onClick: () -> Unit) -> Unit)? = null,
)

// The options one under another.
@Composable
fun TeamList(options: List<Option>) {
    Column(Modifier.fillMaxWidth()) {
        options.forEach { option ->
            if (option.customComposable != null) {
                option.customComposable.invoke(option.onClick)
            } else {
                // A null label gives an empty row that can still be tapped. clickable comes before
                // padding, so the 12 dp padding is inside the tap area.
                Text(
                    text = option.label ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { option.onClick() }
                        .padding(12.dp)
                )
            }
        }
    }
}
