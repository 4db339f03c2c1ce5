/*
 * Renders the account settings screen in Compose. It shows a spinner until the view model reports
 * that its data has loaded, then shows a column of rows that each start another activity, a logout
 * button, and optional build and support text. SettingsScreen wires view model state and method
 * references into the stateless SettingsScreenComponent, and the preview drives that same
 * component with fixed state and no-op lambdas. Logout runs a fixed sequence: tracking, token
 * revocation, Momento logout, clearing stored credentials, marking rewards dirty, finishing, then
 * opening login in a cleared task. The privacy and terms rows each pass a one-item notification
 * list to the same notification activity.
 */
package com.cylarix.cylarix.view5.account.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view1.notifications2.NotificationType
import com.cylarix.cylarix.view3.account.AccountBiometricActivity
import com.cylarix.cylarix.view3.account.AccountPasswordActivity
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper
import com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountScreenActivity
import com.cylarix.cylarix.view5.account.settings.passwordSettings.PasswordSettingsActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.parceler.Parcels
import timber.log.Timber

/**
 * Builds the component from hand-filled UI state and five empty lambdas, so it renders without a
 * view model and no tap has any effect beyond the rows that start activities themselves.
 */
@Composable
fun SettingsScreenComponentPreview() {
    SettingsScreenComponent(
        SettingsActivityUIState(
            dataLoaded = true,
            buildInfo = "6.000",
            supportEmail = "support@help.example",
            supportPhone = "555-555-0100",
            preferredLanguageCode = "es"
        ), {}, {}, {}, {}, {})
}

/**
 * Only when uiState.dataLoaded is true does this register the back handler and the pull-to-refresh
 * box. While data is loading, only the spinner shows and this handler does not intercept hardware
 * back.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsActivityViewModel,
    onHardwareBackClick: () -> Unit,
    showLanguageChangeDialog: (MultiLingualHelper.Language) -> Unit,
) {

    // loaded?
    if (viewModel.uiState.dataLoaded) {
        // Sends hardware back to the same callback that the header's back action receives as
        // finish, so both exits behave alike.
        BackHandler(enabled = true, onBack = {
            onHardwareBackClick()
        })
        val scope: CoroutineScope = rememberCoroutineScope()
        // Remembered so the flag survives recomposition. It feeds both the pull state and the
        // indicator.
        val refreshing = remember { mutableStateOf(false) }
        val uiState = viewModel.uiState
        val state = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = { refresh(scope) }
        )
        Box(Modifier.pullRefresh(state), Alignment.TopStart) {
            // The lambdas are positional: revokeToken, logoutMomento, finish,
            // showLanguageChangeDialog, setPreferredLanguage. Both view model references are () ->
            // Unit, so swapping them would still compile but would change which one logout calls
            // first.
            SettingsScreenComponent(
                uiState,
                viewModel::revokeToken,
                viewModel::logoutMomento,
                onHardwareBackClick,
                showLanguageChangeDialog,
                viewModel::setPreferredLanguage
            )
            // Drawn after the component inside the Box, so the indicator sits on top of the
            // content, centred at the top.
            PullRefreshIndicator(refreshing.value, state, Modifier.align(Alignment.TopCenter))
        }
    }
    else {
        SpinningProgressBar2()
    }
}

// pulling to refresh reloads nothing
private fun refresh(scope: CoroutineScope): Job = scope.launch {
}

/**
 * Holds no state of its own. Everything it shows comes from uiState, and every row starts an
 * activity through the composition's Context.
 */
