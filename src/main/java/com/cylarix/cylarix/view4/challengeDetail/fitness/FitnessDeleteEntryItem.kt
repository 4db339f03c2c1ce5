/*
 * Renders a centred, red, full-width "delete entry" text as a lazy-list item, shown only when the
 * tracker entry is editable. Tapping it calls the injected delete callback directly. The class
 * keeps no state of its own, so both constructor values stay fixed for each instance.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles

class FitnessDeleteEntryItem(
    private val isTrackerEntryEditable: Boolean,
    private val deleteTrackerEntry: () -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // When the entry is not editable, nothing is emitted, so the item has no visible content.
        if (isTrackerEntryEditable) {
            Text(
                text = stringResource(R.string.fitness_delete_entry),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .clickable(
                        onClick = deleteTrackerEntry
                    ),
                color = CommonColors.cancelRed,
                textAlign = TextAlign.Center,
                style = CommonTextStyles.large
            )
        }
    }
}
