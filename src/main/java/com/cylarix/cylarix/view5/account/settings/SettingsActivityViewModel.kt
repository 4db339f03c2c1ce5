/*
 * Backs a settings screen: it loads the entity id, support contacts, a build label and the
 * biometric status on the IO scope, then publishes them to Compose as one immutable snapshot on
 * the UI scope. getInitialData runs once per successful load, publishing a loading state before
 * loadInitialData fills the mutable fields and calls updateUIState again. Logout is split into
 * token revocation and Momento shutdown, each launched separately, and language changes are sent
 * to the server without touching the snapshot.
 */
package com.cylarix.cylarix.view5.account.settings

import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.cylarix.cylarix.isolation.momento.MomentoHelper
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class SettingsActivityViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val entityRepository: EntityRepository,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val authenticateV3Repository: AuthenticateV3Repository
) : BaseViewModel(application) {

    var supportEmail: String? = null
    var supportPhone: String? = null

    var entityId: String? = null
    var preferredLanguageCode: String? = null
    var buildInfo: String? = null

    var biometricEnabledStatus: String? = null

    var isMultilingual: Boolean = false

    /**
     * Compose state backing uiState; assigning a new object through the setter is what triggers
     * recomposition, so snapshots are replaced whole rather than mutated.
     */
    private val uiStateHolder = mutableStateOf(SettingsActivityUIState())
    var uiState: SettingsActivityUIState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    /**
     * The lock only covers launching the coroutine; the field values are read when the UI
     * coroutine runs, so they reflect whatever the IO work has written by then.
     */
    @Synchronized
    public fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = SettingsActivityUIState(
                initialized = true,
                dataLoaded = dataLoaded,
                supportEmail = supportEmail,
                supportPhone = supportPhone,
                entityId = entityId,
                preferredLanguageCode = preferredLanguageCode,
                buildInfo = buildInfo,
                biometricEnabledStatus = biometricEnabledStatus,
                isMultilingual = isMultilingual
            )
        }
    }

    public fun getInitialData() {
        // initialized only becomes true once the UI coroutine from updateUIState has run, so
        // repeat calls after that return here without reloading.
        if (uiState.initialized) {
            return
        }
        // Publishes initialized = true with dataLoaded = false, so the screen can show a loading
        // state while the IO work runs.
        updateUIState(dataLoaded = false)
        ioScope.launch {
            loadInitialData()
        }
    }

    private suspend fun loadInitialData() {
        try {
            // Refreshing first means the entity request and later server calls go out with a
            // current token.
            tokenRefreshHelper.refreshTokenIfNeeded()
            val entity = entityRepository.getEntity(false)

            entityId = entity.data.id
            // The support contacts come from the stored login result, as on the old settings screen.
            val supportEntity = authenticateV3Repository.getAuthenticateResult()?.data?.entity
            supportEmail = supportEntity?.supportEmailAddress
            supportPhone = supportEntity?.supportPhoneNumber
            // This reads as "CylaRix v" + version + " " + the environment enum name.
            buildInfo = "CylaRix " + "v" + VersionUtil.getVersion() + " " + AppModeUtil.getEnvironment().name

            // The biometric flag is stored per user id and turned into the display strings On or
            // Off.
            if (SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())) {
                biometricEnabledStatus = "On"
            } else {
                biometricEnabledStatus = "Off"
            }

            // Every field above is assigned before this call, so the published snapshot holds the
            // complete set.
            updateUIState(dataLoaded = true)

        } catch (e: Exception) {
            // On any failure, the state goes back to uninitialized so a later call loads again.
            ViewModelErrorHelper.handleError(e)
            uiScope.launch {
                uiState = SettingsActivityUIState()
            }
        }
    }

    fun revokeToken() {
        ioScope.launch {
            performRevokeToken()
        }
    }

    private suspend fun performRevokeToken() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            // The server revoke runs before the local clear; if it throws, clearToken is skipped
            // and the stored token stays in place.
            cylaRixServiceKotlin.revokeToken()

            AuthTokenHelper.clearToken(AuthTokenHelper.Source.SettingsLogout)

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error revoking token for logout: ${e.localizedMessage}")
        }
    }

    fun logoutMomento() {
        ioScope.launch {
            stopMomento()
        }
    }

    private suspend fun stopMomento() {
        try {
            // Failures here are only logged and not passed to ViewModelErrorHelper, unlike the
            // other operations.
            MomentoHelper.logout(MomentoHelper.MomentoTopicListener.AccountViewModel)
        } catch (e: java.lang.Exception) {
            Timber.d("Error stopping Momento for logout: ${e.localizedMessage}")
        }
    }

    fun setPreferredLanguage(languageCode: String) {
        ioScope.launch {
            saveLanguage(languageCode)
        }
    }

    /**
     * Public and suspending so a caller can await the save directly, while setPreferredLanguage
     * launches it without waiting. It does not change preferredLanguageCode or the UI state.
     */
    suspend fun saveLanguage(languageCode: String) {
        try {
            cylaRixServiceKotlin.setLanguage(languageCode)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error setting preferred language: ${e.localizedMessage}")
        }
    }
}
