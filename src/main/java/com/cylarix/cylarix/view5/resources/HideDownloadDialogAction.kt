/*
 * Clears the shared dialog flag that DownloadResourceAction sets when a resource has several
 * documents.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.runtime.MutableState

internal class HideDownloadDialogAction(
    private val showDownloadDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDownloadDialog.value = false
    }
}
