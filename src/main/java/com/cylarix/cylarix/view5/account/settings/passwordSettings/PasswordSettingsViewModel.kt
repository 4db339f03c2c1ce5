/*
 * Loads the signed-in user's email, id and url from the stored authentication result, plus an
 * optional preferred email from the profile, then sends password change requests built from them.
 * The mutable fields are the working data, and updateUIState copies them into a fresh
 * PasswordSettingsUIState on uiScope so the screen sees each change. Network work runs on ioScope,
 * and state writes go back through uiScope. getInitialData must finish first, because
 * changePassword does nothing until email, userId and url are filled.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.ChangePasswordRequest
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

class PasswordSettingsViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    /**
     * Always replaced by a new instance rather than changed in place, so Compose readers of this
     * state are notified.
     */
    var uiState by mutableStateOf(PasswordSettingsUIState())

    var email: String? = null
    var preferredEmail: String? = null
    var snackBarMessage: String? = null
    var isButtonEnabled = true

    var userId: String? = null
    var url: String? = null

    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        // The fields are read when this block runs, not when the method is called, so any change
        // made before then shows up in the snapshot; initialized is always true here.
        uiScope.launch {
            uiState = PasswordSettingsUIState(
                initialized = true,
                dataLoaded = dataLoaded,
                email = email,
                preferredEmail = preferredEmail,
                snackBarMessage = snackBarMessage,
                isButtonEnabled = isButtonEnabled
            )
        }
    }

    fun getInitialData() {
        // Once a snapshot from updateUIState has been posted, later calls skip the load.
        if (uiState.initialized) return
        updateUIState(false)
        ioScope.launch {
            _getInitialData()
        }
    }

    private suspend fun _getInitialData() {
        try {
            // Refreshed once, before both the repository and profile calls.
            tokenRefreshHelper.refreshTokenIfNeeded()
            
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            
            val profile = cylaRixServiceKotlin.getUserProfile2()

            // All four parts must be present; otherwise the state falls back to defaults with
            // initialized false, so getInitialData can load again.
            if (authenticateResult != null && authenticateResult.data.user != null && authenticateResult.data.user?.userDetails != null && authenticateResult.data.entity != null) {

                email = authenticateResult.data.user?.email
                userId = authenticateResult.data.user?.id
                url = authenticateResult.data.user?.url

                // Only overwrite the preferred email when the profile actually has that answer
                profile.profileAnswers.firstOrNull { it.fieldName == "preferredEmail" }?.let {
                    preferredEmail = it.userAnswer
                }

                updateUIState(true)
            } else {
                // The fields set by an earlier load are kept; only the screen state is reset.
                uiScope.launch { uiState = PasswordSettingsUIState() }
            }
        } catch (exception: Exception) {
            // Same reset as the incomplete case, then the exception is passed to the shared error
            // handler.
            uiScope.launch { uiState = PasswordSettingsUIState() }
            ViewModelErrorHelper.handleError(exception)
        }
    }

    fun changePassword(currentPassword: String, newPassword: String) {
        // Does nothing, with no message, if any of the three values is null or empty.
        if (!email.isNullOrEmpty() && !userId.isNullOrEmpty() && !url.isNullOrEmpty()) {
            // The button stays disabled until _changePassword ends on either path.
            isButtonEnabled = false
            updateUIState(true)
            // newPassword fills both of the last two arguments.
            val changePasswordReq = ChangePasswordRequest(
                userId!!,
                email!!,
                url!!,
                currentPassword,
                newPassword,
                newPassword
            )

            ioScope.launch {
                _changePassword(changePasswordReq)
            }
        }
    }

    suspend fun _changePassword(data: ChangePasswordRequest) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            
            val response = cylaRixServiceKotlin.changePassword(data, data.userId)
            // Reached only if the server call did not throw, so the stored hash and length follow
            // the last accepted change.
            val hashedPassword = SecurePreferencesKotlin.md5(data.newPassword)
            SecurePreferencesKotlin.setPasswordHash(hashedPassword)
            SecurePreferencesKotlin.setPasswordLength(data.newPassword.length)

            // Shown through the next snapshot.
            snackBarMessage = response.message
            isButtonEnabled = true
            updateUIState(true)
        } catch (exception: Exception) {
            // On failure, snackBarMessage keeps its previous value and only the button is
            // re-enabled.
            isButtonEnabled = true
            updateUIState(true)
            ViewModelErrorHelper.handleError(exception)
        }
    }

}
