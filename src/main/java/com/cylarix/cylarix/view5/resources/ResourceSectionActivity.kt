/*
 * Shows a single resource section. It reads a list of ResourceUIElement and a ResourceSection from
 * the launching intent, then renders SelectedResourceSectionScreen inside WRMaterialTheme, with
 * the view model's downloadDocument as the download callback. Callers must store both extras under
 * the companion keys.
 */
package com.cylarix.cylarix.view5.resources

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.network3.ResourceSection
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResourceSectionActivity: ComponentActivity() {

    companion object {
        /**
         * Launchers use these keys as intent extra names; both values must be Parcelable.
         */
        val EXTRA_FILTERED_RESOURCE = "EXTRA_FILTERED_RESOURCE"
        val EXTRA_SELECTED_SECTION = "EXTRA_SELECTED_SECTION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Koin resolves this lazily, scoped to this activity.
        val resourcesViewModel: ResourcesViewModel by viewModel()

        // A missing extra yields null, and the null is passed on to the screen unchanged.
        val filteredResources = intent.getParcelableArrayListExtra<ResourceUIElement>(EXTRA_FILTERED_RESOURCE)
        val resourceSection = intent.getParcelableExtra<ResourceSection>(EXTRA_SELECTED_SECTION)


        setContent {
            WRMaterialTheme {
                SelectedResourceSectionScreen(
                    resourcesViewModel = resourcesViewModel,
                    filteredResources =  filteredResources,
                    resourceSection =  resourceSection,
                    onDownloadDocument =  resourcesViewModel::downloadDocument
                )
            }
        }


    }
}
