/*
 * Builds the account settings screen: it inflates a view binding, wires each row to a sub-screen
 * or a view-model request, and shows results that arrive through the view model's LiveData. Many
 * actions run as a round trip. A click asks AccountViewModel for data, and an observer then
 * receives the value and opens the EULA or privacy screen, the language dialog, or fills the
 * support block. The binding must be inflated before observers are registered, because every
 * observer writes into binding views. Changing the language restarts the app from its launch
 * intent, and logout wipes stored credentials and hands the task to the login screen.
 */
package com.cylarix.cylarix.view3.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Logout
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAccountBinding
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view1.notifications2.NotificationType
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.deleteAccount.DeleteAccountHelper
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper
import com.cylarix.cylarix.view4.you.SettingsComponents
import com.cylarix.cylarix.view5.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.parceler.Parcels
import timber.log.Timber

class AccountActivity : AppCompatActivity() {

    /**
     * Assigned only in setupViewsAndBindings; any access before onCreate has called it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: View3ActivityAccountBinding
    /**
     * Cancelled in onDestroy, so coroutines launched in it cannot outlive the activity.
     */
    private val mainScope: CoroutineScope = MainScope()
    /**
     * Resolved lazily through Koin and kept in this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    val viewModel: AccountViewModel by viewModel()

    /**
     * Observers are bound to this activity's lifecycle, so they receive values only while it is at
     * least started and are removed when it is destroyed; null EULA, privacy and auth values are
     * skipped by the let blocks.
     */
    fun setupViewModelListeners()
    {
        viewModel.isMultiLingual.observe(this, { isMultiLingual ->
            checkMultiLingualStatus(isMultiLingual)
        })

        viewModel.showEULAEntityId.observe(this, { entityId ->
            entityId?.let {
                showEULA(it)
            }
        })

        viewModel.showPrivacyEntityId.observe(this, { entityId ->
            entityId?.let {
                showPrivacy(it)
            }
        })

        viewModel.authenticateV3Result.observe(this, { result ->
            result?.let {
                showSupportInformation(result)
            }
        })
    }

    /**
     * Must run before setupViewModelListeners and every other binding access in onCreate.
     */
    fun setupViewsAndBindings() {
        binding = View3ActivityAccountBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the On/Off label reflects changes made in
        // AccountBiometricActivity when the user comes back.
        checkBiometricEnabledStatus()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views first, then listeners, because the observers touch binding fields.
        setupViewsAndBindings()
        setupViewModelListeners()

        CommonComponentsHelper.initGenericHeaderHelper(binding.composeSettingsToolbar, getString(R.string.general_settings))

        CommonComponentsHelper.initGenericWhiteButtonBlueBorderButton(
            binding.composeSettingsLogoutButton,
            Icons.Outlined.Logout,
            getString(R.string.burger_screen_logout),
            { logout() }
        )

        DeleteAccountHelper.initDeleteAccountRowHelper(binding.composeDeleteAccountRow)

        binding.linearLayoutBiometric.setOnClickListener {
            openBiometric()
        }

        binding.linearLayoutLanguage.setOnClickListener {
            openLanguage()
        }

        binding.linearLayoutPassword.setOnClickListener {
            openPassword()
        }

        // The click does not open the screen itself; the view model publishes an id to
        // showEULAEntityId and the observer in setupViewModelListeners calls showEULA, and the
        // privacy row works the same way.
        binding.linearLayoutEULA.setOnClickListener {
            viewModel.showEULA()
        }

        binding.linearLayoutPrivacyPolicy.setOnClickListener {
            viewModel.showPrivacy()
        }

        // Recolours the row icons with the brand colour.
        BrandHelper.transparentImageToBrandColor(binding.imgLanguage)
        BrandHelper.transparentImageToBrandColor(binding.imgFingerprint)
        BrandHelper.transparentImageToBrandColor(binding.imgPassword)
        BrandHelper.transparentImageToBrandColor(binding.imgEULA)
        BrandHelper.transparentImageToBrandColor(binding.imgPrivacyPolicy)

        // The result reaches checkMultiLingualStatus through isMultiLingual, which decides whether
        // the language row is shown at all.
        viewModel.getMultiLingual()
    }

