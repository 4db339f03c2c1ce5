package com.cylarix.cylarix.view4.logging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cylarix.cylarix.view4.GenericHeader
import java.util.ArrayList
import timber.log.Timber

// Logging screen: header, user ids, actions, filters and the event list; selecting an
// event shows its content in an alert dialog.
@Composable
fun LoggingComponent(
    userId: String,
    gFitUserId: String,
    events: ArrayList<Event>,
    addFilter: (LoggingEventType) -> Unit,
    removeFilter: (LoggingEventType) -> Unit,
    copyToClipboard: () -> Unit,
    clear: () -> Unit
) {
    // Logs on every recomposition of this screen.
    Timber.d("Render")
    // Remembered so the selected event's text survives recomposition; an empty string means no
    // dialog is open.
    val dialog = remember {
        mutableStateOf("")
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GenericHeader("Logs")
            Info(userId, gFitUserId)
            Actions(copyToClipboard, clear)
            Filters(addFilter, removeFilter)
            Logs(events) { event -> dialog.value = event }

            // The dialog shows only while the selected text is non-empty, so an event whose text
            // is empty opens nothing.
            if (dialog.value.isNotEmpty()) {
                // Outside tap and the Dismiss button both reset the text to empty, which closes
                // the dialog. There is no confirm action.
                AlertDialog(
                    onDismissRequest = {
                        dialog.value = ""
                    },
                    title = {
                        Text("Event")
                    },
                    text = {
                        Text(text = dialog.value)
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                dialog.value = ""
                            }
                        ) {
                            Text("Dismiss")
                        }
                    },
                    confirmButton = {}
                )
            }
        }
    }
}
