/*
 * Sends an account deletion request on the inherited ioScope. It first calls the token refresh
 * helper, then posts a DeleteAccountRequest built with "Android". Any exception is passed to
 * ViewModelErrorHelper and logged rather than propagated.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

import android.app.Application
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.DeleteAccountRequest
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAccountViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    fun sendAccountDeleteRequest() {
        ioScope.launch {
            _sendAccountDeleteRequest()
        }
    }

    /**
     * This suspending body can be called directly from a coroutine. If refreshTokenIfNeeded
     * throws, the request is never built or sent, and the catch block handles the failure.
     */
    suspend fun _sendAccountDeleteRequest() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            val request = DeleteAccountRequest("Android")
            cylaRixServiceKotlin.sendAccountDeletionRequest(request)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error sending account delete request: ${e.message}")
        }
    }
}