    fun openBiometric() {
        val intent = Intent(this, AccountBiometricActivity::class.java)
        startActivity(intent)
    }

    fun openLanguage() {
        // A new observer is added on each click and removed in its own onChanged, so repeated taps
        // do not stack observers. LiveData hands an active observer its current value at once, so
        // a value stored earlier can open the dialog before the request below returns.
        viewModel.preferredLanguageCode.observe(this, object : Observer<String> {
            override fun onChanged(preferredLanguage: String) {
                // Only react to the first value, then open the dialog
                viewModel.preferredLanguageCode.removeObserver(this)
                openLanguageDialog(preferredLanguage)
            }
        })
        viewModel.getPreferredLanguageCode_2()
    }

    fun openLanguageDialog(preferredLanguage: String?) {
        //Set up the list of languages to select
        val languages = arrayOf("English", "Español")
        // The Spanish server code selects index 1, and any other value, null included, selects
        // index 0 (English). For example, null gives checkedItem 0.
        var checkedItem = -1

        if (preferredLanguage == MultiLingualHelper.getLanguageCodeServer(
                MultiLingualHelper.Language.Spanish
            )
        ) {
            checkedItem = 1
        } else {
            checkedItem = 0
        }

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.prefered_language_language_preference))

        // The which index follows the array order, 0 for English and 1 for Spanish. The choice is
        // sent to the view model, applied locally, and then the restart prompt is shown.
        alertDialogBuilder.setSingleChoiceItems(languages, checkedItem, DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                val languageCodeServer = MultiLingualHelper.getLanguageCodeServer(MultiLingualHelper.Language.English)
                viewModel.setPreferredLanguage(languageCodeServer)
                MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.English, this)
                showLanguageChangeDialog(MultiLingualHelper.Language.English)
            } else if (which == 1) {
                val languageCodeServer = MultiLingualHelper.getLanguageCodeServer(MultiLingualHelper.Language.Spanish)
                viewModel.setPreferredLanguage(languageCodeServer)
                MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, this)
                showLanguageChangeDialog(MultiLingualHelper.Language.Spanish)
            }
            dialog.dismiss()
        })

        // Cancel closes the dialog and leaves the saved language unchanged.
        alertDialogBuilder.setNegativeButton(getString(R.string.general_cancel)) { _, _ ->
            // Nothing to do on "Cancel"
        }

        alertDialogBuilder.show()
    }

    private fun showLanguageChangeDialog(language: MultiLingualHelper.Language) {
        // The text is hard-coded in the target language instead of coming from string resources.
        val message =
            if (language == MultiLingualHelper.Language.English) {
                "Restarting the app in English"
            } else {
                "Reiniciando la aplicación en español"
            }

        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { _, _ ->
            restartAppWithNewLanguage()
        }
        builder.show()
    }

    private fun restartAppWithNewLanguage() {
        // Restart the app with the new locale configuration
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun checkMultiLingualStatus(value: Boolean) {
        // GONE removes both the row and its divider from the layout. Disabling the row also blocks
        // clicks while it is hidden.
        if (value) {
            binding.linearLayoutLanguage.visibility = View.VISIBLE
            binding.linearLayoutLanguage.isEnabled = true
            binding.dividerBelowLanguage.visibility = View.VISIBLE
        } else {
            binding.linearLayoutLanguage.visibility = View.GONE
            binding.linearLayoutLanguage.isEnabled = false
            binding.dividerBelowLanguage.visibility = View.GONE
        }
    }

    fun openPassword() {
        val intent = Intent(this, AccountPasswordActivity::class.java)
        startActivity(intent)
    }

    fun checkBiometricEnabledStatus() {
        // The biometric flag is stored per user, keyed by the id from AuthTokenHelper.
        val email = AuthTokenHelper.getUserId()
        val biometricEnabled = SecurePreferencesKotlin.getBiometricsEnabled(email)
        if (biometricEnabled) {
            binding.txtBiometricEnabled.setText(getText(R.string.general_on))
        } else {
            binding.txtBiometricEnabled.setText(getText(R.string.general_off))
        }
    }

    private fun showEULA(entityId: String) {
        // A one-item list of type Eula is wrapped with Parceler under "EXTRA_NOTIFICATIONS", the
        // key the receiving activity has to read.
        val notifications: ArrayList<GenericNotification> = ArrayList()
        notifications.add(
            GenericNotification(
                NotificationType.Eula,
                entityId
            )
        )

        val intent = Intent(this, GenericNotificationActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap<List<GenericNotification>>(notifications))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showPrivacy(entityId: String) {
        // Identical to showEULA apart from NotificationType.Privacy.
        val notifications: ArrayList<GenericNotification> = ArrayList()
        notifications.add(
            GenericNotification(
                NotificationType.Privacy,
                entityId
            )
        )

        val intent = Intent(this, GenericNotificationActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap<List<GenericNotification>>(notifications))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showSupportInformation(authResult: AuthenticateV3Result) {
        var supportEmailWithPrefix: String? = null
        // The trim predicate it <= ' ' strips spaces and control characters. Blank values leave
        // the prefix variable null, but a kept value is appended untrimmed. For example, " 5550100
        // " becomes the label, ": " and " 5550100 ".
        if (authResult.data.entity?.supportEmailAddress != null && (authResult.data.entity?.supportEmailAddress!!).trim { it <= ' ' }.isNotEmpty()) {
            supportEmailWithPrefix = getString(R.string.burger_screen_support_email_placeholder) + ": " + authResult.data.entity?.supportEmailAddress
        }
        var supportPhoneWithPrefix: String? = null
        if (authResult.data.entity?.supportPhoneNumber != null && (authResult.data.entity?.supportPhoneNumber!!).trim { it <= ' ' }.isNotEmpty()) {
            supportPhoneWithPrefix = getString(R.string.burger_screen_support_phone_placeholder) + ": " + authResult.data.entity?.supportPhoneNumber
        }
        // Joins the fixed label, the version from VersionUtil and the environment enum's name,
        // separated by spaces.
        val appVersionTitle = "Fitora v" + VersionUtil.getVersion() + " " + AppModeUtil.getEnvironment().name

        SettingsComponents.initUniversityCourseHeaderHelper(
            binding.composeSettingsInformation,
            supportEmailWithPrefix,
            supportPhoneWithPrefix,
            appVersionTitle
        )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        mainScope.cancel()

        // onDestroy also runs when the activity is recreated after a configuration change, so this
        // event is recorded then too.
        PendoHelper.trackEvent(PendoEvent.Leave_Account)
    }

    private fun logout() {
        // Any exception is logged and swallowed; steps after the one that threw are skipped, which
        // can leave the activity open with only part of the credentials cleared.
        try {
            PendoHelper.trackEvent(PendoEvent.Log_Out_Button)

            // Server-side logout is requested through the view model before the local credentials
            // are wiped.
            viewModel.revokeToken()
            viewModel.logoutMomento()

            // The stored email is set to empty, the password hash is cleared and the password
            // length is reset to zero.
            SecurePreferencesKotlin.setEmail("")
            SecurePreferencesKotlin.clearPasswordHash()
            SecurePreferencesKotlin.setPasswordLength(0)

            RewardsRefreshHelper.setIsDirty()

            //Finish this activity
            finish()

            // Open the login screen
            val intent = Intent(this, LoginActivity::class.java)

            // NEW_TASK with CLEAR_TASK clears the whole task, so login becomes its only activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Starting an activity after finish() still works, because this context stays valid
            // until the activity is destroyed.
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.d("Error logging out: ${ex.message}")
        }
    }
}
