/*
 * Draws a sample picker with a title and one radio row per progress-message scenario. The caller
 * owns the selected value: it passes the current scenario in and gets picks back through the
 * callback, so the UI changes only when the caller stores the new value. Rows appear in enum
 * declaration order, each labelled with its constant name.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun ProgressMessageScenarioPickerComponent(
    currentScenario: ProgressMessageScenarios,
    chooseScenario: (ProgressMessageScenarios) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Progress Bar Message",
            style = WRTheme.WRTypography.titleLarge
        )

        // A row is selected exactly when its constant equals the scenario passed in, so one row is
        // checked at a time.
        ProgressMessageScenarios.entries.forEach {
            val selected = it == currentScenario
            // The selectable modifier lets a tap anywhere on the row pick the scenario, not only a
            // tap on the radio itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = selected,
                        onClick = { chooseScenario(it) }
                    )
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio also reports its own clicks, so both tap targets invoke the callback
                // with the same value.
                RadioButton(
                    selected = selected,
                    onClick = { chooseScenario(it) },
                )
                // This is the material3 Text, named in full because the material Text is the one
                // imported for the title.
                androidx.compose.material3.Text(
                    text = it.name,
                    modifier = Modifier.padding(start = 16.dp),
                    style = WRTheme.WRTypography.labelMedium
                )
            }
        }
    }
}
