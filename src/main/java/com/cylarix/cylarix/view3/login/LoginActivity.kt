/*
 * Runs the login screen: it validates the email and password, hands them to LoginViewModel2 to
 * authenticate, and routes each returned LoginAttempt to a handler for its LoginStage. View-model
 * LiveData drives the screen through maintenanceMessage, errorMessage and loginAttempt, which the
 * observers set up in setupViewModelListeners send to handleMaintenanceMessage, handleErrorMessage
 * and handleLoginAttempt. A saved password is never shown; the field holds one asterisk per stored
 * character, and getEmailAndPassword sends the stored hash when the field still equals that
 * placeholder. Trusted-device flows (forgot password, forced reset, untrusted device) are launched
 * through an Activity Result launcher, and their results feed back into the view model. The
 * god-mode section adds a spinner that switches the backend environment and clears the view
 * model's data.
 */
package com.cylarix.cylarix.view3.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.AppUpdateType
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityLoginBinding
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.isolation.firebaseMessaging.NotificationUtil
import com.cylarix.cylarix.isolation.inAppUpdate.InAppUpdateHelper
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.isolation.belnovel.BelnovelHelper
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.LoginStage
import com.cylarix.cylarix.network2.ProgramNotifications
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.Delay
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.util2.delayOnLifeCycle
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.multilingual.PreferredLanguageDialogLogin
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view3.ButtonStyle
import com.cylarix.cylarix.view3.UIHelper
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlow
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowContract
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowForcePasswordReset
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowForgotPassword
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowTrustDevice
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceScenario
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.registration.Registration1CompanyCodeDialogWeb
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import org.parceler.Parcels
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

class LoginActivity : BaseView2Activity(), ActivityResultCaller, PreferredLanguageDialogLogin.PreferredLanguageDialogListener, AdapterView.OnItemSelectedListener {

    /**
     * True until the first onResume completes, so the onResume that follows onCreate skips the
     * refresh that onCreate has just done.
     */
    var firstTime = true
    /**
     * Set when the password field was filled from the stored placeholder; editing the email while
     * this is set wipes the stored password.
     */
    var usingSavedPassword = false
    var passwordVisible = false
    /**
     * Counts taps on the version row; onInfoClick uses it modulo 6.
     */
    var infoClickCounter = 0
    /**
     * Only incremented and logged each time a trusted-device flow returns a result.
     */
    var trustedDeviceFlowHandlerCounter = 0
    private val appDataRepository: AppDataRepository by inject()
    /**
     * Resolved lazily through Koin, and only reached in the trusted-device result callback.
     */
    private val authenticationPresenter: Lazy<AuthenticationPresenter> = KoinJavaComponent.inject(AuthenticationPresenter::class.java)
    val loginViewModel2: LoginViewModel2 by viewModel()
    private lateinit var binding: View3ActivityLoginBinding
    /**
     * Last logo URI loaded into the main logo view, so displayBrandLogo does not reload the same
     * image through Glide.
     */
    var currentLoginLogo: String? = null
    /**
     * Last logo URI loaded into the progress-indicator logo, used the same way by showProgress2.
     */
    var currentProgressLogo: String? = null
    /**
     * Captured in onCreate from the launch intent, and cleared in handleLoginSuccess after the
     * challenge extras have been forwarded once.
     */
    var isFromNotification: Boolean = false
    private val mainScope: CoroutineScope = MainScope()
    /**
     * Guard raised around programmatic setText calls on the email field, so the TextWatcher does
     * not treat them as user edits and discard the saved password.
     */
    private var updatingEmailText = false

    override fun setupViewsAndBindings() {
        // binding is lateinit, so this must run before any other setup step that touches views;
        // onCreate calls it first.
        binding = View3ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModelListeners()
    }

    fun setupViewModelListeners() {
        loginViewModel2.maintenanceMessage.observe(this) { message -> this.handleMaintenanceMessage(message) }
        loginViewModel2.errorMessage.observe(this) { message -> this.handleErrorMessage(message) }
        // The !! means a null LoginAttempt posted to this LiveData throws here instead of being
        // ignored.
        loginViewModel2.loginAttempt.observe(this) { loginAttempt -> this.handleLoginAttempt(loginAttempt!!) }
    }

