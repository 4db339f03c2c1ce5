/*
 * Runs a login request off the main thread and publishes the outcome to observers. authenticate
 * starts a coroutine in ioScope that loads the trusted device ids stored for the email, builds the
 * request body and calls the repository. The result gets client-side data attached and is posted
 * to authenticateResultV3, then one of two private flags is toggled. Any exception is passed to
 * ViewModelErrorHelper and logged, not rethrown.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ClientSide
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class TrustedDeviceFlowViewModel (application: Application, private val authenticateV3Repository: AuthenticateV3Repository) : BaseViewModel(application) {

    var resetPasswordRequest = MutableLiveData<TrustedDeviceFlow>()
    var authenticateResultV3 = MutableLiveData<AuthenticateV3Result>()

    private val _handleLoginFailure = MutableLiveData<Boolean>()
    private val _handleLoginSuccess = MutableLiveData<Boolean>()

    fun authenticate(email: String, passwordHash: String) {
        ioScope.launch {
            _authenticate(email, passwordHash)
        }
    }

    private suspend fun _authenticate(email: String, passwordHash: String) {
        try {
            val trustedDeviceIds = SecurePreferencesKotlin.getTrustDeviceIds(email)
            val params =
                AuthenticateV3Body(
                    email,
                    "Android",
                    "",
                    passwordHash,
                    trustedDeviceIds
                )
            // Either empty value returns before any network call, leaving every LiveData
            // unchanged.
            if (email.isNullOrEmpty()) {
                timber.log.Timber.d("Email or hash is null")
                return
            }
            if (passwordHash.isNullOrEmpty()) {
                timber.log.Timber.d("Email or hash is null")
                return
            }
            // The !! turns a null login result into a NullPointerException, which the catch below
            // handles.
            var authResult = authenticateV3Repository.login(params)!!
            // Attaches a ClientSide built from the hash before the result is published.
            authResult.clientSide = ClientSide(passwordHash)

            // LiveData.setValue must run on the main thread, so the update is launched in uiScope
            // instead of being set from ioScope.
            uiScope.launch {
                Timber.d("Updating auth result")
                authenticateResultV3.setValue(authResult)
                Timber.d("Done Updating auth result")
            }

            // Exactly one flag is toggled per response, chosen by data.isLoginSuccessful.
            if (authResult.data.isLoginSuccessful) {
                toggle(_handleLoginSuccess)
            } else {
                toggle(_handleLoginFailure)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            timber.log.Timber.d("Error authenticating: ${e.localizedMessage}")
        }
    }

    /**
     * Read-only views of the private flags for observers.
     */
    val handleLoginFailure: LiveData<Boolean>
        get() = _handleLoginFailure
    val handleLoginSuccess: LiveData<Boolean>
        get() = _handleLoginSuccess


}
