/*
 * Renders a status picker: a title, then one radio row for each ActivityStatusEnum entry in
 * declaration order. It holds no state of its own. The checked row is whichever entry equals
 * currentStatus, and each tap is only reported through chooseStatus, so the caller must store the
 * new value and recompose for the selection to move.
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

import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun MockStatusPickerComponent(currentStatus: ActivityStatusEnum, chooseStatus: (ActivityStatusEnum) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("Challenge Status", style = WRTheme.WRTypography.titleLarge)
        // Because the rows come from the enum's entries, a new constant gets a row without changes
        // here; its label is the constant's name exactly as declared.
        ActivityStatusEnum.entries.forEach {
            val selected = it == currentStatus
            // Making the whole row selectable lets taps on the label choose the status too,
            // through the same callback as the radio button.
            Row(modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = selected,
                    onClick = { chooseStatus(it) },
                )
                .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = selected,
                    onClick = {
                        chooseStatus(it)
                    }
                )
                // This is fully qualified because the unqualified Text imported in this file is
                // the material version, not material3.
                androidx.compose.material3.Text(
                    text = it.name,
                    modifier = Modifier.padding(start = 16.dp),
                    style = WRTheme.WRTypography.labelMedium,
                )
            }
        }
    }
}
