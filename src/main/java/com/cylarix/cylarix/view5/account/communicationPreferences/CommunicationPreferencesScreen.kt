/*
 * Renders the communication-preferences settings page in Jetpack Compose and sends each switch
 * change to a view model. CommunicationPreferencesScreen reads the view model's uiState. Until
 * dataLoaded is true it shows only a spinner. After that it builds a Scaffold with a snackbar host
 * and a pull-refresh box, shows a dialog when the state names one, and passes the state and
 * callbacks to CommunicationPreferencesScreenComponent. That component holds no preference state
 * of its own: it draws the texting, email and visibility sections from the state it receives and
 * reports changes only through its lambdas. The preview function feeds fixed values and no-op
 * callbacks into the same component.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlinx.coroutines.launch

/**
 * Builds a fixed state from nine positional Boolean arguments, so what the preview shows depends
 * on the parameter order of CommunicationPreferencesUIState; reordering that constructor changes
 * the preview without any compile error.
 */
@Composable
fun CommunicationPreferencesScreenComponentPreview() {
    val uiState: CommunicationPreferencesUIState = CommunicationPreferencesUIState(
        false,
        false,
        true,
        false,
        true,
        false,
        false,
        false,
        false,
    )
    // Every callback is a no-op, so toggling a switch in the preview never moves it, because the
    // component's switches only reflect uiState.
    CommunicationPreferencesScreenComponent(
        uiState = uiState,
        finish = {},
        updateTrackingRemindersEnabled = {},
        updateWellnessProgramUpdatesEnabled = {},
        updateEmailCommunicationsEnabled = {},
        updateProgramProgressEmailEnabled = {},
        updateLeaderboardAnonymityEnabled = {},
        verifyPhoneNumber = {},
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunicationPreferencesScreen(
    viewModel: CommunicationPreferencesViewModel,
    onHardwareBackClick: () -> Unit,
) {
    if (viewModel.uiState.dataLoaded) {
        // Registered only inside the loaded branch, so while the spinner shows, system back goes
        // to the default handler rather than to onHardwareBackClick.
        BackHandler { onHardwareBackClick() }

        val coroutineScope = rememberCoroutineScope()
        var refreshing by remember { mutableStateOf(false) }

        fun refresh() = coroutineScope.launch {
            // Nothing is reloaded on pull yet
        }
        // The same refreshing flag drives both this state and the PullRefreshIndicator below, and
        // refresh is the callback run when the user pulls past the threshold.
        val pullRefreshState = rememberPullRefreshState(refreshing, ::refresh)
        // A separate scope for snackbars; like the first it belongs to this composition, so
        // pending snackbar jobs are cancelled when the screen leaves composition.
        val snackBarScope = rememberCoroutineScope()
        val snackBarHostState = remember { SnackbarHostState() }
        // showSnackbar suspends until the message is dismissed, and SnackbarHostState shows one at
        // a time, so launching keeps the switch callbacks from blocking and rapid toggles queue
        // their messages. Example: three quick toggles with Long duration display three messages
        // one after another.
        val showSnackBar: (msg: String, duration: SnackbarDuration) -> Unit = { msg, duration -> snackBarScope.launch { snackBarHostState.showSnackbar(message = msg, duration = duration) } }
        // Resolved here in composable context because stringResource cannot be called from the
        // click lambdas that use the message.
        val snackBarMsg = stringResource(R.string.account_communications_updated)

        val uiState: CommunicationPreferencesUIState = viewModel.uiState

        // In the callbacks passed below, each switch lambda queues the updated snackbar before
        // calling the view model, so the message appears whatever the update does;
        // verifyPhoneNumber shows no snackbar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            snackbarHost = { SnackbarHost(snackBarHostState) },
        ) { paddingValues ->
            Box(
                modifier = Modifier.pullRefresh(pullRefreshState),
            ) {

                // Show the current dialog, if any
                if (uiState.communicationPreferencesDialog != CommunicationPreferencesDialogTypes.None) {
                    // Read only while a dialog is shown; it can be null when the composition is
                    // not hosted in an activity, and then goToProfileInformation does nothing.
                    val activity = LocalActivity.current
                    fun goToProfileInformation() {
                        activity?.startActivity(Intent(activity, AccountProfileActivity::class.java))
                    }
                    // The dialog does not hide itself: dismissing calls viewModel.hideDialog, and
                    // the dialog leaves the screen only when the state's dialog type goes back to
                    // None.
                    CommunicationPreferencesDialog(
                        type = uiState.communicationPreferencesDialog,
                        verifyMessage = { viewModel.verifyPhoneNumber() },
                        goToProfileInformation = { goToProfileInformation() },
                        dismissDialog = { viewModel.hideDialog() },
                    )
                }

                // The bulk of the Screen Component is here
                CommunicationPreferencesScreenComponent(
                    uiState = uiState,
                    finish = onHardwareBackClick,
                    updateTrackingRemindersEnabled = {
                        showSnackBar(snackBarMsg, SnackbarDuration.Long)
                        viewModel.updateTrackingRemindersEnabled(it)
                    },
                    updateWellnessProgramUpdatesEnabled = {
                        showSnackBar(snackBarMsg, SnackbarDuration.Long)
                        viewModel.updateWellnessProgramUpdatesEnabled(it)
                    },
                    updateEmailCommunicationsEnabled = {
                        showSnackBar(snackBarMsg, SnackbarDuration.Long)
                        viewModel.updateEmailCommunicationsEnabled(it)
                      },
                    updateProgramProgressEmailEnabled = {
                        showSnackBar(snackBarMsg, SnackbarDuration.Long)
                        viewModel.updateProgramProgressEmailEnabled(it)
                    },
                    updateLeaderboardAnonymityEnabled = {
                        showSnackBar(snackBarMsg, SnackbarDuration.Long)
                        viewModel.updateLeaderboardAnonymityEnabled(it)
                    },
                    verifyPhoneNumber = { viewModel.verifyPhoneNumber() },
                )

                // Placed last in the Box so it draws over the content, centred at the top.
                PullRefreshIndicator(
                    refreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                )
            }
        }
    } else {
        // Shown until dataLoaded turns true; in this state there is no back handler and no
        // snackbar host.
        SpinningProgressBar2()
    }
}

/**
 * Each Switch is controlled by a uiState field and only forwards the requested new value to its
 * callback, so a switch moves only when the caller supplies a new uiState with that field changed.
 */
@Composable
fun CommunicationPreferencesScreenComponent(
    uiState: CommunicationPreferencesUIState,
    finish: () -> Unit,
    updateTrackingRemindersEnabled: (Boolean) -> Unit,
    updateWellnessProgramUpdatesEnabled: (Boolean) -> Unit,
    updateEmailCommunicationsEnabled: (Boolean) -> Unit,
    updateProgramProgressEmailEnabled: (Boolean) -> Unit,
    updateLeaderboardAnonymityEnabled: (Boolean) -> Unit,
    verifyPhoneNumber: () -> Unit,
) {
    // Remembered so the verify row keeps one interaction source across recompositions; clickable
    // gets it with no indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's back action is the same finish callback the screen wires to
        // onHardwareBackClick, so the back arrow and system back do the same thing.
        ScreenHeader(
            title = stringResource(R.string.account_communication_preferences),
            backAction = finish,
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.account_communications_texting_title),
                style = WRTheme.WRTypography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))
            // The verify prompt appears only when showVerification is true; otherwise the texting
            // section goes straight from the title to the reminders switch.
            if (uiState.showVerification) {
                Box(modifier = Modifier) {

                    // End padding of 100dp keeps the description from running under the verify
                    // row, which is aligned to the centre end of the same Box.
                    Text(
                        text = stringResource(R.string.account_communications_text_description),
                        modifier = Modifier.padding(end = 100.dp),
                        style = WRTheme.WRTypography.bodyMedium,
                    )

                    // The whole icon-and-label row is the tap target for verifyPhoneNumber.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = verifyPhoneNumber
                            ),
                        verticalAlignment = Alignment.Top,
                    ) {
                        FAIconMono(
                            FA_ICON_MONO.MobileNotch,
                            WRTheme.colors.error,
                            fontSize = 16.sp
                        )

                        Text(
                            text = stringResource(R.string.general_verify),
                            modifier = Modifier
                                .padding(start = 6.dp, end = 12.dp),
                            color = WRTheme.colors.primary,
                            style = WRTheme.WRTypography.bodyMedium,
                        )
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all remaining width and pushes the Switch to the
                // row's end; each switch row below uses the same pattern.
                Text(
                    text = stringResource(R.string.user_screen_tracking_reminders),
                    modifier = Modifier.weight(1f),
                    style = WRTheme.WRTypography.titleMedium,
                )

                Switch(
                    checked = uiState.trackingRemindersEnabled,
                    onCheckedChange = updateTrackingRemindersEnabled,
                    colors = SwitchDefaults.colors(checkedTrackColor = WRTheme.colors.primary),
                )
            }
            // This description is always shown, because only the wellness row and its own text sit
            // inside the showWellnessProgramUpdateSection check.
            Text(
                text = stringResource(R.string.account_communications_text_reminders_description),
                modifier = Modifier.padding(end = 100.dp),
                style = WRTheme.WRTypography.bodyMedium,
            )

            // When this is false, both the wellness switch and its description are left out, and
            // the 12dp spacer below follows the reminders description directly.
            if (uiState.showWellnessProgramUpdateSection) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.user_screen_wellness_program_updates),
                        modifier = Modifier.weight(1f),
                        style = WRTheme.WRTypography.titleMedium,
                    )

                    Switch(
                        checked = uiState.wellnessProgramUpdatesEnabled,
                        onCheckedChange = updateWellnessProgramUpdatesEnabled,
                        colors = SwitchDefaults.colors(checkedTrackColor = WRTheme.colors.primary),
                    )
                }
                Text(
                    text = stringResource(R.string.account_communications_wellness_program_updates_description2),
                    modifier = Modifier.padding(end = 100.dp),
                    style = WRTheme.WRTypography.bodyMedium,
                )
            }
            Spacer(Modifier.height(12.dp))

            // The same spacer, divider, spacer sequence separates texting from email and email
            // from visibility.
            Divider(color = colorResource(R.color.black))
            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.account_communications_emails_title),
                style = WRTheme.WRTypography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))

            // This description has no end padding, so it spans the full width, unlike the other
            // section descriptions.
            Text(
                text = stringResource(R.string.account_communications_emails_description),
                style = WRTheme.WRTypography.bodyMedium,
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_communications_email_communications),
                    modifier = Modifier.weight(1f),
                    style = WRTheme.WRTypography.titleMedium,
                )

                Switch(
                    checked = uiState.emailCommunicationsEnabled,
                    onCheckedChange = updateEmailCommunicationsEnabled,
                    colors = SwitchDefaults.colors(checkedTrackColor = WRTheme.colors.primary),
                )
            }

            // Program-progress emails have their own switch and callback; nothing in this layout
            // ties this switch to the email-communications switch, so any link between them must
            // come from uiState.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_communications_program_progress_emails),
                    modifier = Modifier.weight(1f),
                    style = WRTheme.WRTypography.titleMedium,
                )

                Switch(
                    checked = uiState.programProgressEmailEnabled,
                    onCheckedChange = updateProgramProgressEmailEnabled,
                    colors = SwitchDefaults.colors(checkedTrackColor = WRTheme.colors.primary),
                )
            }

            Spacer(Modifier.height(12.dp))
            Divider(color = colorResource(R.color.black))
            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.account_communications_visibility_title),
                style = WRTheme.WRTypography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_communications_leaderboard_anonymity),
                    modifier = Modifier.weight(1f),
                    style = WRTheme.WRTypography.titleMedium,
                )

                // The switch reads leaderboardAnonymityEnabled, so checked means anonymity is on,
                // not that the user is visible.
                Switch(
                    checked = uiState.leaderboardAnonymityEnabled,
                    onCheckedChange = updateLeaderboardAnonymityEnabled,
                    colors = SwitchDefaults.colors(checkedTrackColor = WRTheme.colors.primary),
                )
            }
            // Last element on the page; the inner Column's 12dp bottom padding leaves space below
            // it.
            Text(
                text = stringResource(R.string.account_communications_leaderboard_description),
                modifier = Modifier.padding(end = 100.dp),
                style = WRTheme.WRTypography.bodyMedium,
            )
        }
    }
}
