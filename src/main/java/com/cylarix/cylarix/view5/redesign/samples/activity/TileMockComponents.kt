/*
 * Draws a titled radio-button list with one row per TileLabelsScenario entry, marking the entry
 * equal to currentScenario as selected. The component keeps no selection state of its own: a tap
 * only reports the entry through chooseScenario, and the mark moves only when the caller passes a
 * new currentScenario back in.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
@Preview(showBackground = true)
fun MockTileScenarioPickerComponentPreview() {
    // Passes an empty lambda, so taps in the preview report nothing and Course stays selected.
    MockTileScenarioPickerComponent(
        currentScenario = TileLabelsScenario.Course
    ) { }
}

@Composable
fun MockTileScenarioPickerComponent(
    currentScenario: TileLabelsScenario,
    chooseScenario: (TileLabelsScenario) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material.Text(
            text = "Tile Scenario",
            style = WRTheme.wRTypography.titleLarge
        )
        // Rows follow the enum's declaration order, and because currentScenario is a non-null
        // entry, exactly one row is selected. Both the row's selectable modifier and the
        // RadioButton call chooseScenario, so a tap on either reports the same entry.
        TileLabelsScenario.entries.forEach { itemScenario ->
            val isEntrySelected = itemScenario == currentScenario
            // Row Function is used to horizontally
            // arrange the children inside it (radio button and text)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = isEntrySelected,
                        onClick = { chooseScenario(itemScenario) }
                    ).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Material 3  Radio Button
                RadioButton(
                    selected = isEntrySelected,
                    onClick = { chooseScenario(itemScenario) }
                )
                // Text
                Text(
                    text = itemScenario.name,
                    modifier = Modifier.padding(start = 16.dp),
                    style = WRTheme.wRTypography.labelMedium
                )
            }
        }
    }
}