    /**
     * Both branches hide the progress overlay first; a null or empty message then hides the error
     * panel, which is how onInfoClick clears it by passing null.
     */
    fun handleErrorMessage(message: String?) {
        hideProgress2()
        message.let {
            if (message.isNullOrEmpty()) {
                binding.errorMessageLayout.visibility = View.GONE
            } else {
                binding.errorMessageLayout.visibility = View.VISIBLE
                binding.errorMessageText.text = message
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the views are built, with the IMMEDIATE update type; onResume later
        // calls immediateUpdateOnResume for the same helper.
        InAppUpdateHelper.initInAppHelper(applicationContext, this, AppUpdateType.IMMEDIATE)
        setupViewsAndBindings()
        setupToolBar()
        checkDBVersions()
        setupClickListeners()
        // Any exception from these setup steps is only logged, so the activity stays open with
        // whatever parts were set up before the failure.
        try {
            // Passing true lets setupEmailPassword start an automatic login when a saved password
            // exists.
            setupEmailPassword(true)
            displayBrandColor()
            displayBrandLogo(appDataRepository.logo)
            displayEnvironmentInfo()
            // A launch intent carrying a ChallengeId extra marks this login as coming from a
            // notification; handleLoginSuccess then forwards the challenge.
            isFromNotification = isIntentFromNotification()

            this.labelRefresh()
            this.initGodMode()
        } catch (ex: Exception) {
            timber.log.Timber.d("------------------------- Login Error -----------------------")
            timber.log.Timber.d(ex.message)
            timber.log.Timber.d("------------------------- Login Error -----------------------")
        }
    }

    fun isIntentFromNotification(): Boolean {
        return intent.hasExtra("ChallengeId")
    }

    override fun onResume() {
        super.onResume()

        // Asked for again on every resume, so the maintenance banner reflects the latest message
        // whenever the user returns.
        loginViewModel2.getMaintenanceMessage()

        // Returning to this screen hides any leftover progress overlay and refills the fields with
        // firstTime false, so no second automatic login starts.
        if (!firstTime) {
            hideProgress2()
            setupEmailPassword(false)
        }
        this.firstTime = false

        InAppUpdateHelper.immediateUpdateOnResume(this)
    }

    override fun setupToolBar() {
        // There is no toolbar for this page
    }

    private fun displayBrandColor() {
        UIHelper.styleButton(binding.btnLogin, ButtonStyle.Branding, true)
    }

    private fun checkDBVersions() {
        try {
            // The installed version code is read with PackageInfoCompat so it works across API
            // levels, then narrowed to Int.
            var info = packageManager.getPackageInfo(packageName, 0)
            var versionCode = PackageInfoCompat.getLongVersionCode(info).toInt()
            // When the version code differs from this fixed value, a dialog with only a title is
            // shown and nothing else changes.
            if (versionCode != 1954) {
                var dialog : AlertDialog.Builder = AlertDialog.Builder(this)
                dialog.setTitle("Update Room DB Version")
                dialog.show()
            }
        } catch ( ex : PackageManager.NameNotFoundException) {
            // A missing package only prints the stack trace, and no dialog appears.
            ex.printStackTrace()
        }
    }

    /**
     * Clears the field and the stored hash and length together; with passwordLength at 0 the
     * placeholder becomes empty, so the next launch will not auto-login.
     */
    private fun forgetPassword() {
        binding.txtPassword.setText("")
        SecurePreferencesKotlin.clearPasswordHash()
        SecurePreferencesKotlin.passwordLength = 0
    }

    fun setupEmailPassword(firstTime: Boolean) {

        binding.txtEmailWrapper.hint = getString(R.string.login_screen_email)
        // Lowercased with the default locale before display, while getEmailAndPassword lowercases
        // with Locale.ROOT when submitting.
        val email = SecurePreferencesKotlin.email.lowercase(Locale.getDefault())
        // Raising the guard keeps the watcher below from treating this restore as a user edit.
        updatingEmailText = true
        binding.txtEmail.setText(email)
        updatingEmailText = false
        binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only a non-empty user edit while the saved password is in use clears it, so the
                // placeholder can't be submitted for a different email.
                if (s.isNotEmpty() && !updatingEmailText) {
                    if (usingSavedPassword) {
                        forgetPassword()
                        usingSavedPassword = false
                    }
                }
            }
        })

