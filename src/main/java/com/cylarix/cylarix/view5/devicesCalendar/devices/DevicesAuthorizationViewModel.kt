/*
 * Links the account to Belnovel in the background and reports success through Compose state.
 * enableBelnovel starts _enableBelnovel on ioScope, which refreshes the token, registers and then
 * fetches the Belnovel user, and hands its ids and mobile token on unless the platform is
 * "Redesign". It then calls updateUIState, which switches to uiScope before replacing uiState.
 * Failures go to ViewModelErrorHelper and leave uiState as it was.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.you.YouRefreshHelper

import kotlinx.coroutines.launch

import timber.log.Timber

class DevicesAuthorizationViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val tokenRefreshHelper: TokenRefreshHelper,
): BaseViewModel(application) {

    /**
     * Starts unauthorized; this class only changes it through updateUIState.
     */
    var uiState by mutableStateOf(DevicesAuthorizationUIState(authorized = false))

    @Synchronized
    fun updateUIState(authorized: Boolean) {
        // The write is posted to uiScope so callers running on ioScope do not set Compose state
        // directly.
        uiScope.launch {
            uiState = DevicesAuthorizationUIState(authorized = authorized)
        }
    }

    fun enableBelnovel() {
        ioScope.launch {
            _enableBelnovel()
        }
    }

    suspend fun _enableBelnovel() {
        try {
            // Refreshed before both network calls so that they carry a current token.
            tokenRefreshHelper.refreshTokenIfNeeded()
            Timber.d("_enableBelnovel")

            cylaRixNetwork3Service.registerBelnovelUser()
            val belnovelUser = cylaRixNetwork3Service.getBelnovelUser()

            // The Belnovel user is only handed on outside the "Redesign" platform and when data came back
            if (PreferencesUtil.getPlatform() != "Redesign" && belnovelUser.data != null) {

                YouRefreshHelper.setIsDirty()
                BelnovelHelper2.handleNewBelnovelUser(belnovelUser.data!!.id, belnovelUser.data!!.organizationId, belnovelUser.data!!.mobileToken)
                authenticateV3Repository.enableBelnovel(belnovelUser.data!!.organizationId, belnovelUser.data!!.id, belnovelUser.data!!.mobileToken)
            }
            // Reached even on "Redesign" or when no data came back, so authorized means
            // registration and fetch succeeded, not that the user was handed on.
            updateUIState(authorized = true)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error enabling belnovel: ${e.localizedMessage}")
        }
    }
}
