/*
 * Click handler for a resource's download control that chooses between an immediate download and
 * the downloads dialog, using a shared MutableState flag that HideDownloadDialogAction later
 * clears.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.runtime.MutableState
import com.cylarix.cylarix.network3.Resource
import com.cylarix.cylarix.network3.ResourceDocument

internal class DownloadResourceAction(
    private val isSingleDocument: Boolean,
    private val onDownloadDocument: (ResourceDocument, String) -> Unit,
    private val resource: Resource,
    private val showDownloadDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A single document downloads right away; several open the downloads dialog.
        if (isSingleDocument) {
            // Requires documents to be non-null with at least one entry here: the !! throws on
            // null and [0] throws on an empty list.
            onDownloadDocument(
                resource.documents!![0],
                resource.resourceId
            )
        } else {
            showDownloadDialog.value = true
        }
    }
}
