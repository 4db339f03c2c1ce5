/*
 * Draws each element of a resource list as a resource component inside one lazy list item, and
 * every component shares the same download callback. A null list draws nothing.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network3.ResourceDocument

class SelectedResourceDocumentsContent(
    private val filteredResources: ArrayList<ResourceUIElement>?,
    private val onDownloadDocument: (ResourceDocument, String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        filteredResources?.forEach { element ->
            ResourceComponent(
                resource = element.resource,
                onDownloadDocument = onDownloadDocument
            )
        }
    }
}
