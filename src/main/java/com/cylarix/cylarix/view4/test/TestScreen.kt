/*
 * Shows a Compose test screen that waits on a view model before showing an autocomplete text
 * field, plus standalone demo composables for chips in a flow row, a video player and a date
 * picker. TestScreen reads the view model's uiState on each composition and shows a spinner until
 * initialized is true and sampleEmails is non-null. The autocomplete keeps its typed text and last
 * picked option as remembered state. On every recomposition it derives the filtered list and the
 * menu's visibility from that state through getFilteredOptions and showDropDown.
 */
package com.cylarix.cylarix.view4.test

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.cylarix.cylarix.view4.SpinningProgressBar2

@Composable
fun TestScreen(viewModel: TestViewModel) {
    // getInitialData is invoked from composition itself, on every composition that still sees
    // initialized as false.
    if (!viewModel.uiState.initialized) viewModel.getInitialData()

    if (!viewModel.uiState.initialized)
        SpinningProgressBar2()
    else if (viewModel.uiState.sampleEmails == null)
        SpinningProgressBar2()
    else {
        AutocompleteDropdownExample()
    }
}

// Suggestions show once at least three characters are typed, more than one option matches
// and the text is not the option that was just picked.
fun showDropDown(
    textBoxText: String,
    clickedText: String,
    filteredOptions: ArrayList<String>
): Boolean {
    // The comparison ignores case, so typing "mumbai" after picking "Mumbai" keeps the menu
    // closed.
    if (clickedText.lowercase() == textBoxText.lowercase()) {
        return false
    }
    // Example: "pun" filters to just "Pune", which is size 1, so the menu stays closed.
    if (filteredOptions.size <= 1) {
        return false
    }
    if (textBoxText.count() >= 3) {
        return true
    }
    return false
}

/**
 * Below three characters the same input list is returned unfiltered. At three or more, a new list
 * keeps the options containing the text, ignoring case. For example, "mum" yields "Mumbai" and
 * "Mumbaidigi".
 */
fun getFilteredOptions(options: ArrayList<String>, textBoxText: String): ArrayList<String> {
    var returnList = options
    if (textBoxText.count() >= 3) {
        returnList = ArrayList(returnList.filter { it.lowercase().contains(textBoxText.lowercase()) })
    }
    return returnList
}

@Composable
fun AutocompleteDropdownExample() {
    var expanded by remember { mutableStateOf(false) }
    val list = arrayListOf("Delhi", "Mumbai", "Mumbaidigi","Chennai","Kolkata", "Hyderabad","Bengaluru","Pune")
    val textboxText = remember { mutableStateOf("") }
    // Holds the last picked or dismissed text. The menu stays hidden while the box text equals it,
    // ignoring case.
    val clickText = remember { mutableStateOf("") }
    // Stores the text field's measured size in pixels so the menu can be given the same width.
    var textfieldSize by remember { mutableStateOf(Size.Zero)}

    val filteredOptions = getFilteredOptions(list, textboxText.value)
    // expanded is overwritten here on every recomposition. The click and dismiss handlers
    // therefore keep the menu closed only through clickText, which makes showDropDown return
    // false.
    expanded = showDropDown(textboxText.value, clickText.value, filteredOptions)

    Column(
        modifier = Modifier
            .padding(20.dp)) {
        OutlinedTextField(
            value = textboxText.value, onValueChange = {
                textboxText.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textfieldSize = coordinates.size.toSize()
                })
        if (expanded) {
            DropdownMenu(
                expanded = true,
                onDismissRequest = {
                    clickText.value = textboxText.value
                    expanded = false
                },
                modifier = Modifier.width(with(LocalDensity.current) { textfieldSize.width.toDp() }),
                properties= PopupProperties(focusable = false)
            ) {

                // Picking an item fills the box and records the same value as clicked, which hides
                // the menu on the next composition.
                filteredOptions.forEach {item ->
                    DropdownMenuItem(onClick = {
                        textboxText.value = item
                        clickText.value = item
                        expanded = false
                    }) {
                        Text(item)
                    }
                }
            }
        }
    }
}

@Composable
fun FlowWithAutoCompleteExample(values:ArrayList<String>){
    FlowRow(modifier = Modifier.padding(8.dp)) {
        // Each string becomes one chip, and the flow row wraps chips onto new lines when a row is
        // full.
        values.forEach { it -> FlowItem(value = it) }
    }
}

@Composable
fun FlowItem(value:String) {
    // The click handler is empty, and the close icon has no content description.
    Chip(
        onClick = { },
        border = BorderStroke(ChipDefaults.OutlinedBorderSize, color = Color.Red),
        colors = ChipDefaults.chipColors(
            backgroundColor = Color.White,
            contentColor = Color.Red
        ),
        leadingIcon = { Icon(Icons.Filled.Close, contentDescription = null) }
    ) {
        Text(value)
    }
}

@Composable
fun ExoPlayerExample() {
    val context = LocalContext.current
    // rememberUpdatedState lets the Unit-keyed effect below read the current lifecycle owner even
    // though that effect never restarts.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    val item = MediaItem.Builder()
        .setUri("https://cdn.example/university/1.%20Budgeting%20Fundamentals.mp4")
        .build()

    // The player is built once while this composable stays in composition. It is prepared with the
    // item but waits for the user to start playback.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(item)
            prepare()
            playWhenReady = false
        }
    }

    Column(modifier = Modifier) {
        Text("Todo: ExoPlayerExample")
        // The factory creates the view and attaches the remembered player.
        AndroidView(factory = {
            PlayerView(context).apply {
                this.player = player
            }
        })

        DisposableEffect(key1 = Unit) {
            val lifecycle = lifecycleOwner.lifecycle
            // The player is paused whenever the lifecycle reports ON_PAUSE.
            val observer = LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    player.pause()
                }
            }
            lifecycle.addObserver(observer)

            // Leaving composition releases the player and removes the observer. The player is
            // remembered, so it is not rebuilt for this same composition entry.
            onDispose {
                player.release()
                lifecycle.removeObserver(observer)
            }
        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerExample() {
    Column(
        Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The initial selection is given in epoch milliseconds.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = 1578096000000
        )

        DatePicker(state = datePickerState, modifier = Modifier.padding(16.dp))
        // Shows the raw millisecond value, or the fallback text when nothing is selected.
        Text("Selected date timestamp: ${datePickerState.selectedDateMillis ?: "no selection"}")
    }
}
