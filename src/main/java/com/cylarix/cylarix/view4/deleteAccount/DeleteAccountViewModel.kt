/*
 * Sends an account-deletion request tagged with the platform name "Android" through the injected
 * service. The public entry point launches on the base class's ioScope and returns at once, and
 * caught exceptions go to the shared error helper and the log.
 */
package com.cylarix.cylarix.view4.deleteAccount

import android.app.Application
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.DeleteAccountRequest
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAccountViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
) : BaseViewModel(application) {

    fun sendAccountDeleteRequest() {
        // Fire-and-forget: callers receive no result or completion signal.
        ioScope.launch {
            _sendAccountDeleteRequest()
        }
    }

    suspend fun _sendAccountDeleteRequest() {
        try {
            val deleteAccountRequest = DeleteAccountRequest("Android")
            cylaRixServiceKotlin.sendAccountDeletionRequest(deleteAccountRequest)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error sending account delete request: ${e.message}")
        }
    }
}
