package com.cylarix.cylarix.view4.logging

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

// Collapsible panel of checkboxes that add or remove event-type filters.
@Composable
fun Filters(addFilter: (LoggingEventType) -> Unit, removeFilter: (LoggingEventType) -> Unit) {
    // Starts collapsed. remember keeps the flag across recompositions but not across configuration
    // changes such as rotation.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        LogHeader("Filters", expanded) {
            expanded = !expanded
        }
        // When collapsed, the checkboxes leave composition after the exit animation, so any state
        // remembered inside them is dropped.
        AnimatedVisibility(visible = expanded) {
            Column {
                Row {
                    // Equal weights split a row evenly. Here four columns each take a quarter of
                    // the width, while each column in the two-column rows below takes half.
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("UI", LoggingEventType.UI, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Network", LoggingEventType.Network, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Info", LoggingEventType.Info, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Error", LoggingEventType.Error, addFilter, removeFilter)
                    }
                }
                Row {
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Belnovel", LoggingEventType.Belnovel_Helper, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Session", LoggingEventType.Belnovel_SessionListener, addFilter, removeFilter)
                    }
                }
                Row {
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Aggregate", LoggingEventType.Belnovel_AggregatorListener, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Logger", LoggingEventType.Belnovel_Logger, addFilter, removeFilter)
                    }
                }
            }
        }
    }
}
