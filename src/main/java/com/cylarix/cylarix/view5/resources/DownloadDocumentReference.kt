/*
 * Wraps the view model's downloadDocument as a function object taking a document and its resource
 * id, passing both through unchanged.
 */
package com.cylarix.cylarix.view5.resources

import com.cylarix.cylarix.network3.ResourceDocument

internal class DownloadDocumentReference(
    private val viewModel: ResourcesViewModel
) : (ResourceDocument, String) -> Unit {
    override fun invoke(resourceDocument: ResourceDocument, resourceId: String) {
        viewModel.downloadDocument(resourceDocument, resourceId)
    }
}
