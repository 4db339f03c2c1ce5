package com.cylarix.cylarix.view4.you

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dataset
import androidx.compose.material.icons.outlined.CrisisAlert
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FolderSpecial
import androidx.compose.material.icons.outlined.Today
import androidx.compose.material.icons.outlined.Wysiwyg
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3
import com.cylarix.cylarix.view3.calendar.CalendarActivity
import com.cylarix.cylarix.view3.calendar.CalendarChallengeDropDownHelper
import com.cylarix.cylarix.view3.hra.BiometricHelper
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view3.quickLinks.QuickLinksActivity
import com.cylarix.cylarix.view4.logging.LoggingActivity
import com.cylarix.cylarix.view5.devicesCalendar.DevicesCalendarActivity
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationActivity
import com.cylarix.cylarix.view5.redesign.samples.RedesignListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun YouScreen(
    uiState: State<YouViewModelData>,
    contentState: State<Content>,
    viewModel: YouScreenViewModel,
    scrollState: LazyListState,
    onLogout: () -> Unit,
    onShowTermsDialog: () -> Unit = {},
    onShowSettings: () -> Unit = {},
) {
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Shows the refresh indicator briefly, then reloads the screen data
    fun refresh(): Job = scope.launch {
        refreshing = true
        // The indicator stays up for at least 1.5 s before refreshData() runs, and is cleared only
        // after refreshData() returns. Each call launches a separate job, so overlapping pulls can
        // run refreshData() more than once.
        delay(1500)
        viewModel.refreshData()
        refreshing = false
    }

    val pullState = rememberPullRefreshState(refreshing, { refresh() })

    Column(modifier = Modifier.pullRefresh(pullState)) {
        MyIdCard(
            data = uiState.value,
            onShow = { refresh() },
            onLogout = onLogout,
            onShowSettings = onShowSettings,
        )

        Box {
            when (contentState.value) {
                // Failure and Empty render nothing here. The pull indicator below is still drawn.
                Content.Loading -> CircularLoading()
                Content.Failure -> {}
                Content.Empty -> {}
                Content.Normal -> {
                    // Runs once each time Normal content enters composition, and clears a refresh
                    // flag that may still be set.
                    LaunchedEffect(Unit) {
                        refreshing = false
                    }

                    val context = LocalContext.current
                    var devicesConnected by remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        // The fetch runs on IO in its own CoroutineScope, not in the
                        // LaunchedEffect's scope, so leaving Content.Normal does not cancel it.
                        CoroutineScope(Dispatchers.IO).launch {
                            val belnovelDevices = BelnovelHelper.getDevicesInfo()
                            // A null result compares as not equal to 0, so it also sets
                            // devicesConnected true. Only an empty list sets it false.
                            devicesConnected = belnovelDevices?.size != 0
                        }
                    }

                    // Buttons gets this local devicesConnected flag, but the device button label
                    // from squareButtonsToShow reads data.devicesConnected, so the two can
                    // disagree.
                    Buttons(
                        data = uiState.value,
                        devicesConnected = devicesConnected,
                        scrollState = scrollState,
                        squareButtonsToShow(uiState.value),
                        onShowCard = {},
                        onShowClaim = { viewModel.navigateToClaimDetail(context, it) },
                    )
                }
            }

            // Declared last in the Box, so it draws on top of the content.
            PullRefreshIndicator(
                refreshing,
                pullState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        FooterInfo(
            data = uiState.value,
            onShowTermsDialog = onShowTermsDialog,
        )

        DataPrivacy()
    }
}

@Composable
fun squareButtonsToShow(data: YouViewModelData): ArrayList<SquareButton> {
    val context = LocalContext.current
    val squareButtonsToShow: ArrayList<SquareButton> = ArrayList()

    // The device button is always first. It opens the calendar only when belnovelUser is present,
    // and authorization otherwise.
    squareButtonsToShow.add(
        SquareButton(
            painterResource(id = R.drawable.svg_burger_devices3),
            null,
            text = if (data.devicesConnected) {
                stringResource(id = R.string.my_device)
            } else {
                stringResource(id = R.string.connect_a_device)
            },
            action = {
                PendoHelper.trackEvent(PendoEvent.Devices_Button)
                val belnovelUser = data.authResult?.data?.user?.belnovelUser

                if (belnovelUser != null) {
                    val intent = Intent(context, DevicesCalendarActivity::class.java)
                    context.startActivity(intent)

                } else {
                    val intent = Intent(context, DevicesAuthorizationActivity::class.java)
                    context.startActivity(intent)
                }
            }
        )
    )

    squareButtonsToShow.add(
        SquareButton(
            null,
            Icons.Outlined.Today,
            text = stringResource(id = R.string.general_calendar),
            action = {
                PendoHelper.trackEvent(PendoEvent.Calendar_Button)
                CalendarChallengeDropDownHelper.setChallengeFilter(null)
                CalendarChallengeDropDownHelper.setTrackerList(null)
                val intent = Intent(context, CalendarActivity::class.java)
                context.startActivity(intent)
            }
        )
    )

    // The resources button is added only when the quick links list is non-null and non-empty.
    if ((data.quickLinksResponse != null) &&
        (data.quickLinksResponse.data.size > 0)) {
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.FolderSpecial,
                text = stringResource(id = R.string.general_resources),
                action = {
                    PendoHelper.trackEvent(PendoEvent.Quick_Links_Button)
                    val intent = Intent(context, QuickLinksActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )
    }

    // authResult must be non-null here, or the !! throws while building the buttons.
    if (HraV3Helper2.showHRABurgerButton(data.authResult!!)) {
        squareButtonsToShow.add(
            SquareButton(
                painterResource(id = R.drawable.svg_burger_hra2),
                null,
                text = getHraButtonText(data),
                action = {
                    try {
                        PendoHelper.trackEvent(PendoEvent.HRA_Button)

                        // Ask for biometrics or the password before opening the HRA when required
                        val fetchPassword = HraV3PasswordCheckDialog.requirePassword()
                        // When a password is required, getHraAction is not called from this
                        // handler. Only the biometric or password dialog is shown.
                        if (fetchPassword) {
                            val userId = AuthTokenHelper.getUserId()
                            val biometricsEnabled = SecurePreferencesKotlin.getBiometricsEnabled(userId)

                            // These casts throw ClassCastException if context is not an Activity.
                            // The catch below logs it and nothing opens.
                            if (biometricsEnabled && BiometricHelper.isBiometricsAvailable(context as Activity)) {
                                BiometricHelper.showBiometricDialog(context as Activity, true)
                            } else {
                                val hraPopUp = HraV3PasswordCheckDialog()
                                hraPopUp.showPopUp(context as Activity)
                            }
                        } else {
                            getHraAction(context, data.hraAction)
                        }
                    } catch (e: Exception) {
                        Timber.d("Error opening HRA pop up: " + e.message)
                    }
                }
            )
        )
    }

    // These debug buttons are added only in QA and PreProd. The crash button throws out of its
    // click handler on purpose.
    if (AppModeUtil.getEnvironment() == Environment.QA || AppModeUtil.getEnvironment() == Environment.PreProd) {
        // Test-only button that crashes the app
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.CrisisAlert,
                text = "CRASH ME!!",
                action = {
                    throw RuntimeException("Test Crash")
                }
            )
        )

        //Add a button to delete token and api key to force re-auth
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.Delete,
                text = "Force re-auth",
                action = {
                    SecurePreferencesKotlin.deleteTokens()
                    SecurePreferencesKotlin.deleteUser(AuthTokenHelper.getUserId())
                    SecurePreferencesKotlin.deleteAccessToken()
                    SecurePreferencesKotlin.deleteRefreshToken()
                    SecurePreferencesKotlin.deleteRefreshTokenExpiration()
                }
            )
        )
    }
    // Checked separately from the environment, so god mode can add these buttons in any
    // environment.
    if (AppModeUtil.isGodMode()){
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.Wysiwyg,
                text = "Secret Logs!!",
                action = {
                    val intent = Intent(context,LoggingActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )

        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Filled.Dataset,
                text = "Redesign Samples",
                action = {
                    val intent = Intent(context,RedesignListActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )

    }
    return squareButtonsToShow
}

@Composable
fun getHraButtonText(data: YouViewModelData): String {
    // Every value other than ShowResults, including null, uses the take prefix.
    var prefix = if (data.hraAction == HraV3Helper2.BurgerButtonAction.ShowResults) {
        stringResource(id = R.string.general_my)
    } else {
        stringResource(id = R.string.general_take)
    }
    // authResult, data, user and userDetails must all be non-null, or this throws. When HRA is
    // enabled, entity and assessmentName must also be non-null.
    return if (data.authResult?.data?.user?.userDetails?.isHraEnabled!!) {

        val assessmentNameExists = data.authResult?.data?.entity?.assessmentName!!.isNotEmpty()
        // For example, the take prefix with assessmentName "Check" gives "<take> Check". An empty
        // name gives just the prefix, with no trailing space.
        if (assessmentNameExists) {
            val assessmentName = data.authResult?.data?.entity?.assessmentName!!
            "$prefix $assessmentName"
        } else {
            prefix
        }
    } else {
        "$prefix " + stringResource(id = R.string.general_health_profile)
    }
}

fun getHraAction(context: Context,hraAction: HraV3Helper2.BurgerButtonAction?){
    try {
        // A null or unrecognized action only logs and starts nothing.
        when(hraAction) {
            HraV3Helper2.BurgerButtonAction.ShowHRA -> {
                Timber.d("Show HRA")
                val intent = Intent(context, HraV3Activity::class.java)
                context.startActivity(intent)
            }
            HraV3Helper2.BurgerButtonAction.ShowResults -> {
                Timber.d("Show Results")
                val intent = Intent(context, HraResultActivityV3::class.java)
                context.startActivity(intent)
            }
            else -> {
                Timber.d("Unexpected State")
            }
        }

    } catch (e: Exception) {
        Timber.d("Error displaying HRA: " + e.message)
    }
}
