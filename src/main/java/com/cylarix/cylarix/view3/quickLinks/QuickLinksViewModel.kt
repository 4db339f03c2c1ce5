/*
 * Loads quick links from the service and publishes them through a LiveData for observers.
 * getQuickLinks_2 starts the request on ioScope, and _getQuickLinks waits for the service, then
 * sets the response data on uiScope, because LiveData.value must be set on the main thread.
 * Failures go to ViewModelErrorHelper and are logged, and quickLinks keeps its previous value.
 */
package com.cylarix.cylarix.view3.quickLinks

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.QuickLinkV3
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class QuickLinksViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl
) : BaseViewModel(application) {

    // quickLinks
    var quickLinks = MutableLiveData<List<QuickLinkV3>>()

    /**
     * Get Quicklinks
     */
    fun getQuickLinks_2() {
        ioScope.launch {
            _getQuickLinks()
        }
    }

    private suspend fun _getQuickLinks() {
        try {
            val response = cylaRixServiceKotlin.getQuicklinks()
            uiScope.launch {
                quickLinks.value = response.data
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting quicklinks: ${e.localizedMessage}")
        }
    }
}
