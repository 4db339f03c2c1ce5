package com.cylarix.cylarix.view5.resources

import android.net.Uri

/**
 * One-off events the resources view model sends to its screens through sharedFlow.
 */
sealed class UiFlow {
    data class OpenDocumentDownloadUrl(val uri: Uri) : UiFlow()
}
