/*
 * Hosts the Compose login screen and sends each login outcome to the next activity. onCreate
 * checks the installed version code, sets up the immediate in-app update helper, sets the
 * LoginScreen content wired to this activity's click handlers, and registers with the default
 * EventBus, which onDestroy unregisters. Login results arrive as EventBus events on the main
 * thread, and each subscriber picks a destination: wellness notifications, the older or newer
 * bottom navigation, trusted-device verification or the expired-password screen. The isLoggingIn
 * flag is shared between onResume and the login handlers, so resuming during a trusted-device
 * login skips reloading initial data and the update check. When a handler throws, the exception is
 * logged and most handlers then call updateUIState(false) on the view model.
 */
package com.cylarix.cylarix.view5.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.content.pm.PackageManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.isolation.inAppUpdate.InAppUpdateHelper
import com.google.android.play.core.install.model.AppUpdateType
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.isolation.belnovel.BelnovelHelper
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.LoginStage
import com.cylarix.cylarix.network3.GenerateTokenResponse
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.login.Registration1CompanyCodeDialog
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ExpiredPasswordActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ForgotPasswordActivity
import com.cylarix.cylarix.view5.login.verificationFlows.TrustedDeviceActivity
import com.cylarix.cylarix.view5.login.verificationFlows.TrustedDeviceLogin
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import timber.log.Timber

class LoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Extras key used by both the trusted-device and the expired-password intents for the
         * Parceler-wrapped event.
         */
        val EXTRA_TRUSTED_DEVICE = "EXTRA_TRUSTED_DEVICE"
    }


    val viewModel: LoginViewModel by viewModel()
    /**
     * Passed to LoginScreen, so a hardware back press finishes this activity.
     */
    val onHardwareBackClick: () -> Unit = {
        finish()
    }


    /**
     * Set to true when a trusted-device login starts and back to false only in
     * handleLoginRedesign; while it is true, onResume skips getInitialData and the immediate
     * update check.
     */
    var isLoggingIn = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Runs first in onCreate, before the update helper and the Compose content are set up.
        checkDBVersions()


        // Initialized with IMMEDIATE in onCreate, before onResume and the Force_In_App_Update
        // handler call the helper's immediate-update methods.
        val inAppUpdateHelper = InAppUpdateHelper
        inAppUpdateHelper.initInAppHelper(
            applicationContext,
            this@LoginActivity,
            AppUpdateType.IMMEDIATE
        )

        setContent {
            WRMaterialTheme {

                // The screen gets the view model plus lambdas that forward to the activity methods
                // below, which start the resulting intents or dialogs.
                LoginScreen(
                    viewModel = viewModel,
                    onHardwareBackClick = onHardwareBackClick,
                    onClickPrivacyPolicy = { onClickPrivacyPolicy() },
                    onClickNewUser = { onClickNewUser() },
                    onClickForgotPassword = { onClickForgotPassword(it) },
                    onClickForcedUpdate = { onClickForcedUpdate() },
                )


            }
        }

        // Registered in onCreate and kept until onDestroy, so subscribers still receive events
        // while another activity is on top of this one.
        EventBus.getDefault().register(this)

        LoggingHelper.addEvent(Event(LoggingEventType.UI, LocalDateTime.now(), "LoginActivity", "Went here"))
    }


    override fun onResume() {
        super.onResume()

        if (!isLoggingIn) {
            // Reloads the starting data on every resume, including returns from forgot-password or
            // registration, unless a login is in progress.
            viewModel.getInitialData()

            InAppUpdateHelper.immediateUpdateOnResume(this@LoginActivity)
        }
    }


    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun checkDBVersions() {
        // Shows a dialog when the installed version code differs from the expected one
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // getLongVersionCode returns a Long, and toInt narrows it for the comparison below.
            val versionCode = PackageInfoCompat.getLongVersionCode(pInfo).toInt()
            if (versionCode != 2327)
            {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Update Room DB Version")


                builder.show()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the policy with an ACTION_VIEW intent, using R.string.privacy_policy_uri when the
     * custom URL is blank and the custom URL otherwise.
     */
    fun onClickPrivacyPolicy() {
        val customPrivacyPolicyUrl = ""
        if (customPrivacyPolicyUrl.isBlank())
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        getString(R.string.privacy_policy_uri)
                    )
                )
            )
        else startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(customPrivacyPolicyUrl)
            )
        )
    }

    fun onClickNewUser() {
        val fragment = Registration1CompanyCodeDialog()
        // Shows the company-code registration dialog through the support fragment manager under an
        // empty tag.
        fragment.show(supportFragmentManager, "")
    }

    fun onClickForgotPassword(email: String) {
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        val extras = Bundle()
        // The extra under EXTRA_TYPED_EMAIL is read from viewModel.uiState.email.
        extras.putString(ForgotPasswordActivity.EXTRA_TYPED_EMAIL, viewModel.uiState.email)
        intent.putExtras(extras)
        startActivity(intent)
    }


    /**
     * Tries the market: scheme first; if no activity handles it, the ActivityNotFoundException
     * branch opens the Play Store web page for the same package id.
     */
    fun onClickForcedUpdate() {
        val appPackageName = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$appPackageName"
                    )
                )
            )
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$appPackageName"
                    )
                )
            )
        }
    }

    /**
     * Only Force_In_App_Update is acted on and other BasicEvent types are ignored; exceptions here
     * are only logged, with no UI state reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {

                EventType.Force_In_App_Update -> {
                    InAppUpdateHelper.forceImmediateUpdate(this@LoginActivity)
                }

                else -> {}
            }
        } catch (e: Exception) {
            Timber.d("handleEvent Error: " + e.message)
        }
    }




    /**
     * Event carrying the older login flow's attempt; the subscriber below reads its authResult and
     * loginStage.
     */
    data class LoginPreRedesign constructor(
        var loginAttempt: LoginAttempt
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginPreRedesign) {
        try {
            Timber.d("--o-- onMessageEvent: start")

            // An attempt without authResult does nothing. Otherwise loginStage
            // WellnessProgramNotification opens the notification screen, and any other stage goes
            // to handleLoginSuccess.
            if (event.loginAttempt.authResult != null) {

                if (event.loginAttempt.loginStage == LoginStage.WellnessProgramNotification)
                    handleLoginWellnessNotification(event.loginAttempt.authResult!!)
                else
                    handleLoginSuccess(event.loginAttempt.authResult!!)
            }

            Timber.d("--o-- onMessageEvent: end")
        } catch (e: Exception) {
            Timber.d("handleEvent Error: " + e.message)
            viewModel.updateUIState(false)
        }
    }

    fun handleLoginWellnessNotification(authResult: AuthenticateV3Result) {

        val intent = Intent(
            this@LoginActivity,
            GenericNotificationActivity::class.java
        )

        val extras = Bundle()

        val notifications = ArrayList<GenericNotification>()

        // The !! throws when user or programNotifications is null, and the caller's catch then
        // resets the UI state. For example, a notification with canProceedWithoutAccept = false
        // becomes a GenericNotification whose third argument is true.
        for (n in authResult.data.user?.programNotifications!!)
            notifications.add(
                GenericNotification(
                    n.programNotificationId,
                    n.content,
                    !n.canProceedWithoutAccept
                )
            )

        // The list is wrapped with Parceler and stored under the literal key
        // "EXTRA_NOTIFICATIONS".
        extras.putParcelable(
            "EXTRA_NOTIFICATIONS", Parcels.wrap(
                notifications
            )
        )


        intent.putExtras(extras)
        startActivity(intent)
    }


    /**
     * Event carrying the redesigned flow's token response; handleLoginRedesign receives it but
     * only navigates.
     */
    data class LoginRedesign constructor(
        var generateTokenResponse: GenerateTokenResponse
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginRedesign) {
        try {
            Timber.d("--o-- onMessageEvent: start")

            handleLoginRedesign(event.generateTokenResponse)

            Timber.d("--o-- onMessageEvent: end")
        } catch (e: Exception) {
            Timber.d("handleEvent Error: " + e.message)
            viewModel.updateUIState(false)
        }
    }



    /**
     * Delegates to handleLoginUntrustedDevice; any exception resets the login UI state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TrustedDeviceEvent) {
        try {

            handleLoginUntrustedDevice(event)
        } catch (e: Exception) {
            Timber.d("handleEvent Error: " + e.message)
            viewModel.updateUIState(false)
        }
    }


    /**
     * Parcelable and wrapped with Parceler when placed in the TrustedDeviceActivity intent.
     * Besides the token response it carries the email, the password length and the password hash.
     */
    @Parcelize
    data class TrustedDeviceEvent constructor(
        val email: String,
        val passwordLength: Int,
        val passwordHash: String,

        var generateTokenResponse: GenerateTokenResponse
    ) : Parcelable


    /**
     * Wraps the whole event, not only its token response, under EXTRA_TRUSTED_DEVICE and opens
     * ExpiredPasswordActivity. The UI state is reset only if this throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForcePasswordResetEvent) {
        try {

            val intent = Intent(this, ExpiredPasswordActivity::class.java)
            val extras = Bundle()

            extras.putParcelable(EXTRA_TRUSTED_DEVICE, Parcels.wrap(event))

            intent.putExtras(extras)

            startActivity(intent)


        } catch (e: Exception) {
            Timber.d("handleEvent Error: " + e.message)
            viewModel.updateUIState(false)
        }
    }

    @Parcelize
    data class ForcePasswordResetEvent constructor(
        val generateTokenResponse: GenerateTokenResponse
    ) : Parcelable

    /**
     * Sets isLoggingIn before calling loginWithPasswordHash, so a resume during that login does
     * not reload initial data. On an exception it only logs, and isLoggingIn stays true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(trustedDeviceLogin: TrustedDeviceLogin) {
        try {
            isLoggingIn = true

            viewModel.loginWithPasswordHash(
                trustedDeviceLogin.email,
                trustedDeviceLogin.passwordHash,
                trustedDeviceLogin.passwordLength,
            )

        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + e.message)
        }
    }


    fun handleLoginUntrustedDevice(trustedDeviceEvent: TrustedDeviceEvent) {

        // Opens TrustedDeviceActivity only when loginExperienceData exists and its contacts list
        // has at least one entry; otherwise nothing happens and the UI state is left as is.
        if (
            trustedDeviceEvent.generateTokenResponse.data.loginExperienceData != null
            &&
            (trustedDeviceEvent.generateTokenResponse.data.loginExperienceData!!.contacts?.isNotEmpty() == true)
        ) {

            val intent = Intent(this, TrustedDeviceActivity::class.java)
            val extras = Bundle()

            extras.putParcelable(EXTRA_TRUSTED_DEVICE, Parcels.wrap(trustedDeviceEvent))

            intent.putExtras(extras)

            startActivity(intent)
        }
    }


    fun handleLoginRedesign(
        generateTokenResponse: GenerateTokenResponse,
    ) {
        // Clearing the flag lets the next onResume reload initial data. BottomNavigationActivity
        // is started from the application context, and this activity is not finished.
        isLoggingIn = false
        viewModel.updatePushNotificationCount()
        startActivity(
            Intent(
                CylaRixApplication.applicationContext,
                BottomNavigationActivity::class.java
            )
        )
    }


    fun handleLoginSuccess(authResult: AuthenticateV3Result) {

        // Both ids are read before any helper runs. A missing user or entity therefore throws
        // before Belnovel, Pendo or Crashlytics are set up, and the caller's catch resets the UI.
        val userId: String = authResult.data.user?.id!!
        val entityId: String = authResult.data.entity?.id!!

        BelnovelHelper.handleLogin(authResult)
        PendoHelper.handleLogin(userId, entityId)
        FirebaseCrashalyticsHelper.setupFirebaseCrashlytics(userId, entityId)

        // The safe calls pass a null language through when the user or its details are missing.
        val language = authResult.data.user?.userDetails?.preferedLanguage
        MultiLingualHelper.setCurrentLanguage(language, this@LoginActivity)


        startActivity(
            Intent(
                CylaRixApplication.applicationContext,
                BottomNavActivity::class.java
            )
        )

        // The UI state is reset only after the ids are read, the helpers run and BottomNavActivity
        // is started; an earlier exception skips this line, and the caller's catch resets it
        // instead.
        viewModel.updateUIState(false)
    }


}
