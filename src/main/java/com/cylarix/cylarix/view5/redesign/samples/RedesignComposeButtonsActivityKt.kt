/*
 * This file builds the scrollable buttons sample screen as one column holding a header, a title, a
 * caption and the button examples. A single callback serves two routes: the system back press
 * through BackHandler, and the header's back action. The caller therefore decides what leaving
 * means; the activity passes finish(), and the preview passes an empty lambda, so back does
 * nothing in the preview.
 */
@file:JvmName("RedesignComposeButtonsActivityKt")

package com.cylarix.cylarix.view5.redesign.samples

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.ButtonsExamples
import com.cylarix.cylarix.view5.redesign.ScreenHeader

@Composable
@Preview
fun RedesignComposeButtonsComponentPreview() {
    RedesignComposeButtonsComponent {  }
}

@Composable
fun RedesignComposeButtonsComponent(
    onHardwareBackClick: () -> Unit,
) {
    // While this is in composition, it takes the system back press and hands it to the callback,
    // instead of letting the activity handle back on its own.
    BackHandler(onBack = onHardwareBackClick)
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // It gets the same callback as BackHandler, so the on-screen back and the hardware back
        // behave the same.
        ScreenHeader(title = "Compose Buttons", backAction = onHardwareBackClick)
        RedesignTitle("Buttons")
        Text(text = "Buttons: 36 Buttons with States: Enabled, Disabled, Press")
        ButtonsExamples()
    }
}