        binding.txtPasswordWrapper.hint = getString(R.string.login_screen_password)
        // The keyboard's Done action submits the form; returning false for other actions leaves
        // them to the default handling.
        binding.txtPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                return@setOnEditorActionListener true
            } else
                return@setOnEditorActionListener false

        }
        binding.txtPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val txt = binding.txtPassword.text.toString()
                // While the field still holds the asterisk placeholder the visibility toggle is
                // hidden, since revealing it would only show asterisks.
                if (txt.isNotEmpty() && (txt == passwordPlaceholder))
                    binding.imgVisibility.visibility = View.INVISIBLE
                else binding.imgVisibility.visibility = View.VISIBLE
            } else binding.imgVisibility.visibility = View.INVISIBLE
        }
        binding.txtPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.imgVisibility.setOnClickListener {
            this.togglePasswordVisibility()
        }

        // Fills the field with one asterisk per stored password character, for example eight
        // asterisks when passwordLength is 8, or nothing when it is 0.
        binding.txtPassword.setText(passwordPlaceholder)

        // auto-login
        //----------------------
        if (binding.txtPassword.text != null && binding.txtPassword.text!!.isNotEmpty() && binding.txtPassword.text != null && binding.txtPassword.text!!.isNotEmpty()) {
            // A non-empty placeholder means a saved hash exists; the automatic login happens only
            // on the call from onCreate.
            usingSavedPassword = true
            if (firstTime) {
                login()
            }
        }
    }

    fun setupClickListeners() {
        // displayBrandColor applies the same branded style again later, after the click handlers
        // are attached here.
        UIHelper.styleButton(binding.btnLogin, ButtonStyle.Branding, true)
        binding.btnLogin.setOnClickListener {
            this.login()
        }

        binding.txtForgotPassword.setOnClickListener {
            this.onClickForgotPassword()
        }

        binding.txtNewUser.setOnClickListener {
            this.onClickNewUser()
        }
        binding.txtPrivacyPolicy.setOnClickListener {
            onClickPrivacyPolicy()
        }
    }

    private fun togglePasswordVisibility() {
        // The cursor position is read before the input type changes and put back afterwards, so
        // toggling does not move the caret.
        val start = binding.txtPassword.selectionStart
        // passwordVisible describes the state before this call, so a visible password is masked
        // again and a masked one is revealed, and the flag is flipped at the end.
        if (passwordVisible) {
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_grey)
            binding.txtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_black)
            binding.txtPassword.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        binding.txtPassword.setSelection(start)
        passwordVisible = !passwordVisible
    }

    private fun displayEnvironmentInfo() {
        // Shows the name of the current environment and the app version; onItemSelected calls this
        // again after switching environments.
        binding.txtEnvironment.text = AppModeUtil.getEnvironment().name
        binding.txtVersion.text = VersionUtil.getVersion()

        // Taps on the version row feed the hidden counter in onInfoClick.
        binding.layoutVersionInfo.setOnClickListener {
            this.onInfoClick()
        }
    }

    private fun login() {

        // Hides the keyboard before validation, so any error text or progress overlay is not
        // covered by it.
        hideSoftKeyboard(binding.errorMessageLayout)

        val (
                okToProceed: Boolean,
                errorMessage: String,
                email: String, passwordLength: Int, passwordHash: String) = getEmailAndPassword()
        // A validation failure shows the message in place and never reaches the view model or the
        // progress overlay.
        if (!okToProceed) {
            binding.errorMessageLayout.visibility = View.VISIBLE
            binding.errorMessageText.text = errorMessage
            return
        }

        UIHelper.styleButton(binding.btnLogin, ButtonStyle.Branding, true)
        showProgress2()
        // The outcome comes back through the loginAttempt LiveData and is routed by
        // handleLoginAttempt.
        loginViewModel2.authenticate(email, passwordHash, passwordLength)
    }

    /**
     * Destructured by position in login and in the force-reset and untrusted-device handlers, so
     * the order of these fields matters.
     */
    data class GetEmailAndPasswordResult(
            val isValid: Boolean,
            val errorMessage: String,
            val email: String, val passwordLength: Int, val passwordHash: String)

    /**
     * Besides validating, this rewrites the email field in normalized form, so every caller also
     * changes what the user sees.
     */
    private fun getEmailAndPassword(): GetEmailAndPasswordResult {
        var email = ""
        var passwordHash = ""
        var passwordLength = 0
        var errorMessage = ""

        /**
         * Email is checked first, so with both fields blank only the email error is reported.
         */
        if (binding.txtEmail.text.isNullOrBlank()) {
            errorMessage = getString(R.string.login_screen_error_message_email)
            return GetEmailAndPasswordResult(false, errorMessage, email, passwordLength, passwordHash)
        }

        if (binding.txtPassword.text.isNullOrBlank()) {
            errorMessage = getString(R.string.login_screen_error_message_password)
            return GetEmailAndPasswordResult(false, errorMessage, email, passwordLength, passwordHash)
        }

        /**
         * A field still equal to the placeholder reuses the stored hash and length, so a saved
         * password can be submitted without ever being kept in plain text.
         */
        if (binding.txtPassword.text.toString() == passwordPlaceholder) {
            passwordHash = SecurePreferencesKotlin.passwordHash
            passwordLength = SecurePreferencesKotlin.passwordLength
        } else {
            val password = binding.txtPassword.text.toString()
            passwordLength = password.length
            // A typed password is sent as its length plus the hash from
            // SecurePreferencesKotlin.md5, and never as the text itself.
            passwordHash = SecurePreferencesKotlin.md5(password)
        }
        email = binding.txtEmail.text.toString().lowercase(Locale.ROOT).trim()
        updatingEmailText = true
        binding.txtEmail.setText(email)
        updatingEmailText = false
        return GetEmailAndPasswordResult(true, "", email, passwordLength, passwordHash)
    }

    private fun showProgress2() {
        // Swaps the form, the privacy link and the environment label for the progress layout;
        // hideProgress2 undoes exactly these four changes.
        binding.scrollViewLogin.visibility = View.GONE
        binding.txtPrivacyPolicy.visibility = View.GONE
        binding.txtEnvironment.visibility = View.GONE
        binding.linearLayoutProgressIndicator.visibility = View.VISIBLE

        val logo: String? = appDataRepository.logo
        // With no stored brand logo the progress image is hidden rather than left showing an old
        // image.
        if (logo.isNullOrEmpty()) {
            binding.imgLogoProgressIndicator.visibility = View.GONE
        } else {
            binding.imgLogoProgressIndicator.visibility = View.VISIBLE
            if (logo != this.currentProgressLogo) {
                this.currentProgressLogo = logo
                Glide.with(binding.imgLogoProgressIndicator.context)
                    .load(logo)
                    .into(binding.imgLogoProgressIndicator)
            }
        }
    }

    private fun hideProgress2() {
        binding.scrollViewLogin.visibility = View.VISIBLE
        binding.txtPrivacyPolicy.visibility = View.VISIBLE
        binding.txtEnvironment.visibility = View.VISIBLE
        binding.linearLayoutProgressIndicator.visibility = View.GONE
    }

    fun handleMaintenanceMessage(maintenanceMessage: String?) {
        val notificationMessage = maintenanceMessage
        // Blank and null messages both hide the banner, so clearing the message on the server
        // removes it on the next resume.
        if (!notificationMessage.isNullOrBlank()) {
            binding.linearLayoutMaintenanceMessage.visibility = View.VISIBLE
            binding.txtMaintenance.text = notificationMessage
        } else {
            binding.linearLayoutMaintenanceMessage.visibility = View.GONE
        }
    }

    private fun displayBrandLogo(logoURI: String?) {
        // A blank URI shows the bundled logo, and currentLoginLogo is left unchanged.
        if (logoURI.isNullOrBlank()) {
            binding.imgLogo.setImageResource(R.drawable.png_login_logo)
        } else {
            if (logoURI != this.currentLoginLogo) {
                this.currentLoginLogo = logoURI
                Glide.with(binding.imgLogo.context)
                        .load(logoURI)
                        .into(binding.imgLogo)
            }
        }
    }

    private val passwordPlaceholder: String
        get() {
            // Rebuilt on every read from the stored length, so it goes empty as soon as
            // forgetPassword sets the length to 0.
            val length = SecurePreferencesKotlin.passwordLength
            var text = ""
            for (i in 0 until length) {
                text = "$text*"
            }
            return text
        }

    fun handleTrustedDeviceFlow(trustedDeviceFlow: TrustedDeviceFlow) {
        // Launches the trusted-device screen; the result arrives in trustedDeviceFlowHandler.
        trustedDeviceFlowHandler.launch(TrustedDeviceFlowContract.Input(trustedDeviceFlow))
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, which the Activity Result API requires before the activity starts.
     */
    private val trustedDeviceFlowHandler: ActivityResultLauncher<TrustedDeviceFlowContract.Input> = registerForActivityResult(TrustedDeviceFlowContract()) { output ->
        Timber.d("2FA: Handle Trusted Device Flow Result")
        Timber.d("2FA: trustedDeviceFlowHandlerCounter: $trustedDeviceFlowHandlerCounter")
        trustedDeviceFlowHandlerCounter++
        authenticationPresenter.value.authenticateResult.removeObservers(this)
        authenticationPresenter.value.authenticateResult.observe(this, { result ->
            if (result != null && output != null) {
                Timber.d("2FA: handleAuthenticateResult")
                Timber.d(output.toString())
                loginViewModel2.handleAuthenticateResult(result, output.passwordLength, output.passwordHash)
                Timber.d("2FA: Handle Force Password Result Done")
            } else {
                Timber.d("This is not good")
            }
        })
    }

    //region Change Language

    private fun updateServerLanguage(language: MultiLingualHelper.Language) {
        // The !! makes a language without a server code throw instead of sending nothing.
        val serverLanguageCode = MultiLingualHelper.getLanguageCodeServer(language)
        this.loginViewModel2.setLanguage(serverLanguageCode!!)
    }

    private fun updateViews(r: Resources) {
        // Only these five labels are refreshed; any other text on the screen keeps its current
        // language.
        binding.btnLogin.text = r.getString(R.string.login_screen_login_button2)
        binding.txtForgotPassword.text = r.getString(R.string.login_screen_forgot_password)
        binding.txtNewUser.text = r.getString(R.string.login_screen_new_user)
        binding.txtEmailWrapper.hint = r.getString(R.string.login_screen_email)
        binding.txtPasswordWrapper.hint = r.getString(R.string.login_screen_password)
    }

    private fun labelRefresh() {
        val language: MultiLingualHelper.Language = MultiLingualHelper.getCurrentLanguage()
        // Builds a Resources object for the chosen language without changing the activity's own
        // configuration.
        val r = this.getUpdateLanguageResource(language)
        this.updateViews(r)
    }

    private fun getUpdateLanguageResource(language: MultiLingualHelper.Language): Resources {
        val code = MultiLingualHelper.getLanguageCodeAndroid(language)
        // Works on a copy of the current configuration, so only the locale differs from the
        // activity's resources.
        val conf = Configuration(resources.configuration)
        conf.setLocales(LocaleList(Locale(code)))
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Shares the activity's assets and current display metrics, so string lookups follow the
        // new locale and nothing else changes.
        return Resources(assets, dm, conf)
    }

    //endregion Change Language

    fun onClickNewUser() {
        // Opens the company-code registration dialog with an empty fragment tag.
        val dialog = Registration1CompanyCodeDialog()
        dialog.show(supportFragmentManager, "")
    }

    fun onClickPrivacyPolicy() {
        val privacyPolicyUri = ""
        if (privacyPolicyUri.isBlank()) {
            // No override set, use the bundled privacy policy link
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_uri)))
            startActivity(intent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUri))
            startActivity(intent)
        }
    }

    fun onClickForgotPassword() {
        // Starts with an empty forgot-password result object, and only the email from the field
        // goes into the flow.
        val results = TrustedDeviceFlowForgotPassword()
        val trustedDeviceFlow = TrustedDeviceFlow(
                trustedDeviceScenario = TrustedDeviceScenario.ForgotPassword,
                userEmail = binding.txtEmail.text.toString().lowercase(Locale.getDefault()),
                trustedDeviceFlowForgotPassword = results,
        )

        handleTrustedDeviceFlow(trustedDeviceFlow)
    }

    // Hidden tap counter: every sixth tap clears the local data.
    fun onInfoClick() {
        // The counter is never reset, so taps six, twelve, eighteen and so on each clear data
        // again.
        this.infoClickCounter++
        if (this.infoClickCounter % 6 == 0) {
            // Clears any visible error first, so the panel afterwards shows only an error raised
            // by the steps below.
            this.handleErrorMessage(null)
            // The three clears run in order and stop at the first failure, which is shown numbered
            // 1 to 3, and the later clears are then skipped.
            try {
                SecurePreferencesKotlin.clearSecureData()
            } catch (ex: Exception) {
                Snackbar.make(binding.layoutVersionInfo, "Error 1: ${ex.localizedMessage}", Snackbar.LENGTH_LONG).show()
                this.handleErrorMessage("Error 1: ${ex.localizedMessage}")
                return
            }
            try {
                appDataRepository.clearAll()
            } catch (ex: Exception) {
                Snackbar.make(binding.layoutVersionInfo, "Error 2: ${ex.localizedMessage}", Snackbar.LENGTH_LONG).show()
                this.handleErrorMessage("Error 2: ${ex.localizedMessage}")
                return
            }
            try {
                this.loginViewModel2.clearData()
            } catch (ex: Exception) {
                Snackbar.make(binding.layoutVersionInfo, "Error 3: ${ex.localizedMessage}", Snackbar.LENGTH_LONG).show()
                this.handleErrorMessage("Error 3: ${ex.localizedMessage}")
                return
            }
            Snackbar.make(binding.layoutVersionInfo, "Local Data Cleared", Snackbar.LENGTH_LONG).show()
        }
    }

    fun handleLoginAttempt(loginAttempt: LoginAttempt) {
        // Stages that continue to the app need an authResult whose login was successful, while
        // ForceReset and UntrustedDevice need only a non-null authResult.
        when (loginAttempt.loginStage) {

            LoginStage.ForceAppUpdate -> {
                Timber.d("2FA: ForceAppUpdate")
                // Starts the in-app update check and also shows the forced-update dialog that
                // sends the user to the store.
                InAppUpdateHelper.checkForUpdates(appDataRepository, this)
                handleLoginForceAppUpdate()
            }

            LoginStage.Authenticated -> {
                Timber.d("2FA: Authenticated")
                if (loginAttempt.authResult != null && loginAttempt.authResult.data.isLoginSuccessful) {
                    handleLoginSuccess(loginAttempt.authResult)
                } else {
                    Timber.d("Auth is null or failure")
                    handleLoginFailure(null)
                }
            }

            LoginStage.AuthenticatedWithLanguageMismatch -> {
                Timber.d("2FA: AuthenticatedWithLanguageMismatch")
                if (loginAttempt.authResult != null && loginAttempt.authResult.data.isLoginSuccessful) {
                    handleLoginSuccessWithLanguageMismatch(loginAttempt.authResult)
                } else {
                    Timber.d("Auth is null or failure")
                    handleLoginFailure(null)
                }
            }

            LoginStage.WellnessProgramNotification -> {
                Timber.d("2FA: WellnessProgramNotification")
                if (loginAttempt.authResult != null && loginAttempt.authResult.data.isLoginSuccessful) {
                    handleLoginWellnessNotification(loginAttempt.authResult)
                } else {
                    Timber.d("Auth is null or failure")
                    handleLoginFailure(null)
                }
            }

            LoginStage.ForceReset -> {
                Timber.d("2FA: ForceResetPassword")
                if (loginAttempt.authResult != null) {
                    handleLoginForcePasswordReset(loginAttempt.authResult)
                } else {
                    Timber.d("Auth is null or failure")
                    handleLoginFailure(null)
                }
            }

            LoginStage.Pending ->  {
                Timber.d("2FA: Pending")
                handleLoginPendingUser()
            }

            LoginStage.UntrustedDevice -> {
                Timber.d("UntrustedDevice")
                if (loginAttempt.authResult != null) {
                    handleLoginUntrustedDevice(loginAttempt.authResult)
                } else {
                    Timber.d("Auth is null or failure")
                    handleLoginFailure(null)
                }
            }

            LoginStage.Error -> {
                Timber.d("2FA: Failure")
                // Error is the only stage that passes its authResult on, so the server's own login
                // error text can be shown.
                handleLoginFailure(loginAttempt.authResult)
            }

            else -> {
                Timber.d("2FA: Failure")
                handleLoginFailure(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 123 a result other than RESULT_OK is only logged, and nothing else
        // happens.
        if (requestCode == 123 && resultCode != RESULT_OK) {
            Timber.d("Something went wrong updating")
        }
    }

    fun handleLoginForceAppUpdate() {
        this.hideProgress2()
        binding.errorMessageLayout.visibility = View.GONE

        // Re-enables the button so the user can retry after the forced-update dialog.
        binding.btnLogin.isEnabled = true

        val message = resources.getString(R.string.forced_update_healthy_merits)

        val updateClickLambda = {
            val appPackageName = packageName
            try {
                // Tries the Play Store app through a market URI first; when no activity handles
                // it, the same listing opens as a web page.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appPackageName"))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                startActivity(intent)
            }
        }
        CommonComponentsHelper.initForcedUpdateDialog(binding.composeForcedUpdateDialog, message, updateClickLambda)

    }

    fun handleLoginSuccess(authResult: AuthenticateV3Result) {
        Timber.d("Start handleLoginSuccess")
        // The progress overlay stays up while the next screen starts and is hidden three seconds
        // later through delayOnLifeCycle.
        this.showProgress2()

        binding.btnLogin.isEnabled = true

        // Branding, analytics and language are applied before the main screen is started.
        this.handleLoginSuccessCommon(authResult)

        // Counts successful logins for later push-notification permission prompts by adding one to
        // the stored count.
        val newPushNotificationPermissionCount = appDataRepository.pushNotificationPermissionCount + 1
        appDataRepository.pushNotificationPermissionCount = newPushNotificationPermissionCount

        val pushIntent = Intent(CylaRixApplication.applicationContext, BottomNavigationActivity::class.java)
        if (this.isFromNotification) {
            // Checks the current intent again, because the flag from onCreate may be stale if the
            // intent no longer carries a ChallengeId.
            if (this.isIntentFromNotification()) {
                val challengeId = this.intent.getStringExtra("ChallengeId")
                val ownerId = this.intent.getStringExtra("ownerId")
                val entryDate = this.intent.getStringExtra("EntryDate")

                NotificationUtil.handleReminderOpenChallenge(
                        this,
                        this,
                        challengeId,
                        ownerId,
                        entryDate,
                        authResult.data.user?.id,
                        authResult.data.entity?.id,
                        authResult.data.user?.userDetails?.preferredUnits)

                val bundle: Bundle = Bundle()
                bundle.putString("ChallengeId", challengeId)
                bundle.putString("EntryDate", entryDate)
                pushIntent.putExtras(bundle)
                // Cleared so a later login in this activity does not open the same challenge
                // again.
                this.isFromNotification = false
            }
        }
        startActivity(pushIntent)
        binding.btnLogin.delayOnLifeCycle(Delay.ThreeSeconds) { hideProgress2() }
        Timber.d("Done with handleLoginSuccess")
    }

    fun handleLoginSuccessWithLanguageMismatch(authResult: AuthenticateV3Result) {
        Timber.d("Start handleLoginSuccessWithLanguageMismatch")
        binding.btnLogin.isEnabled = true

        // The dialog keeps the authResult and calls back onLangDialogSwitch or
        // onLangDialogContinue, and both of them finish through handleLoginSuccess.
        val dialog = PreferredLanguageDialogLogin()
        dialog.listener = this
        dialog.authenticateResult = authResult
        dialog.show(supportFragmentManager, "")
        Timber.d("Done with handleLoginSuccessWithLanguageMismatch")
    }

    override fun onLangDialogSwitch(authenticateResult: AuthenticateV3Result, language: MultiLingualHelper.Language?) {

        // The !! means the dialog must supply a language when the user chooses to switch.
        this.updateServerLanguage(language!!)
        // Labels are refreshed from the activity's own resources, and the server code is then
        // written into the result before login completes.
        this.updateViews(this.resources)  // Refresh screen to new languages
        authenticateResult.data.user?.userDetails?.preferredLanguageCode = MultiLingualHelper.getLanguageCodeServer(language)

        handleLoginSuccess(authenticateResult)
    }

    override fun onLangDialogContinue(authenticateResult: AuthenticateV3Result) {
        handleLoginSuccess(authenticateResult)
    }

    fun handleLoginWellnessNotification(authResult: AuthenticateV3Result) {
        // Unlike handleLoginSuccess, this hides the progress overlay right away before the
        // notifications screen opens.
        this.hideProgress2()

        binding.btnLogin.isEnabled = true

        this.handleLoginSuccessCommon(authResult)

        val pushIntent = Intent(this, GenericNotificationActivity::class.java)
        val bundle: Bundle = Bundle()
        val notificationList = arrayListOf<GenericNotification>()
        // The !! throws if the result has no notification list, even though the server reported
        // this stage.
        val notifications: ArrayList<ProgramNotifications> = authResult.data.user?.programNotifications!!
        for (notification in notifications) {
            // Each program notification is mapped to a GenericNotification whose flag is the
            // inverse of canProceedWithoutAccept, so it is true when acceptance is required.
            notificationList.add(GenericNotification(notification.programNotificationId, notification.content, !notification.canProceedWithoutAccept))
        }
        // The list is wrapped with Parceler to fit in the bundle under EXTRA_NOTIFICATIONS, the
        // key the receiving activity must read.
        bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(notificationList))
        pushIntent.putExtras(bundle)
        startActivity(pushIntent)
    }

    private fun handleLoginSuccessCommon(authenticateResult: AuthenticateV3Result) {
        // Missing user or entity ids throw here, before any branding or analytics work is done.
        val userId = authenticateResult.data.user?.id!!
        val entityId = authenticateResult.data.entity?.id!!

        binding.errorMessageLayout.visibility = View.GONE
        this.displayBrandColor()
        this.displayBrandLogo(authenticateResult.data.entity?.branding?.companyLogoUri)
        BelnovelHelper.handleLogin(authenticateResult)
        PendoHelper.handleLogin(userId, entityId)
        val user_id = authenticateResult.data.user?.id!!
        val entity_id = authenticateResult.data.entity?.id!!
        FirebaseCrashalyticsHelper.setupFirebaseCrashlytics(user_id, entity_id)
        val preferredLanguageCode = authenticateResult.data.user?.userDetails?.preferedLanguage
        // Applies the user's language from the login result through MultiLingualHelper, using this
        // activity as context.
        MultiLingualHelper.setCurrentLanguage(preferredLanguageCode, this)
    }

    fun handleLoginForcePasswordReset(authResult: AuthenticateV3Result) {
        this.hideProgress2()
        binding.btnLogin.isEnabled = true

        val contacts = authResult.data.contacts
        // No contacts means no way to send a code, so the handler returns with the form visible
        // and no message.
        if (contacts == null || contacts.isEmpty()) return // This is not good

        // Only the first contact's userIdHash identifies the user, though the whole masked contact
        // list goes to the flow.
        val userIdHash = contacts[0].userIdHash
        // Reads the form again just for the hash, which becomes the old password hash the reset
        // flow needs; this also rewrites the email field.
        val (_, _, _, _, passwordHash1) = this.getEmailAndPassword()
        val forcePasswordReset = TrustedDeviceFlowForcePasswordReset(
                userIdHash = userIdHash, maskedContacts = contacts, oldPasswordHash = passwordHash1)

        val trustedDeviceFlow = TrustedDeviceFlow(
                trustedDeviceScenario = TrustedDeviceScenario.ForcePasswordReset,
                userEmail = binding.txtEmail.text.toString().lowercase(Locale.getDefault()),
                logoURI = authResult.data.entity!!.branding!!.companyLogoUri,
                supportEmail = authResult.data.entity!!.supportEmailAddress,
                supportPhone = authResult.data.entity!!.supportPhoneNumber,
                trustedDeviceFlowForcePasswordReset = forcePasswordReset,
        )
        handleTrustedDeviceFlow(trustedDeviceFlow)

        // The brand colour is saved after the flow has been launched, so it is stored even though
        // the user is not logged in yet.
        appDataRepository.brandColor = authResult.data.entity!!.branding!!.brandColor
    }

    fun handleLoginPendingUser() {
        this.hideProgress2()
        binding.errorMessageLayout.visibility = View.VISIBLE
        // A pending account is shown as an error message, and the button is not re-enabled here.
        binding.errorMessageText.text = getString(R.string.login_screen_pending)
    }

    fun handleLoginUntrustedDevice(authResult: AuthenticateV3Result) {
        this.hideProgress2()
        binding.btnLogin.isEnabled = true

        val contacts = authResult.data.contacts
        if (contacts == null || contacts.isEmpty()) return // This is not good

        val userIdHash = contacts[0].userIdHash
        // Takes both the length and the hash, so the trust-device flow can finish the login
        // without asking for the password again.
        val (_, _, _, passwordLength, passwordHash) = this.getEmailAndPassword()
        val trustDevice = TrustedDeviceFlowTrustDevice(
                userIdHash = userIdHash, maskedContacts = contacts, passwordLength = passwordLength, passwordHash = passwordHash)

        val trustedDeviceFlow = TrustedDeviceFlow(
                trustedDeviceScenario = TrustedDeviceScenario.TrustDevice,
                userEmail = binding.txtEmail.text.toString().lowercase(Locale.getDefault()),
                logoURI = authResult.data.entity!!.branding!!.companyLogoUri,
                supportEmail = authResult.data.entity!!.supportEmailAddress,
                supportPhone = authResult.data.entity!!.supportPhoneNumber,
                trustedDeviceFlowTrustDevice = trustDevice,
        )

        handleTrustedDeviceFlow(trustedDeviceFlow)

        appDataRepository.brandColor = authResult.data.entity!!.branding!!.brandColor
    }

    fun handleLoginFailure(authResult: AuthenticateV3Result?) {
        this.hideProgress2()
        binding.btnLogin.isEnabled = true

        // Any failure drops the saved password, so the next attempt needs the password typed again
        // and no auto-login can repeat the failure.
        this.forgetPassword()
        binding.errorMessageLayout.visibility = View.VISIBLE
        binding.errorMessageText.text = getString(R.string.login_screen_error_message_generic)

        authResult.let {
            // The generic message is replaced by the first server login error when one is present.
            if (authResult != null && !authResult.data.loginErrors.isNullOrEmpty()) {
                binding.errorMessageText.text = authResult.data.loginErrors!![0]
            }
        }
    }

    //region God Mode

    fun initGodMode() {
        val isGodMode = AppModeUtil.isGodMode()
        // Outside god mode the environment picker stays hidden and the web-registration link keeps
        // its layout default.
        if (!isGodMode) {
            binding.linearLayoutEnvironment.visibility = View.GONE
            return
        }

        binding.linearLayoutWebView.visibility = View.VISIBLE
        binding.txtNewUserWeb.setOnClickListener {
            this.showRegistrationWebView()
        }

        binding.linearLayoutEnvironment.visibility = View.VISIBLE
        // The order of these labels must match the Environment array in onItemSelected and the
        // indexes in getDefaultEnvironmentIndex.
        val spinnerArray = arrayOf("Production", "QA", "PreProd")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerEnvironment.adapter = adapter
        val defaultIndex = this.getDefaultEnvironmentIndex()
        // The initial selection is set without animation before this activity becomes the
        // listener.
        binding.spinnerEnvironment.setSelection(defaultIndex, false)
        binding.spinnerEnvironment.onItemSelectedListener = this
    }

    fun showRegistrationWebView() {
        val dialog = Registration1CompanyCodeDialogWeb()
        dialog.show(supportFragmentManager, "")
    }

    fun getDefaultEnvironmentIndex(): Int {
        // Environments other than the three listed fall back to index 0, Production.
        val environment = AppModeUtil.getEnvironment()
        when (environment) {
            Environment.Production -> return 0
            Environment.QA -> return 1
            Environment.PreProd -> return 2
            else -> return 0
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Same order as the spinner entries in initGodMode
        val environment = arrayOf(Environment.Production, Environment.QA, Environment.PreProd)[position]

        // Switching environment updates the label and clears the view model's data, so nothing
        // from the previous backend is reused.
        AppModeUtil.setEnvironment(environment)
        this.displayEnvironmentInfo()

        loginViewModel2.clearData()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    //endregion God Mode

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutine scope owned by this activity, so work started in it does not
        // outlive the screen.
        mainScope.cancel()
    }
}
