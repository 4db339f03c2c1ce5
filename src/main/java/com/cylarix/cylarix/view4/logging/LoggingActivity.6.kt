package com.cylarix.cylarix.view4.logging

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.ArrayList

// Collapsible header that, when expanded, shows the list of matching events.
@Composable
fun Logs(events: ArrayList<Event>, setDialog: (String) -> Unit) {
    // Starts expanded. remember keeps the toggle only across recompositions, so it resets to
    // expanded whenever this composable leaves and re-enters composition.
    var expanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LogHeader("Logs", expanded) { expanded = !expanded }
        // When collapsed, the count and the list animate out and leave composition entirely.
        AnimatedVisibility(expanded) {
            Column(){
                Text("Found ${events.size} matching events.")
                LazyColumn(
                    modifier = Modifier.padding(bottom = 58.dp),
                ) {
                    // Rows are keyed by position, and each row receives its index along with the
                    // event.
                    items(events.size) { index ->
                        LogListItem(events[index], index, setDialog)
                    }
                }
            }
        }
    }
}