@Composable
fun SettingsScreenComponent(
    uiState: SettingsActivityUIState,
    revokeToken: () -> Unit,
    logoutMomento: () -> Unit,
    finish: () -> Unit,
    showLanguageChangeDialog: (MultiLingualHelper.Language) -> Unit,
    setPreferredLanguage: (String) -> Unit
) {
    val context = LocalContext.current
        Column() {

            ScreenHeader(stringResource(R.string.general_settings), finish)
            val fa_biometric = FA_ICON_REGULAR.FingerPrint
            ActionRow(stringResource(R.string.biometric_face_fingerprint_enabled).toString(), null, fa_biometric) {
                showBiometricActivity(context)
            }
            Divider(modifier = Modifier.padding(vertical = 8.dp), color = colorResource(id = R.color.coaching_divider_color))
            val fa_password = FA_ICON_REGULAR.Lock
            ActionRow(stringResource(R.string.account_password_screen_title), null, fa_password) {
                openPassword2(context)
            }
            Divider(modifier = Modifier.padding(vertical = 8.dp), color = colorResource(id = R.color.coaching_divider_color))
            val fa_ban = FA_ICON_REGULAR.Ban
            ActionRow(stringResource(R.string.delete_account_title), null, fa_ban) {
                // The event is tracked before the delete-account screen starts, so a tap is
                // recorded even if the launch then fails.
                PendoHelper.trackEvent(PendoEvent.Delete_Account_Request_Row)
                val intent = Intent(context, DeleteAccountScreenActivity::class.java)
                context.startActivity(intent)
            }
            Divider(modifier = Modifier.padding(vertical = 8.dp), color = colorResource(id = R.color.coaching_divider_color))
            val fa_shield = FA_ICON_REGULAR.ShieldCheck
            ActionRow(stringResource(R.string.general_privacy_policy), null, fa_shield) {
                // With a null entityId, tapping the row does nothing and gives no feedback. The
                // null check also smart-casts entityId to String for showPrivacy.
                if (uiState.entityId != null) {
                    showPrivacy(uiState.entityId, context)
                }
            }
            Divider(modifier = Modifier.padding(vertical = 8.dp), color = colorResource(id = R.color.coaching_divider_color))
            val fa_card = FA_ICON_REGULAR.AddressCard
            ActionRow(stringResource(R.string.general_terms_of_use), null, fa_card) {
                // Same rule as the privacy row: the terms screen opens only when entityId is
                // non-null.
                if (uiState.entityId != null) {
                    showEULA(uiState.entityId, context)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Column (
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Passes the composition context and the three callbacks, so logout can clear
                // local data and navigate without reaching the view model directly.
                WRButton(
                    "Log Out",
                    WRColor.primary,
                    WRButtonStyle.Outlined,
                    WRButtonState.Normal, null, FA_ICON_REGULAR.ArrowRightFromBracket,
                    action = {
                        logout(context, revokeToken, logoutMomento, finish)
                    }
                )
                Spacer(modifier = Modifier.height(28.dp))
                // Each of the three texts appears only when its value is non-null and non-empty.
                // isNullOrEmpty smart-casts the value to String for Text.
                if (!uiState.buildInfo.isNullOrEmpty()) Text(
                    text = uiState.buildInfo,
                    style = WRTheme.wRTypography.bodySmall
                )
                if (!uiState.supportEmail.isNullOrEmpty()) Text(
                    text = uiState.supportEmail,
                    style = WRTheme.wRTypography.bodySmall
                )
                if (!uiState.supportPhone.isNullOrEmpty()) Text(
                    text = uiState.supportPhone,
                    style = WRTheme.wRTypography.bodySmall
                )
            }
        }
}

/**
 * Starts the biometric settings screen with no extras.
 */
fun showBiometricActivity(context: Context) {
    val intent = Intent(context, AccountBiometricActivity::class.java)
    context.startActivity(intent)
}

fun openPassword(context: Context) {
    val intent = Intent(context, AccountPasswordActivity::class.java)
    context.startActivity(intent)
}

/**
 * This is the variant the password row uses. It opens PasswordSettingsActivity, whereas
 * openPassword opens AccountPasswordActivity.
 */
fun openPassword2(context: Context) {
    val intent = Intent(context, PasswordSettingsActivity::class.java)
    context.startActivity(intent)
}

/**
 * Shows a single-choice dialog in which index 0 is English and index 1 is Español. The preselected
 * index is 1 only when local equals the Spanish server code; any other value, including null,
 * preselects English.
 */
fun openLanguageDialog(context: Context, local: String?, setPreferredLanguage: (String) -> Unit, showLanguageChangeDialog: (MultiLingualHelper.Language) -> Unit) {
    val mList = arrayOf<CharSequence>("English", "Español")
    val id = if (local == MultiLingualHelper.getLanguageCodeServer(MultiLingualHelper.Language.Spanish))
        1
    else
        0
    val builder = AlertDialog.Builder(context)
    builder.setTitle(context.getString(R.string.prefered_language_language_preference))
    val currentLang = if (local == MultiLingualHelper.getLanguageCodeServer(
        MultiLingualHelper.Language.Spanish
    ))
        1
    else
        0
    // A tap on index 0 or 1 saves the server code through setPreferredLanguage, switches the app
    // language, and then calls showLanguageChangeDialog, in that order. Tapping the item that is
    // already checked still runs all three. Any tap then dismisses the dialog.
    builder.setSingleChoiceItems(mList, currentLang) { dialog, which ->
        if (which == 0) {
            val lang = MultiLingualHelper.getLanguageCodeServer(MultiLingualHelper.Language.English)
            setPreferredLanguage(lang)
            MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.English, context)
            showLanguageChangeDialog(MultiLingualHelper.Language.English)
        }
        if (which == 1) {
            val lang = MultiLingualHelper.getLanguageCodeServer(MultiLingualHelper.Language.Spanish)
            setPreferredLanguage(lang)
            MultiLingualHelper.setCurrentLanguage(MultiLingualHelper.Language.Spanish, context)
            showLanguageChangeDialog(MultiLingualHelper.Language.Spanish)
        }
        // dialog is dismissed
        dialog.dismiss()
    }
    // The Cancel listener does nothing itself; the dialog closes on the button press.
    builder.setNegativeButton(context.getString(R.string.general_cancel)) { _, _ -> }
    builder.show()
}

/**
 * Remote sign-out (token revocation, then Momento logout) runs before local credentials are
 * cleared, and finish runs before login starts. Every step sits inside one try block, so an
 * exception at any step skips all later steps, including navigation to login, and is only logged.
 */
private fun logout(
    context: Context,
    revokeToken: () -> Unit,
    logoutMomento: () -> Unit,
    finish: () -> Unit
) {
    try {
        // track Pendo event
        PendoHelper.trackEvent(PendoEvent.Log_Out_Button)

        // revoke the token
        revokeToken()

        // logout from Momento
        logoutMomento()

        // clear the email
        SecurePreferencesKotlin.setEmail("")

        // clear the password hash
        SecurePreferencesKotlin.clearPasswordHash()

        // clear the pwd length
        SecurePreferencesKotlin.setPasswordLength(0)

        // set the rewards dirty
        RewardsRefreshHelper.setIsDirty()

        // finish
        finish()

        // show the login activity
        val intent = Intent(context, LoginActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the whole task, so login
        // becomes its only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_ACTIVITY_NEW_TASK also lets this start from a context that is not an activity.
        context.startActivity(intent)
    }
    catch(e2: Exception) {
        // Logs only the message at debug level; the stack trace is not recorded.
        Timber.d("Error logging out: ${e2.message}")
    }
}

/**
 * Opens GenericNotificationActivity with a list holding one Eula notification for the entity. It
 * mirrors showPrivacy except for the notification type.
 */
private fun showEULA(entityId: String, context: Context) {
    // start the end user license agreement
    val intent = Intent(context, GenericNotificationActivity::class.java)
    val bundle = Bundle()
    val notifications = arrayListOf<GenericNotification>()
    notifications.add(GenericNotification(NotificationType.Eula, entityId))
    // Parcels.wrap turns the ArrayList into a Parcelable. The receiving activity must read the key
    // "EXTRA_NOTIFICATIONS" and unwrap it with Parcels.unwrap to get the list back.
    bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(notifications))
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Same bundle layout as showEULA but with NotificationType.Privacy, so the same activity decides
 * what to show from the notification type.
 */
private fun showPrivacy(entityId: String, context: Context) {
    // start the privacy activity
    val intent = Intent(context, GenericNotificationActivity::class.java)
    val bundle = Bundle()
    val notifications = arrayListOf<GenericNotification>()
    notifications.add(GenericNotification(NotificationType.Privacy, entityId))
    bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(notifications))
    intent.putExtras(bundle)
    context.startActivity(intent)
}
