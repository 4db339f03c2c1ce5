/*
 * Drives the login screen: it checks the app version against a server whitelist, loads branding,
 * restores saved credentials for an automatic login, and sends the email and password hash to the
 * token endpoint. The screen reads only uiState, which updateUIState rebuilds from the mutable
 * fields below, so a field change shows only after that call. _login branches on the returned
 * stage. A successful login goes either to _newLogin (entity, Belnovel, user and logging setup) or
 * to _oldLogin (authenticate v3 with one cleanup-and-retry), depending on redesignEnabled.
 * Navigation is done by posting EventBus events that LoginActivity types carry, and the
 * language-check fields let a login paused for the language dialog be resumed later.
 */
package com.cylarix.cylarix.view5.login

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.firebase.messaging.FirebaseMessaging
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.isolation.momento.MomentoHelper
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ClientSide
import com.cylarix.cylarix.network2.LoginStage
import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody
import com.cylarix.cylarix.network3.Entity
import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.GenerateTokenResponse
import com.cylarix.cylarix.network3.LoginStage2
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.PlatformEnum
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.announcements.HomeAnnouncementsHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.language.MultiLingualHelper
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The constructor receives the network services and repositories used by both login paths; uiScope
 * and ioScope are not declared here and are inherited.
 */
class LoginViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val cylaRixNetwork3AuthService: CylaRixNetwork3AuthService,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val appDataRepository: AppDataRepository,
    private val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val trackerStubRepository: TrackerStubRepository,
    private val entityRepository: EntityRepository
) : BaseViewModel(application) {

    /**
     * Always replaced as a whole by updateUIState and never changed in place, so Compose sees each
     * rebuild as a new state.
     */
    var uiState by mutableStateOf(UIState())

    /**
     * Filled from appDataRepository.logo in _getInitialData before any login, so it shows the
     * branding stored from the previous session.
     */
    var logo = ""
    /**
     * Set only when the version is supported and the whitelist asks for the message; nothing in
     * this class clears it.
     */
    var maintenanceMessage: String? = null
    var forceAppUpdate = false
    /**
     * Holds the last known email, which is the lowercased stored email, the typed text, or the
     * email passed to _login; updateToken persists this field rather than a parameter.
     */
    var email = ""
    /**
     * When true, the screen shows passwordPlaceholder instead of an empty password box, because a
     * saved hash is about to be used.
     */
    var isPasswordPlaceholder = false
    var passwordPlaceholder = ""
    /**
     * Saved by _login before the stage switch, so _loginUserAfterLanguageCheck can finish the same
     * login after the language dialog without asking for a new token.
     */
    var languageCheckGenerateTokenResponse: GenerateTokenResponse? = null
    var languageCheckPasswordHash = ""
    var languageCheckPasswordLength = 0
    var preferredLanguage: MultiLingualHelper.Language? = null
    /**
     * Starts true and is set false only in _loginUserAfterLanguageCheck; oldHandleLoginAttempt
     * reads it to decide between showing the dialog and going on.
     */
    var showLanguageDialog = true
    /**
     * Copied into UIState.errorMessage. It is set to null at the start of each _login attempt and
     * to "" on an authenticated response.
     */
    var serverErrorMessage: String? = null
    /**
     * Written by the old path and by newSetStuff, but it is not copied into uiState.
     */
    var errorMessage = ""

    /**
     * The lock covers only launching the coroutine. The launched block reads the fields when it
     * runs on uiScope, not when this is called, so two quick calls can both show the latest
     * values.
     */
    @Synchronized
    fun updateUIState(showProgressSpinner: Boolean) {
        uiScope.launch {
            uiState = UIState(
                initialized = true,
                environment = AppModeUtil.environment,
                showProgressSpinner = showProgressSpinner,
                maintenanceMessage = maintenanceMessage,
                errorMessage = serverErrorMessage,
                logo = logo,
                email = email,
                preferredLanguage = preferredLanguage,
                showLanguageDialog = showLanguageDialog,
                forceAppUpdate = forceAppUpdate,
                isPasswordPlaceholder = isPasswordPlaceholder,
                passwordPlaceholder = passwordPlaceholder
            )

        }
    }

    /**
     * Shows the spinner at once and then does the network and preference work on ioScope;
     * _getInitialData or _login turns the spinner off.
     */
    fun getInitialData(){
        updateUIState(true)
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * Writes the global environment and rebuilds the state, so the new environment appears in
     * UIState.
     */
    fun setEnvironment(environment: Environment){
        AppModeUtil.environment = environment
        updateUIState(false)
    }

    /**
     * Keeps the field in step with the text box so that later rebuilds of uiState do not put a
     * stale email back on the screen.
     */
    fun setTypedEmail(typedEmail: String) {
        email = typedEmail
        updateUIState(false)
    }

    /**
     * Runs the start-up sequence in order: token refresh, branding, version check, then an
     * automatic login when credentials are saved.
     */
    private suspend fun _getInitialData(){

        try{
            // Refresh token if necessary
            tokenRefreshHelper.refreshTokenIfNeeded()

            // Get Branding
            logo = appDataRepository.logo

            // Check version
            val whitelist = cylaRixNetwork3AuthService.getWhitelist()
            // supportedVersions is compared with the app's major.minor string from VersionUtil; a
            // missing entry means this build must update.
            if(whitelist.data.supportedVersions.contains(VersionUtil.getMajorMinorVersion())){
                // Check Maintenance Message
                if(whitelist.data.showMaintenanceMessage){
                    maintenanceMessage = whitelist.data.maintenanceMessage
                }
            }else{
                // The method returns after this branch, so stored credentials are never read and
                // no automatic login happens on an unsupported version.
                EventBus.getDefault().post(BasicEvent(EventType.Force_In_App_Update))
                forceAppUpdate = true
                updateUIState(false)
                return
            }

            // Get Initial Email & Password
            email = SecurePreferencesKotlin.getEmail().lowercase(Locale.getDefault())
            // A stored length of zero or less counts as no saved password.
            val passwordLength = SecurePreferencesKotlin.getPasswordLength()

            // Both an email and a positive length are needed for an automatic login; otherwise the
            // form is shown empty with the spinner off.
            if(email.isEmpty() || passwordLength <= 0){
                isPasswordPlaceholder = false
                passwordPlaceholder = ""
                updateUIState(false)
            }else{
                isPasswordPlaceholder = true
                passwordPlaceholder = getPasswordPlaceholderString()
                // The stored hash is sent as is, and the spinner from getInitialData stays on
                // until _login updates the state.
                _login(
                    email.lowercase(Locale.getDefault()),
                    SecurePreferencesKotlin.getPasswordHash(),
                    passwordLength
                )
            }

        }catch (e: Exception){
            // A failure in the token refresh, the whitelist call or the preference reads ends here
            // and only stops the spinner.
            ViewModelErrorHelper.handleError(e)
            updateUIState(false)
        }
    }
    /**
     * Builds one asterisk per stored password character from the saved length, so the real
     * password is never needed. For example, a length of 5 gives "*****", and a length of 0 or
     * less gives "" because repeat runs no iterations.
     */
    private fun getPasswordPlaceholderString():String{
        val passwordLength = SecurePreferencesKotlin.getPasswordLength()
        var placeHolder = ""
        repeat(passwordLength){
            placeHolder += "*"
        }
        return placeHolder
    }

    fun login(email: String, password: String) {
        ioScope.launch {
            updateUIState(true)
            val passwordHash = SecurePreferencesKotlin.md5(password)
            val passwordLength = password.length
            _login(email.lowercase(Locale.ROOT).trim(), passwordHash, passwordLength)
        }
    }

    /**
     * For callers that already hold a hash and a length. The email is stored before the attempt
     * and is neither lowercased nor trimmed, unlike in login.
     */
    fun loginWithPasswordHash(email: String, passwordHash: String, passwordLength: Int) {
        ioScope.launch {
            updateUIState(true)
            SecurePreferencesKotlin.setEmail(email)
            _login(email, passwordHash, passwordLength)
        }
    }

    /**
     * Validates the input, checks the version again, requests a token, and then dispatches on
     * LoginStage2; every branch either posts an EventBus event or updates the UI state.
     */
    private suspend fun _login(email: String?, passwordHash: String, passwordLength: Int) {

        // Make sure both email and password were provided
        if(email == null || email.isEmpty() || passwordLength == 0){
            // The check is on passwordLength and not on the hash, so an empty email or a length of
            // 0 stops the login before any network call.
            serverErrorMessage = "Both username and password are required."
            updateUIState(false)
        }else {
            serverErrorMessage = null
            // The qualifier is needed because the parameter has the same name as the field; later
            // steps such as updateToken read the field.
            this@LoginViewModel.email = email
            try {

                // Refresh token if necessary
                tokenRefreshHelper.refreshTokenIfNeeded()

                // Make sure version is supported
                val whitelist = cylaRixNetwork3AuthService.getWhitelist()

                if (whitelist.data.supportedVersions.contains(VersionUtil.getMajorMinorVersion())) {
                    // Login
                    val deviceId = SecurePreferencesKotlin.getTrustDeviceIds(email)
                    // Positional arguments: email, platform "Android", an empty string, the
                    // password hash, and the trusted-device ids stored for this email.
                    val generateTokenBody = GenerateTokenBody(email, "Android", "", passwordHash, deviceId)
                    val generateTokenResponse =
                        cylaRixNetwork3AuthService.generateToken(generateTokenBody)

                    // Set Language
                    languageCheckGenerateTokenResponse = generateTokenResponse
                    // These are saved for every stage, not only for success, so the values from
                    // the most recent attempt are the ones a later language-check resume uses.
                    languageCheckPasswordHash = passwordHash
                    languageCheckPasswordLength = passwordLength

                    when (generateTokenResponse.data.stage) {
                        // Token and credentials are stored here before the branch, so the next app
                        // start can log in automatically with them.
                        LoginStage2.Authenticated ->
                        {
                            // 2) Login
                            serverErrorMessage = ""

                            updateToken(generateTokenResponse, passwordHash, passwordLength)

                            // Determine which path to follow
                            if (generateTokenResponse.data.redesignEnabled) {

                                // Get User ID after logging in
                                userRepository.getUser(true)

                                // New Redesign Experience
                                PreferencesUtil.setPlatform(PlatformEnum.Redesign)
                                // _newLogin calls updateToken again and throws to the catch below
                                // if any of its network calls fail.
                                _newLogin(generateTokenResponse, email, passwordHash, passwordLength)
                            } else {

                                // In the old path, the redesign timer is updated and the platform
                                // is recorded as OldSchool before authenticate v3 runs.
                                PreferencesUtil.updateRedesignTimer()

                                PreferencesUtil.setPlatform(PlatformEnum.OldSchool)
                                _oldLogin(email, passwordHash, passwordLength)
                            }
                        }

                        LoginStage2.UntrustedDevice -> {
                            // The event carries the hash, the length and the response. No
                            // updateUIState(false) happens here, so the spinner state is left for
                            // whoever handles the event.
                            EventBus.getDefault().post(LoginActivity.TrustedDeviceEvent(this.email, passwordLength, passwordHash, generateTokenResponse))
                        }

                        LoginStage2.ForceReset -> {
                            // As with the untrusted-device case, the spinner is left on and the
                            // event receiver takes over.
                            EventBus.getDefault().post(LoginActivity.ForcePasswordResetEvent(generateTokenResponse))
                        }

                        else -> {
                            // Any other stage shows the first server error when one exists; with
                            // no errors, serverErrorMessage stays null from the start of the
                            // attempt and only the spinner stops.
                            val errors =
                                generateTokenResponse.data.loginExperienceData?.loginErrors
                            if (!errors.isNullOrEmpty()) {
                                serverErrorMessage = errors[0]
                            }

                            Timber.d("Hmmm...")
                            updateUIState(false)
                        }


                    }
                } else {
                    // This is the same forced-update handling as in _getInitialData, and it is
                    // reached when the version is dropped between start-up and login.
                    EventBus.getDefault().post(BasicEvent(EventType.Force_In_App_Update))
                    forceAppUpdate = true
                    updateUIState(false)
                }
            } catch (e: Exception) {
                // Network or parsing failures anywhere in the attempt end here, so a failed
                // attempt never leaves the spinner running.
                ViewModelErrorHelper.handleError(e)
                updateUIState(false)
            }
        }
    }

    fun setLanguage(language: MultiLingualHelper.Language){
        ioScope.launch {  _setLanguage(language) }
    }
    /**
     * Maps the app language to the server's code and sends it. On success the UI state is not
     * touched, and only a failure rebuilds it.
     */
    suspend fun _setLanguage(language: MultiLingualHelper.Language){
        try {

            // Refresh token if necessary
            tokenRefreshHelper.refreshTokenIfNeeded()

            val languageCode = MultiLingualHelper.getLanguageCodeServer(language)
            cylaRixServiceKotlin.setLanguage(languageCode)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            updateUIState(false)
        }
    }
    fun loginUserAfterLanguageCheck(){
        ioScope.launch {
            _loginUserAfterLanguageCheck()
        }
    }
    /**
     * Hides the dialog first, so that an old-path login reaching AuthenticatedWithLanguageMismatch
     * again posts LoginPreRedesign instead of showing the dialog once more. If no response was
     * saved, nothing else happens.
     */
    suspend fun _loginUserAfterLanguageCheck(){
        try {
            showLanguageDialog = false
            updateUIState(false)
            // Uses the email field and the saved hash and length, so it resumes exactly the
            // attempt that _login recorded.
            languageCheckGenerateTokenResponse?.let {

                // Determine which path to follow
                if (it.data.redesignEnabled) {

                    Timber.d("This entity is Redesign")
                    _newLogin(it, email, languageCheckPasswordHash, languageCheckPasswordLength)


                } else {

                    Timber.d("This entity is NOT Redesign")

                    _oldLogin(email, languageCheckPasswordHash, languageCheckPasswordLength)
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            updateUIState(false)
        }
    }

    /**
     * Raises the stored permission-prompt count by one on ioScope.
     */
    fun updatePushNotificationCount() {
        ioScope.launch {
            val count = appDataRepository.pushNotificationPermissionCount
            appDataRepository.pushNotificationPermissionCount = count + 1L
        }
    }

    /**
     * Builds an authenticate v3 request from the email field and the given hash; the result is not
     * used here.
     */
    suspend fun _backgroundLogin(passwordHash: String) {

        val deviceId = SecurePreferencesKotlin.getTrustDeviceIds(email)
        val authenticateBody = AuthenticateV3Body(email, "Android", "", passwordHash, deviceId)

        authenticateV3Repository.login(authenticateBody)
    }

    /**
     * Completes a redesign login: it stores the token, starts a background authenticate v3 call,
     * applies entity branding, sets up the Belnovel user, crash logging and Pendo, and finally
     * posts LoginRedesign.
     */
    suspend fun _newLogin(generateTokenResponse: GenerateTokenResponse, email: String, passwordHash: String, passwordLength: Int) {

        // The check is on the email field, not the parameter. An empty email or hash returns
        // without posting an event or changing the UI state.
        if (this.email == null || this.email.isEmpty()) {
            Timber.d("Email or hash is null")
            return
        }
        if (passwordHash == null || passwordHash.isEmpty()) {
            Timber.d("Email or hash is null")
            return
        }

        // Set auth token, expiration date, Email, password hash, password length
        updateToken(generateTokenResponse, passwordHash, passwordLength)

        // Refresh token if necessary
        tokenRefreshHelper.refreshTokenIfNeeded()

        // Make background call to authenticate v3
        ioScope.launch {
            // This is launched and not awaited, so it runs alongside the entity and user fetches
            // below and does not delay navigation.
            _backgroundLogin(passwordHash)
        }

        //  Grab Entity object
        val entity = entityRepository.getEntity(true)
        // The entity is fetched before the Belnovel step, and its id is needed again for the
        // logging setup.
        newSetStuff(entity)

        // Belnovel Login
        //   Login
        val belnovelUserResponse = cylaRixNetwork3Service.getBelnovelUser()
        // A response with null data means the account has no Belnovel user, and a separate handler
        // covers that case.
        if(belnovelUserResponse.data == null) {
            BelnovelHelper2.handleLoginWithNoBelnovelUser()
        }else {
            // data was checked as non-null just above, so each field is read from the same
            // response.
            BelnovelHelper2.handleLoginWithBelnovelUser(
                    userId = belnovelUserResponse.data!!.id,
                    organizationId = belnovelUserResponse.data!!.organizationId,
                    accessToken = belnovelUserResponse.data!!.mobileToken
            )
        }

        // Grab User object
        val user = userRepository.getUser(false)

        // Logging
        FirebaseCrashalyticsHelper.setupFirebaseCrashlytics(user.data.id, entity.data.id)
        // Both the user id and the entity id must be loaded first; a failure in any earlier call
        // throws to the caller's catch and skips the event below.
        PendoHelper.handleLogin(user.data.id, entity.data.id)

        // Reached only when every earlier call returned normally; the activity receives the full
        // token response.
        EventBus.getDefault().post(LoginActivity.LoginRedesign(generateTokenResponse))
    }

    /**
     * Stores the token, falling back to "" when tokenData is missing, and sets the expiry only
     * when tokenData exists. It then saves the email field, the hash and the length, which
     * _getInitialData reads on the next start.
     */
    fun updateToken(generateTokenResponse: GenerateTokenResponse, passwordHash: String, passwordLength: Int) {
        AuthTokenHelper.setToken(
                source = AuthTokenHelper.Source.LoginNetwork3Auth,
                token = generateTokenResponse.data.tokenData?.token ?: ""
        )
        generateTokenResponse.data.tokenData?.let {
            SecurePreferencesKotlin.setAuthTokenExpirationDate(it.expirationDate)
        }
        SecurePreferencesKotlin.setEmail(email)
        SecurePreferencesKotlin.setPasswordHash(passwordHash)
        SecurePreferencesKotlin.setPasswordLength(passwordLength)

    }

    /**
     * Copies the entity branding into appDataRepository. A missing branding object or a blank
     * value writes "", so the previous account's logo or color is cleared rather than kept.
     */
    private fun newSetStuff(entity: Entity) {
        try {

            val branding = entity.data.branding
            if (branding != null) {

                val logoUrl = branding.logoUrl
                if (!logoUrl.isNullOrEmpty()) {
                    appDataRepository.logo = logoUrl
                } else {
                    appDataRepository.logo = ""
                }

                val color = branding.color
                if (!color.isNullOrEmpty()) {
                    appDataRepository.brandColor = color
                } else {
                    appDataRepository.brandColor = ""
                }

            } else {
                appDataRepository.logo = ""
                appDataRepository.brandColor = ""
            }

        } catch (e: Exception) {
            // Failures are kept inside this method, so the redesign login goes on without
            // branding.
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: " + e.message)
            uiScope.launch {
                errorMessage = "Error: " + e.message
            }
        }
    }








    // OLD ------------------------- OLD --------------------------- OLD --------------------------
    // OLD ------------------------- OLD --------------------------- OLD --------------------------
    // OLD ------------------------- OLD --------------------------- OLD --------------------------
    // OLD ------------------------- OLD --------------------------- OLD --------------------------

        private suspend fun _oldLogin(
                email: String,
                passwordHash: String,
                passwordLength: Int
        ) {
            // Deletes tracker stubs and authenticates. On any failure it wipes stored data and
            // retries exactly once; the inner catch handles a failed retry and the outer catch a
            // failed cleanup.
            try {
                // cleanup
                trackerStubRepository.delete()
                oldAuthenticateWork(email, passwordHash, passwordLength)
            } catch (e: Exception) {
                ViewModelErrorHelper.handleError(e)
                // Clear stored data and retry once
                try {
                    // oldClearData only launches its deletes on ioScope, so they run at the same
                    // time as the retry below rather than before it.
                    oldCleanupOnError()
                    try {
                        oldAuthenticateWork(email, passwordHash, passwordLength)
                    } catch (e2: Exception) {
                        ViewModelErrorHelper.handleError(e2)
                        uiScope.launch {
                            // The message joins the first failure with the retry failure,
                            // separated by " / ".
                            errorMessage = "Error Authenticating 1: " + e.message + " / " + e2.message
                        }
                        updateUIState(false)
                    }
                } catch (e3: Exception) {
                    ViewModelErrorHelper.handleError(e3)
                    uiScope.launch {
                        // In this case the cleanup itself failed and the retry was never made.
                        errorMessage = "Error Authenticating 2: " + e.message + " / " + e3.message
                    }
                    updateUIState(false)
                }
            }
        }

    /**
     * Builds the request, refreshes the token, calls authenticate v3 and hands any result to
     * oldHandleAuthenticateResult, then starts the Momento login for the returned user.
     */
    private suspend fun oldAuthenticateWork(email: String, passwordHash: String, passwordLength: Int) {
        try {

            val deviceId = SecurePreferencesKotlin.getTrustDeviceIds(email)
            val authenticationRequest = AuthenticateV3Body(email, "Android", "", passwordHash, deviceId)

            // An empty email or hash returns silently, with no exception, so _oldLogin does not
            // retry.
            if (email == null || email.isEmpty()) {
                Timber.d("Email or hash is null")
                return
            }
            if (passwordHash == null || passwordHash.isEmpty()) {
                Timber.d("Email or hash is null")
                return
            }

            // Refresh token if necessary
            tokenRefreshHelper.refreshTokenIfNeeded()

            // Perform request
            val authenticateResult = authenticateV3Repository.login(authenticationRequest)

            // A null result from the repository skips all handling, and nothing is posted.
            authenticateResult?.let {
                // The hash is attached to the result as client-side data before it is handled.
                authenticateResult.clientSide = ClientSide(passwordHash)
                oldHandleAuthenticateResult(authenticateResult, passwordLength, passwordHash)

                // Momento Login
                authenticateResult.data.user?.let { user ->
                    momentoLogin(
                            source = MomentoHelper.MomentoTopicListener.LoginViewModel,
                            userId =  user.id
                    )
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // The exception is rethrown so that _oldLogin sees the failure and runs its cleanup
            // and retry.
            throw e
        }
    }
    /**
     * Starts from an Error attempt with no result and replaces it with the server's loginStageEnum
     * only when oldFinishLogin returns. oldHandleLoginAttempt runs in every case, so the screen
     * always gets an outcome.
     */
    private fun oldHandleAuthenticateResult(authResult: AuthenticateV3Result, passwordLength: Int, passwordHash: String) {

        var loginAttempt: LoginAttempt = LoginAttempt(LoginStage.Error, null)

        try {

            oldFinishLogin(authResult, passwordLength, passwordHash)

            loginAttempt = LoginAttempt(
                    loginStage = authResult.data.loginStageEnum,
                    authResult = authResult
            )

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("2FA: Error authenticating: " + e.message)


            uiScope.launch {
                errorMessage = "Error Authenticating 3: " + e.message
            }
        }

        oldHandleLoginAttempt(loginAttempt)
    }

    /**
     * Clears repository data, secure credentials, the token, the user id, app data and preferences
     * before the retry, so the retry starts from a cleared state.
     */
    private fun oldCleanupOnError(){
        oldClearData()
        SecurePreferencesKotlin.clearSecureData()
        AuthTokenHelper.clearToken(AuthTokenHelper.Source.LoginViewModelError)
        AuthTokenHelper.clearUserId()
        appDataRepository.clearAll()
        PreferencesUtil.clearAll()
    }
    /**
     * Resets the HRA timer and the announcement flags so that home can show its one-time popup
     * again. It registers the Firebase token update only for a successful login, then stores the
     * token, branding and credentials.
     */
    private fun oldFinishLogin(authenticateResult: AuthenticateV3Result, passwordLength: Int, passwordHash: String) {
        try {

            // Reset Timers
            PreferencesUtil.updateHRATimer()

            HomeAnnouncementsHelper.onetimePopupShown = false
            HomeAnnouncementsHelper.lastUpdated = null

            // Update firebase_token
            if (authenticateResult.data.isLoginSuccessful) {
                // The listener only triggers oldUpdateFirebaseToken, which requests the token
                // again and sends it.
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    ioScope.launch {
                        oldUpdateFirebaseToken()
                    }
                }
            }

            // Setup
            oldSetStuff(authenticateResult, passwordLength, passwordHash)


        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error finishing login")


            uiScope.launch {
                errorMessage = "Error Authenticating 4: " + e.message
            }

        }
    }

    /**
     * Stores the token without checking it. Branding follows the same rule as newSetStuff, where a
     * missing or blank value writes "". Credentials are saved only when the response has a user,
     * and the email saved is the one the server returned.
     */
    private fun oldSetStuff(authenticateResult: AuthenticateV3Result, passwordLength: Int, passwordHash: String) {
        try {

            // Set the AuthToken
            AuthTokenHelper.setToken(
                    source = AuthTokenHelper.Source.AuthenticationRepository,
                    token = authenticateResult.data.token
            )

            // Get branding information
            if (authenticateResult.data.entity?.branding != null) {
                if (authenticateResult.data.entity?.branding?.companyLogoUri != null && !authenticateResult.data.entity!!.branding!!.companyLogoUri.isNullOrEmpty()) {
                    appDataRepository.logo = authenticateResult.data.entity!!.branding!!.companyLogoUri!!
                } else {
                    appDataRepository.logo = ""
                }

                // Check for BrandColor
                if (!authenticateResult.data.entity?.branding?.brandColor.isNullOrEmpty()) {
                    appDataRepository.brandColor = authenticateResult.data.entity!!.branding!!.brandColor!!
                } else {
                    appDataRepository.brandColor = ""
                }
            } else {
                appDataRepository.logo = ""
                appDataRepository.brandColor = ""
            }

            // Store the current email
            if (authenticateResult.data.user != null) {
                SecurePreferencesKotlin.setEmail(authenticateResult.data.user!!.email)

                // Set the password hash
                SecurePreferencesKotlin.setPasswordHash(passwordHash)

                // Set password length
                SecurePreferencesKotlin.setPasswordLength(passwordLength)

            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: " + e.message)


            uiScope.launch {
                errorMessage = "Error: " + e.message
            }
        }
    }

    /**
     * Only the registration of the listener is inside the try. The token request runs later in the
     * callback, and OldUpdateFirebaseTokenJob is invoked on uiScope.
     */
    internal suspend fun oldUpdateFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                token?.let {
                    val firebaseTokenRequest = FireBaseTokenBody(token)


                    uiScope.launch {
                        OldUpdateFirebaseTokenJob(this@LoginViewModel, firebaseTokenRequest)()
                    }


                }
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error updating FirebaseToken: " + e.message)
        }
    }


    /**
     * Launches the delete work asynchronously and returns at once.
     */
    private fun oldClearData() {
        ioScope.launch {
            _oldClearData()
        }
    }
    /**
     * Deletes the saved authenticate response and the tracker stubs; a failure is kept inside this
     * method and stored in errorMessage.
     */
    private fun _oldClearData() {
        try {
            // Clear Last Saved Authenticate Response
            authenticateV3Repository.delete()

            // Clear Tracker Stubs
            trackerStubRepository.delete()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d(e.message)


            uiScope.launch {
                errorMessage = e.message ?: ""
            }
        }
    }


    /**
     * Turns the old-path result into navigation, the language dialog or an error message, based on
     * loginStage.
     */
    private fun oldHandleLoginAttempt(loginAttempt: LoginAttempt){

        when (loginAttempt.loginStage) {

            // The first time, this stage sets preferredLanguage and rebuilds the state with the
            // spinner on, so the screen can show the language dialog.
            LoginStage.AuthenticatedWithLanguageMismatch -> {

                // Once the dialog has been answered, the login after it goes on to home.
                if (!showLanguageDialog) {
                    EventBus.getDefault().post(LoginActivity.LoginPreRedesign(loginAttempt))
                    return
                }

                // Set the language option
                val language = loginAttempt.authResult?.data?.user?.userDetails?.preferedLanguage?.let {
                    // The stored preference uses another Language enum. English maps to English,
                    // any other value maps to Spanish, and no preference defaults to English.
                    if (it == com.cylarix.cylarix.view1.multilingual.MultiLingualHelper.Language.English) {
                        MultiLingualHelper.Language.English
                    } else {
                        MultiLingualHelper.Language.Spanish
                    }
                } ?: MultiLingualHelper.Language.English
                preferredLanguage = language

                // update ui
                updateUIState(true)
            }

            // These stages still need isLoginSuccessful; a missing result, which is the default
            // Error attempt, falls to the failure message.
            LoginStage.Authenticated, LoginStage.WellnessProgramNotification -> {

                val authResult = loginAttempt.authResult
                if (authResult != null && authResult.data.isLoginSuccessful) {
                    EventBus.getDefault().post(LoginActivity.LoginPreRedesign(loginAttempt))
                } else {
                    // Login failed.
                    LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Hi Sam 5a - ERROR!!!! - " + loginAttempt.loginStage.toString(), ""))
                    serverErrorMessage = "Login failed. Please try again."
                    updateUIState(false)
                }
            }

            else -> {
                // Login failed.
                LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Hi Sam 5a - ERROR!!!! - " + loginAttempt.loginStage.toString(), ""))
                // All other stages, including the default Error attempt, show the generic failure
                // message and stop the spinner.
                serverErrorMessage = "Login failed. Please try again."
                updateUIState(false)

            }
        }

    }



}
