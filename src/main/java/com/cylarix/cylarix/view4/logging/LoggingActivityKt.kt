package com.cylarix.cylarix.view4.logging

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Header that toggles an expandable section showing the user ids.
@Composable
fun Info(userId: String, gFitUserId: String){
    // Starts collapsed. remember keeps the flag across recompositions but not across configuration
    // changes, so rotating the screen collapses it again.
    val expanded = remember {
        mutableStateOf(false)
    }
    Column(modifier = Modifier.fillMaxWidth()){
        LogHeader("Info", expanded.value) {
            expanded.value = !expanded.value
        }
        // When collapsed, the id texts leave composition once the exit animation finishes.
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
