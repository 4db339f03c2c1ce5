/*
 * Drives the login screen: authenticate lowercases the email, clears tracker stubs and calls
 * authenticateV3Repository.login through authenticateWork. If that fails, it wipes stored data
 * with cleanupOnError and retries once. A returned result flows through handleAuthenticateResult,
 * finishLogin and setStuff, which store the token, branding and credentials and post a
 * LoginAttempt. They also re-register the Firebase token when it differs from the server's copy.
 * Network and storage work runs in ioScope coroutines, while every LiveData write is launched on
 * uiScope; the same model also fetches the maintenance message and sends the chosen language.
 */
package com.cylarix.cylarix.view3.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.cylarix.cylarix.isolation.momento.MomentoHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ClientSide
import com.cylarix.cylarix.network2.LoginStage
import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody
import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.authentication.remote.AuthenticateV3RemoteDataSource
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.announcements.HomeAnnouncementsHelper
import com.cylarix.cylarix.view3.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel2(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val appDataRepository: AppDataRepository,
    private val trackerStubRepository: TrackerStubRepository,
    private val cylaRixNetwork3AuthService: CylaRixNetwork3AuthService,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service
) : BaseViewModel(application) {

    /**
     * Observed by the screen for the outcome of a login; handleAuthenticateResult writes it once
     * per result that authenticateWork receives, and a null repository result leaves it untouched.
     */
    var loginAttempt = MutableLiveData<LoginAttempt?>()
    var maintenanceMessage = MutableLiveData<String>()
    /**
     * Carries failure text whose number (1 to 4) shows which path failed: 1 and 2 come from
     * _authenticate, 3 from handleAuthenticateResult and 4 from finishLogin.
     */
    var errorMessage = MutableLiveData<String?>()

    fun setLanguage(lanuage: String) {
        ioScope.launch {
            _setLanguage(lanuage)
        }
    }

    /**
     * Failures are only reported and logged; no LiveData changes, so the caller gets no signal.
     */
    private suspend fun _setLanguage(lanuage: String) {
        try {
            cylaRixServiceKotlin.setLanguage(lanuage)
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting maintenanceMessage: ${e.message}")
        }
    }

    fun getMaintenanceMessage() {
        ioScope.launch {
            _getMaintenanceMessage()
        }
    }

    private suspend fun _getMaintenanceMessage() {
        try {
            val maintenanceMsg = cylaRixServiceKotlin.getMaintenanceMessage()
            // The fetched text is assigned from a uiScope coroutine rather than from this IO
            // coroutine, matching every other LiveData write in this class.
            uiScope.launch {
                maintenanceMessage.value = maintenanceMsg
            }
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting maintenanceMessage: ${e.message}")
        }
    }

    fun clearData() {
        ioScope.launch {
            _clearData()
        }
    }

    /**
     * Not a suspend function; the two deletes run in order, so if the first throws the second is
     * skipped and the message goes to errorMessage.
     */
    private fun _clearData() {
        try {
            authenticateV3Repository.delete()
            trackerStubRepository.delete()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d(e.message)
            uiScope.launch {
                errorMessage.value = e.message
            }
        }
    }


    fun authenticate(email: String, passwordHash: String, passwordLength: Int) {
        ioScope.launch {
            // The email is lowercased with the root locale before any lookup or
            // request.
            _authenticate(email.lowercase(Locale.ROOT), passwordHash, passwordLength)
        }
    }

    /**
     * Builds a GenerateTokenBody with the trusted device ids stored for this email and passes its
     * Gson JSON to getRoute. It then requests a token from the network3 auth service and saves the
     * token and credentials; any exception is only logged.
     */
    private suspend fun _authenticate2(email: String, passwordHash: String, passwordLength: Int) {

        try{

            val trustDeviceIds = SecurePreferencesKotlin.getTrustDeviceIds(email)

            val body = GenerateTokenBody(email, "Android", passwordHash = passwordHash, trustDeviceIds = trustDeviceIds)



            val gson = com.google.gson.Gson()

            val json = gson.toJson(body)

            AuthenticateV3RemoteDataSource.getRoute(body.userName, json)


            val result = cylaRixNetwork3AuthService.generateToken(body)

            // Only report whether a token came back, never the token itself
            Timber.d("Results is : ${if (result.data.tokenData?.token != null) "[token]" else null}")


            // A response without a token stores an empty string as the token.
            AuthTokenHelper.setToken(AuthTokenHelper.Source.LoginNetwork3Auth,result.data.tokenData?.token ?: "")

            SecurePreferencesKotlin.setEmail(email)
            SecurePreferencesKotlin.setPasswordHash(passwordHash)
            SecurePreferencesKotlin.setPasswordLength(passwordLength)

        }
        catch (e: Exception) {

            Timber.d("New Network Error: ${e.message}")
        }
    }
    /**
     * Runs at most two login attempts. Any exception from the first, including from the tracker
     * stub delete, triggers cleanupOnError and then one retry. If cleanup throws, "2" is reported
     * and no retry happens; if the retry fails, "1" is reported. Both messages include the first
     * and second exception messages.
     */
    private suspend fun _authenticate(email: String, passwordHash: String, passwordLength: Int) {
        try {
            trackerStubRepository.delete()
            authenticateWork(email, passwordHash, passwordLength)
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            try {
                // cleanupOnError's clearData only launches its deletes on ioScope, so those
                // repository deletes may still be running when the retry below starts.
                cleanupOnError()
            } catch (exc: Exception) {
                ViewModelErrorHelper.handleError(exc)
                uiScope.launch {
                    errorMessage.value = "Error Authenticating 2: ${e.message}, ${exc.message}"
                }
                return
            }
            try {
                authenticateWork(email, passwordHash, passwordLength)
            }
            catch (exc: Exception) {
                ViewModelErrorHelper.handleError(exc)
                uiScope.launch {
                    errorMessage.value = "Error Authenticating 1: ${e.message}, ${exc.message}"
                }
            }
        }
    }

    /**
     * Validation happens after the body is built; an empty email or hash returns without a request
     * and without posting anything. Exceptions are handled and then rethrown so that _authenticate
     * can decide whether to clean up and retry.
     */
    suspend fun authenticateWork(email: String, passwordHash: String, passwordLength: Int) {
        try {

            val trustDeviceIds = SecurePreferencesKotlin.getTrustDeviceIds(email)

            val body = AuthenticateV3Body(email, "Android", "", passwordHash, trustDeviceIds)



            if(email == null || email.isEmpty()) {
                Timber.d("Email or hash is null")
                return
            }
            if (passwordHash == null || passwordHash.isEmpty()) {
                Timber.d("Email or hash is null")
                return
            }
            val authResult: AuthenticateV3Result? = authenticateV3Repository.login(body)
            if(authResult != null) {
                // The hash is attached to the result as its ClientSide before the result is
                // handled and published.
                authResult.clientSide = ClientSide(passwordHash)
                handleAuthenticateResult(authResult, passwordLength, passwordHash)

                val user = authResult.data.user
                user?.let {
                    // The Momento login happens only after the result has been handled, and only
                    // when the response includes a user; its id is passed along.
                    momentoLogin(MomentoHelper.MomentoTopicListener.LoginViewModel, it.id)
                }
            }
        }
        catch (e: Exception) {

            ViewModelErrorHelper.handleError(e)
            throw e
        }
    }

    /**
     * clearData is asynchronous, while the secure preferences, token, user id, app data and plain
     * preferences that follow are cleared in this call.
     */
    fun cleanupOnError() {
        clearData()
        SecurePreferencesKotlin.clearSecureData()
        AuthTokenHelper.clearToken(AuthTokenHelper.Source.LoginViewModelError)
        AuthTokenHelper.clearUserId()
        appDataRepository.clearAll()
        PreferencesUtil.clearAll()
    }

    fun handleAuthenticateResult(
        authResult: AuthenticateV3Result,
        passwordLength: Int,
        passwordHash: String
    ) {
        // Starts as an Error stage with no result and is replaced only if finishLogin returns
        // normally. The assignment below always runs, so observers receive a value even on
        // failure.
        var newLoginAttempt = LoginAttempt(LoginStage.Error, null)

        try {
            finishLogin(authResult, passwordLength, passwordHash)
            newLoginAttempt = LoginAttempt(
                authResult.data.loginStageEnum,
                authResult
            )
        } catch (e: Exception) {
            Timber.d("2FA: Error authenticating: ${e.message}")
            uiScope.launch {
                errorMessage.value = "Error Authenticating 3: ${e.message}"
            }
        }

        uiScope.launch {
            loginAttempt.value = newLoginAttempt
        }
    }

    /**
     * Resets the HRA timer and the announcement popup state for the new session, then stores
     * everything through setStuff. setStuff runs whether or not isLoginSuccessful is true; only
     * the Firebase check depends on it.
     */
    fun finishLogin(
        authenticateResult: AuthenticateV3Result,
        passwordLength: Int,
        passwordHash: String
    ) {

        try {
            PreferencesUtil.updateHRATimer()
            HomeAnnouncementsHelper.onetimePopupShown = false
            HomeAnnouncementsHelper.lastUpdated = null



            if(authenticateResult.data.isLoginSuccessful) {
                // The listener runs later, when the token task completes, so exceptions inside it
                // are outside this try. A missing user gives a null registered token, which
                // differs from any real token. For example, if the server holds "a" and the device
                // has "b", an update is launched, while "a" and "a" skip it.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { currentToken: String? ->
                    val lastRegisteredToken = authenticateResult.data.user?.userDetails?.firebaseDeviceTokenId

                    if (currentToken != null && lastRegisteredToken != currentToken) {
                        ioScope.launch {
                            // _updateFirebaseToken fetches the current token again instead of
                            // reusing the one compared here.
                            _updateFirebaseToken()
                        }
                    }
                }
            }

            setStuff(authenticateResult, passwordLength, passwordHash)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error finishing login")
            uiScope.launch {
                errorMessage.value = "Error Authenticating 4: ${e.message}"
            }
        }
    }

    /**
     * Stores the response token even when login was not successful. Logo and brand color are reset
     * to empty strings whenever the response lacks them, so an earlier entity's branding is not
     * kept. Credentials are saved only when a user is present.
     */
    private fun setStuff(
        authenticateResult: AuthenticateV3Result,
        passwordLength: Int,
        passwordHash: String
    ) {
        try {
            AuthTokenHelper.setToken(AuthTokenHelper.Source.AuthenticationRepository, authenticateResult.data.token)


            if (authenticateResult.data.entity?.branding != null) {

                val brandPivot = authenticateResult.data.entity?.branding?.companyLogoUri
                if (!brandPivot.isNullOrEmpty()) {
                    appDataRepository.logo = brandPivot
                } else {
                    appDataRepository.logo = ""
                }

                val brandPivotTwo = authenticateResult.data.entity?.branding?.brandColor
                if (!brandPivotTwo.isNullOrEmpty()) {
                    appDataRepository.brandColor = brandPivotTwo
                } else {
                    appDataRepository.brandColor = ""
                }
            } else {
                appDataRepository.logo = ""
                appDataRepository.brandColor = ""

            }

            val user = authenticateResult.data.user
            if (user != null) {
                // The saved email is the one from the server response, not the one typed in.
                SecurePreferencesKotlin.setEmail(authenticateResult.data.user!!.email)
                SecurePreferencesKotlin.setPasswordHash(passwordHash)
                SecurePreferencesKotlin.setPasswordLength(passwordLength)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.message}")
            uiScope.launch {
                errorMessage.value = "Error: ${e.message}"
            }
        }
    }

    /**
     * Does not suspend itself; it only registers a listener, so the catch covers registration but
     * not failures inside the callback or inside setFirebaseToken.
     */
    suspend fun _updateFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { currentToken: String? ->
                if(currentToken != null) {
                    val fireBaseTokenBody = FireBaseTokenBody(currentToken)
                    uiScope.launch {
                        // The upload of the new token runs in a uiScope coroutine started from the
                        // token callback.
                        cylaRixServiceKotlin.setFirebaseToken(fireBaseTokenBody)
                    }
                }
            }
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error updating FirebaseToken: ${e.message}")
        }
    }
}
