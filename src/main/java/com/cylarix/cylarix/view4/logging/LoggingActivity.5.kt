package com.cylarix.cylarix.view4.logging

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

// Expandable "Actions" section with buttons to copy the log to the clipboard and to clear it.
@Composable
fun Actions(copyToClipboard: () -> Unit, clear: () -> Unit) {
    // Starts collapsed. remember keeps the flag across recompositions, but it resets after a
    // configuration change.
    var expanded by remember { mutableStateOf(false) }
    // The composition's context must itself be an Activity; otherwise this cast throws
    // ClassCastException.
    val activity: Activity = LocalContext.current as Activity


    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        LogHeader("Actions", expanded, {
            expanded = !expanded
        })
        // The buttons are only in the composition while expanded, after the exit animation ends.
        AnimatedVisibility(
            visible = expanded
        ) {
            Row {
                // runOnUiThread runs the callback immediately when already on the UI thread, as
                // click handlers are.
                Button(
                    modifier = Modifier
                        .padding(6.dp),
                    onClick = {
                        activity.runOnUiThread { copyToClipboard() }
                    }
                ) {
                    Text("Copy Log to Clipboard")
                }
                Button(
                    modifier = Modifier
                        .padding(6.dp),
                    onClick = clear
                ) {
                    Text("Clear Log")
                }
            }
        }
    }

}
