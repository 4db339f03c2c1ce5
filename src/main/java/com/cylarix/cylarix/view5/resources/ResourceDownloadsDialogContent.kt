/*
 * Builds the body of the downloads dialog: a heading, one ResourceDownloadRow per document, then a
 * right-aligned Close label. Every download tap goes to onDownloadDocument with the same
 * resourceId. The Close label calls onDialogDismiss through a CloseDialogAction. The caller
 * supplies the MutableInteractionSource used for the Close click.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.ResourceDocument
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

internal class ResourceDownloadsDialogContent(
    private val listOfDocuments: ArrayList<ResourceDocument>?,
    private val resourceId: String,
    private val onDownloadDocument: (ResourceDocument, String) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val onDialogDismiss: () -> Unit
) {
    /**
     * As a ColumnScope extension this must be called inside a Column, so the heading, rows and
     * Close row stack vertically.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = stringResource(R.string.program_detail_downloads),
            modifier = Modifier.padding(20.dp),
            style = WRTheme.WRTypography.headlineSmall
        )
        // A null list renders no rows, leaving only the heading and the Close label.
        listOfDocuments?.forEach { document ->
            ResourceDownloadRow(document, resourceId, onDownloadDocument)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // Setting indication to null removes the visual press feedback on Close. Keying
            // remember on onDialogDismiss keeps the same CloseDialogAction across recompositions
            // until the callback changes.
            Text(
                text = stringResource(R.string.general_close),
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(onDialogDismiss) { CloseDialogAction(onDialogDismiss) }
                ),
                color = WRColor.primary.displayColor,
                style = WRTheme.WRTypography.labelLarge
            )
        }
    }
}
