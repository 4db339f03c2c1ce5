/*
 * Loads the resource list from the network service, turns it into UI elements and publishes them
 * through Compose state. It also requests download URLs for documents and sends them to the UI as
 * one-off events on a shared flow. Loading first marks the state as not loaded on the UI scope,
 * then fetches on the IO scope and marks it loaded. Failures go to ViewModelErrorHelper.
 */
package com.cylarix.cylarix.view5.resources

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.ResourceDocument
import com.cylarix.cylarix.network3.ResourceDownloadRequestBody
import com.cylarix.cylarix.network3.ResourcesResponse
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ResourcesViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
) :
    BaseViewModel(application) {
    var uiElements: ArrayList<ResourceUIElement>? = null
    private val uiStateHolder =
        mutableStateOf(ResourcesUIState())

    /**
     * With no replay, collectors that subscribe later miss earlier events. The one-slot buffer
     * lets tryEmit hold one undelivered event; a further event is dropped while that slot is still
     * full.
     */
    val sharedFlow: MutableSharedFlow<UiFlow> =
        MutableSharedFlow<UiFlow>(
            replay = 0,
            extraBufferCapacity = 1,
        )

    var uiState: ResourcesUIState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    /**
     * The lock covers only starting the coroutine; the state is assigned later on uiScope, and
     * uiElements is read at that moment.
     */
    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = ResourcesUIState(
                dataLoaded,
                uiElements,
                sharedFlow,
            )
        }
    }


    fun getInitialData() {
        // mark data as not loaded until the request completes
        updateUIState(false)

        // execute on a background thread
        ioScope.launch {
            _getInitialData(true)
        }
    }

    private suspend fun _getInitialData(callArchive: Boolean) {
        try {
            // Runs before the request, so getResources is called only after any needed token
            // refresh.
            tokenRefreshHelper.refreshTokenIfNeeded()

            val response: ResourcesResponse = cylaRixNetwork3Service.getResources()
            uiElements = ResourcesHelper.getUIElements2(response.data)

            updateUIState(true)
        } catch (e: Exception) {
            // On failure updateUIState(true) is skipped, so dataLoaded stays false.
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun downloadDocument(document: ResourceDocument, resourceId: String) {
        uiScope.launch {
            _downloadDocument(document, resourceId)
        }
    }

    private suspend fun _downloadDocument(document: ResourceDocument, resourceId: String) {
        try {

            // For example, resourceId "42" and displayName "Guide" give "42/Guide".
            val fileName = "${resourceId}/${document.displayName}"
            // Takes the text after the last dot, so "report.final.pdf" gives "pdf"; a name with no
            // dot yields the whole name.
            val fileType: String = document.fileName.split(".").last()
            val body = ResourceDownloadRequestBody(fileType, fileName)

            val response = cylaRixNetwork3Service.downloadResourceDocument(body)
            sharedFlow.tryEmit(UiFlow.OpenDocumentDownloadUrl(Uri.parse(response.data)))

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }


}
