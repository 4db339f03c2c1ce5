/*
 * Draws a mixed list of resource UI elements inside one lazy list item. Section entries become
 * clickable section components, and other entries become resource components whose downloads go
 * through the view model.
 */
package com.cylarix.cylarix.view5.resources

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network3.ResourceSection

class ResourcesItemsContent(
    private val filteredListOfResources: List<ResourceUIElement>?,
    private val onResourceSectionClick: (ResourceSection) -> Unit,
    private val resourcesViewModel: ResourcesViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null list draws nothing, and elements appear in list order.
        filteredListOfResources?.forEach { element ->
            if(element.type === ResourceUIElementType.Section) {
                ResourcesSectionComponent(
                    resourceSection = element.section,
                    onResourceSectionClick = onResourceSectionClick
                )
            } else {
                element.resource?.let { resource ->
                    if (resource.showOnHomepage)
                        ResourceComponent(
                            resource = element.resource,
                            onDownloadDocument = DownloadDocumentReference(resourcesViewModel)
                        )
                }
            }
        }
    }
}
