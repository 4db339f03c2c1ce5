/*
 * Builds the Font Awesome sample screen as a padded, vertically scrollable column with a header
 * above the icon view. One back callback goes both to BackHandler, which takes the system back
 * press, and to the header's back action, so both routes run the same code.
 */
@file:JvmName("RedesignComposeFAActivityKt")

package com.cylarix.cylarix.view5.redesign.samples

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.FontAwesomeIconsView
import com.cylarix.cylarix.view5.redesign.ScreenHeader

@Composable
@Preview
fun RedesignComposeFAComponentPreview() {
    // The preview passes a no-op callback, so back does nothing here.
    RedesignComposeFAComponent {}
}

@Composable
fun RedesignComposeFAComponent(
    onHardwareBackClick: () -> Unit
) {
    BackHandler { onHardwareBackClick.invoke() }

    val context = LocalContext.current

    // Padding comes before verticalScroll in the chain, so the 8 dp inset stays outside the
    // scrolling area.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScreenHeader(
            title = "Compose Font Awesome",
            backAction = onHardwareBackClick
        )
        FontAwesomeIconsView()
    }
}
