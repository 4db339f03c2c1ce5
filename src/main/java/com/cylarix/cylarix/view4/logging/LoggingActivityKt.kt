/*
 * Compose building blocks for a logging screen: a collapsible section showing two user ids, a
 * checkbox that reports which event types the user unchecks, and a clickable card for one event.
 * Each keeps its own UI state through remember and passes user actions out through lambdas,
 * holding no filter or event data itself.
 */
package com.cylarix.cylarix.view4.logging

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// Header that toggles an expandable section showing the user ids.
@Composable
fun Info(userId: String, gFitUserId: String){
    // Starts collapsed; remember keeps the flag across recompositions only, so it resets when this
    // composable leaves the composition.
    val expanded = remember {
        mutableStateOf(false)
    }
    Column(modifier = Modifier.fillMaxWidth()){
        // LogHeader gets the current flag and a lambda that flips it, so each header click
        // alternates show and hide.
        LogHeader("Info", expanded.value) {
            expanded.value = !expanded.value
        }
        // The id lines animate in and out whenever the flag changes.
        AnimatedVisibility(visible = expanded.value) {
            Column {
                Text(text = "userId : $userId",
                    modifier = Modifier.padding(6.dp))
                Text(text = "gFitUserId : $gFitUserId",
                    modifier = Modifier.padding(6.dp))
            }
        }
    }
}

@Composable
fun FilterCheckbox(
    text: String,
    type: LoggingEventType,
    addFilter: (LoggingEventType) -> Unit,
    removeFilter: (LoggingEventType) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) { // Vertical alignment center
        // Starts checked, meaning the type is not filtered; this local flag is never synced with
        // filters set elsewhere.
        var checked by remember { mutableStateOf(true) } // Initial checked state
        // The mapping is inverted: unchecking calls addFilter and checking calls removeFilter, so
        // the caller's filter set holds the unchecked types.
        Checkbox(checked = checked, onCheckedChange = { isChecked ->
            checked = isChecked
            if (!checked) addFilter(type)
            else removeFilter(type)
        })
        Text(text = text)
    }
}

@Composable
fun EventCard(date: LocalDateTime, color: Color, imageVector: ImageVector, title: String, function: () -> Unit) {
    // "HH:mm ss" puts a space before the seconds, so 14:05:09 renders as "14:05 09".
    val formattedTime = date.format(DateTimeFormatter.ofPattern("HH:mm ss"))
    // The whole card is the click target and runs the function passed in.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp)
            .clickable(onClick = function),
        backgroundColor = color,
        elevation = 2.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 70dp width lines up the icons and titles across stacked cards.
            Text(
                text = formattedTime,
                modifier = Modifier
                    .width(70.dp)
                    .padding(start = 2.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
            )
            Icon(
                imageVector = imageVector,
                contentDescription = "Icon",
                modifier = Modifier
                    .padding(start = 2.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                    .size(20.dp))
            Text(
                text = title
            )

        }
    }
}
