/*
 * Singleton download callback that ignores both arguments, so it can be passed wherever a download
 * handler is required.
 */
package com.cylarix.cylarix.view5.resources

import com.cylarix.cylarix.network3.ResourceDocument

internal object PreviewDownloadDocumentAction : (ResourceDocument, String) -> Unit {
    override fun invoke(resourceDocument: ResourceDocument, resourceId: String) {
        // No-op for previews
    }
}
