/*
 * Builds the Compose account screen: a loading spinner until the view model reports data loaded,
 * then a pull-to-refresh list with a header, a plan pusher, a wellbeing card, an optional debug
 * button grid and navigation rows. AccountScreen reads AccountActivityUIState from the view model,
 * builds the debug buttons with squareButtonsToShow and passes both down to
 * AccountScreenComponent, which lays out the sections. The wellbeing card routes taps through
 * handleHRAClick, which either asks for biometrics or a password first or resolves the HRA action
 * and hands it to getHraAction to start an activity. Most rows and buttons start activities
 * through the composition's LocalContext, and several record a Pendo event first.
 */
package com.cylarix.cylarix.view5.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dataset
import androidx.compose.material.icons.outlined.CrisisAlert
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Wysiwyg
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.logging.LoggingActivity
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesActivity
import com.cylarix.cylarix.view5.account.settings.SettingsActivity
import com.cylarix.cylarix.view5.devicesCalendar.DevicesCalendarActivity
import com.cylarix.cylarix.view5.hra.biometric.BiometricHelper
import com.cylarix.cylarix.view5.hra.biometric.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import com.cylarix.cylarix.view5.hra.hra.HraV3Helper2
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.samples.RedesignListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sample state for the previews only: no paid coaching, no HRA action and a connected device, so
 * the previews show the plan pusher without a button and the "my device" row title.
 */
fun getAccountActivityUIState(): AccountActivityUIState {
    return AccountActivityUIState(
        isPaidCoachingUser = false,
        hraAction = null,
        hasDevicesConnected = true,
    )
}

@Preview(showBackground = true)
@Composable
fun WellbeingComponentPreview() {
    WellbeingComponent(data = getAccountActivityUIState())
}

/**
 * Entry point for a tap on the wellbeing card, and reports the HRA button event to Pendo before
 * anything else. When a password check is required, the user is verified first: the biometric
 * prompt is shown if biometrics are both enabled for the current user and available on the device,
 * and the password dialog otherwise. Only when no check is required is the state's HRA action
 * converted and opened. Any exception, including a failed cast when the context is not an
 * Activity, is caught and logged, so the tap then does nothing.
 */
fun handleHRAClick(context: Context, data: AccountActivityUIState) {
    try {
        PendoHelper.trackEvent(PendoEvent.HRA_Button)
        if (HraV3PasswordCheckDialog.requirePassword()) {
            val biometricsIsEnable = SecurePreferencesKotlin.getBiometricsEnabled(
                AuthTokenHelper.getUserId()
            )

            if (biometricsIsEnable && BiometricHelper.isBiometricsAvailable(context as Activity)) {
                BiometricHelper.showBiometricDialog(context as Activity, true)
            } else {
                val dialog = HraV3PasswordCheckDialog()
                dialog.showPopUp(context as Activity)
            }
        } else {
            // A null hraAction skips navigation entirely, so the card is inert until the state
            // provides an action.
            data.hraAction?.let {
                val hraAction = AccountActivity.convertHraAction(data.hraAction)
                getHraAction(context, hraAction)
            }
        }
    } catch (e: Exception) {
        Timber.d("Error opening HRA pop up: ${e.message}")
    }
}

/**
 * Tappable card linking to the HRA: a title and up to five lines of text on the left, a
 * heart-pulse icon and a chevron on the right.
 */
@Composable
fun WellbeingComponent(
    data: AccountActivityUIState
) {
    val context = LocalContext.current
    // The branding colour at 10% alpha serves as the card's tinted fill, not as a border.
    val borderColor = ComposeBrandHelper.getComposeBrandingColor().copy(alpha = 0.1f)
    val radius = 16.dp
    val roundedCornerShape = RoundedCornerShape(radius)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp, vertical = 12.dp)
            .clickable {
                handleHRAClick(context, data)
            },
        shape = roundedCornerShape,
        color = borderColor
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp, end = 10.dp, bottom = 23.dp, top = 23.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text block all the row width left after the two icon boxes, so
            // long text wraps and ellipsizes rather than pushing the icons off the card.
            Box(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.account_wellbeing_title),
                        modifier = Modifier
                            .paddingFromBaseline(bottom = 1.dp)
                            .padding(bottom = 8.dp),
                        textAlign = TextAlign.Center,
                        style = WRTheme.WRTypography.headlineNavy
                    )
                    Text(
                        text = stringResource(id = R.string.account_wellbeing_text1),
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis,
                        style = WRTheme.WRTypography.bodyDarkGray14
                    )
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            ) {
                FAIconSolid(
                    icon = FA_ICON_SOLID.HeartPulse,
                    color = ComposeBrandHelper.getComposeBrandingColor(),
                    fontSize = 40.sp
                )
            }
            Box (
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp)
            ) {
                FAIconRegular(
                    icon = FA_ICON_REGULAR.ChevronRight,
                    color = colorResource(id = R.color.account_black_with_opacity),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Top-level account screen. It swaps between a spinner and the content based on
 * uiState.dataLoaded, and the composable re-runs as that state changes.
 */
@Composable
fun AccountScreen(
    viewModel: AccountActivityViewModel,
    onHardwareBackClick: () -> Unit
) {
    if (viewModel.uiState.dataLoaded) {
        // The button list is rebuilt on every recomposition from the current environment and mode
        // flags.
        val listOfButtons = squareButtonsToShow(viewModel.uiState)

        // Intercepts the system back gesture for as long as the content is shown and forwards it
        // to the same callback the header's back action uses.
        BackHandler(true) {
            onHardwareBackClick.invoke()
        }

        val coroutineScope = rememberCoroutineScope()
        // Held with remember so the indicator state survives recompositions. It is set only inside
        // the refresh coroutine below.
        val refreshing = remember { mutableStateOf(false) }

        // On pull, the indicator turns on, stays for 1.5 s, then the view model is asked to
        // refresh and the indicator turns off. The coroutine is tied to this composition's scope,
        // so leaving the screen cancels a pending refresh.
        val state = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
            coroutineScope.launch {
                refreshing.value = true
                delay(1500)
                viewModel.refreshData()
                refreshing.value = false
            }
        })
        Box(modifier = Modifier.pullRefresh(state)) {
            AccountScreenComponent(
                data = viewModel.uiState,
                listOfButtons = listOfButtons,
                onHardwareBackClick = onHardwareBackClick,
                clearUserCache = viewModel::clearUserCache
            )
            // Drawn after the content inside the same Box, so the indicator sits on top of the
            // list at the top centre.
            PullRefreshIndicator(refreshing = refreshing.value, state = state, modifier = Modifier.align(Alignment.TopCenter))
        }

    } else {
        SpinningProgressBar2()
    }
}

/**
 * Renders the content at 440x960 dp with two sample buttons. The grid only appears when the
 * preview runs in god mode, because AccountScreenComponent checks that flag.
 */
@Preview(showBackground = true, widthDp = 440, heightDp = 960)
@Composable
fun AccountScreenComponentPreview() {
    val previewListOfButtons = arrayListOf(
        SquareButton(
            imageVector = null,
            regularIcon = FA_ICON_REGULAR.WatchFitness,
            solidIcon = null,
            text = "Connect a Device",
            onClick = {},
        ),
        SquareButton(
            imageVector = null,
            regularIcon = FA_ICON_REGULAR.Calendar,
            solidIcon = null,
            text = "Calendar",
            onClick = {},
        )
    )
    AccountScreenComponent(
        data = getAccountActivityUIState(),
        listOfButtons = previewListOfButtons,
        onHardwareBackClick = {},
        clearUserCache = {}
    )
}

fun openOldSettingsScreen(context: Context) {
    val intent = Intent(context, com.cylarix.cylarix.view3.account.AccountActivity::class.java)
    context.startActivity(intent)
}

/**
 * Opens SettingsActivity. The header's gear icon is wired to this.
 */
fun openNewSettingsScreen(context: Context) {
    val intent = Intent(context, SettingsActivity::class.java)
    context.startActivity(intent)
}

/**
 * Lays out the header and a LazyColumn with sections in this order: plan pusher and wellbeing
 * card, then (in god mode only) a divider, a "menu" title and the button grid, then a divider and
 * the navigation rows.
 */
@Composable
fun AccountScreenComponent(
    data: AccountActivityUIState,
    listOfButtons: ArrayList<SquareButton>,
    onHardwareBackClick: () -> Unit,
    clearUserCache: () -> Unit
) {
    val context = LocalContext.current
    Column {
        ScreenHeader(
            title = stringResource(id = R.string.account_title),
            backAction = onHardwareBackClick,
            regularIcon1 = FA_ICON_REGULAR.Gear,
            iconAction1 = { openNewSettingsScreen(context) }
        )
        LazyColumn(modifier = Modifier.fillMaxHeight()) {
            item {
                // Paid coaching users get the plan pusher variant with a button; everyone else
                // gets the one without.
                if (data.isPaidCoachingUser)
                    PlanPusherWithButton()
                else
                    PlanPusherWithoutButton()
                Spacer(modifier = Modifier.padding(top = 20.dp))
                WellbeingComponent(data = data)
            }
            // This gate decides whether listOfButtons is shown at all. Buttons built for QA or
            // PreProd are therefore visible only when god mode is also on.
            if (AppModeUtil.isGodMode()) {
                item {
                    Divider(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp))
                }
                item {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Box(modifier = Modifier.padding(start = 25.dp, end = 25.dp, top = 5.dp)) {
                            Text(
                                text = stringResource(id = R.string.menu),
                                style = WRTheme.WRTypography.h2,
                                color = ComposeBrandHelper.getComposeBrandingColor(),
                                softWrap = true
                            )
                        }
                    }
                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    SquareButtonGrid(listOfButtons = listOfButtons)
                }
            }
            item {
                Divider(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp))
            }
            item {
                YouScreenBottom(uiState = data, clearUserCache = clearUserCache)
            }
        }
    }
}

/**
 * Builds the debug buttons from two independent checks, and the environment buttons come first.
 * For example, QA with god mode gives four buttons (crash, re-auth, logs, samples), QA alone gives
 * two, and production without god mode gives an empty list.
 */
@Composable
fun squareButtonsToShow(uiState: AccountActivityUIState): ArrayList<SquareButton> {
    val context = LocalContext.current
    val listOfButtons = arrayListOf<SquareButton>()

    // The crash button throws an uncaught RuntimeException from its click handler, which takes the
    // app down in QA or PreProd.
    if(AppModeUtil.getEnvironment() == Environment.QA || AppModeUtil.getEnvironment() == Environment.PreProd){
       listOfButtons.add(
           SquareButton(
               imageVector = Icons.Outlined.CrisisAlert,
               regularIcon = null,
               solidIcon = null,
               text = "CRASH ME!!",
               onClick = { throw RuntimeException("CRASH ME!!") },
           )
       )

        listOfButtons.add(
            SquareButton(
                imageVector = Icons.Outlined.Delete,
                regularIcon = null,
                solidIcon = null,
                text = "Force re-auth",
                onClick = {},
            )
        )
    }

    // Each god-mode button starts its activity from the composition's context captured above.
    if(AppModeUtil.isGodMode()){
        listOfButtons.add(
            SquareButton(
                imageVector = Icons.Outlined.Wysiwyg,
                text = "Secret Logs!!",
                onClick = {
                    val intent = Intent(context, LoggingActivity::class.java)
                    context.startActivity(intent)
                },
            )
        )

        listOfButtons.add(
            SquareButton(
                imageVector = Icons.Filled.Dataset,
                text = "Redesign Samples",
                onClick = {
                    val intent = Intent(context, RedesignListActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )
    }

    return listOfButtons
}


/**
 * Starts the HRA questionnaire or its results screen, depending on the action. Any other value,
 * including null, is only logged. Errors while starting the activity are caught and logged, so a
 * failure leaves the user on this screen.
 */
fun getHraAction(context: Context, hraAction: HraV3Helper2.BurgerButtonAction?) {
    try {
        when (hraAction) {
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
            else -> Timber.d("Unexpected State")
        }
    } catch (e: Exception) {
        Timber.d("Error displaying HRA: ${e.message}")
    }
}

/**
 * Lays buttons out two per row in list order. For example, three buttons chunk into [a, b] and
 * [c], and c's row gets a null right button. An empty list renders an empty Column.
 */
@Composable
fun SquareButtonGrid(listOfButtons: ArrayList<SquareButton>) {
    Column {
        listOfButtons.chunked(2).forEach { buttonChunk ->
            val leftButton = buttonChunk[0]
            // chunked(2) makes every chunk hold two items except possibly the last, which may hold
            // one, so index 0 always exists.
            val rightButton = if (buttonChunk.size == 2) buttonChunk[1] else null
            YouSquareRow(leftButton, rightButton)
        }
    }
}

/**
 * Each present button gets weight 1. A lone button therefore spans the full row width, while a
 * pair splits it evenly with a 5 dp spacer.
 */
@Composable
fun YouSquareRow(leftButton: SquareButton?, rightButton: SquareButton?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(leftButton != null) {
            Box(modifier = Modifier.weight(1f)) {
                YouSquareButton(leftButton)
            }
        }
        if(leftButton != null && rightButton != null) {
            Spacer(modifier = Modifier.padding(5.dp))
        }
        if(rightButton != null) {
            Box(modifier = Modifier.weight(1f)) {
                YouSquareButton(rightButton)
            }
        }
    }
}

/**
 * Fixed-height card with the button's icons stacked above its label. Each non-null icon field is
 * drawn, so a button with none shows only text.
 */
@Composable
fun YouSquareButton(squareButton: SquareButton){
    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()
    val radius = 16.dp
    val roundedCornerShape = RoundedCornerShape(radius)
    val border = BorderStroke(1.dp, colorResource(id = R.color.read_only_grey))
    // The height is applied before the vertical padding, so each card draws at 140 dp inside a 150
    // dp slot. Because clickable comes after the padding, the 5 dp gaps between rows are not
    // tappable.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(vertical = 5.dp)
            .clickable { squareButton.onClick() },
        shape = roundedCornerShape,
        border = border
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if(squareButton.imageVector != null){
                Icon(
                    imageVector = squareButton.imageVector,
                    contentDescription = "Square Button Icon",
                    modifier = Modifier.size(40.dp),
                    tint = brandingColor
                )
            }
            if(squareButton.regularIcon != null){
                FAIconRegular(
                    icon = squareButton.regularIcon,
                    color = brandingColor,
                    fontSize = 40.sp
                )
            }

            if(squareButton.solidIcon != null){
                FAIconSolid(
                    icon = squareButton.solidIcon,
                    color = brandingColor,
                    fontSize = 40.sp
                )
            }

            Text(
                text = squareButton.text,
                modifier = Modifier.padding(top = 15.dp),
                textAlign = TextAlign.Center,
                style = WRTheme.WRTypography.titleMedium
            )
        }
    }
}

/**
 * Three navigation rows (device, profile, communication preferences) separated by dividers, each
 * logging its Pendo event before starting its activity.
 */
@Composable
fun YouScreenBottom(uiState: AccountActivityUIState, clearUserCache: () -> Unit) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(top = 0.dp))
    {
        // The device row title reflects the state: "my device" when a device is connected,
        // otherwise "connect a device". It opens the same activity either way.
        val devicesTitle =
            if (uiState.hasDevicesConnected) R.string.my_device else R.string.connect_a_device
        ActionRow(
            rowText = stringResource(id = devicesTitle),
            regularIcon = FA_ICON_REGULAR.WatchFitness,
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Devices_Button)
                val intent = Intent(context, DevicesCalendarActivity::class.java)
                context.startActivity(intent)
            }
        )
        Divider(
            color = colorResource(id = R.color.coaching_divider_color)
        )
        ActionRow(
            rowText = stringResource(id = R.string.account_profile_screen_title),
            regularIcon = FA_ICON_REGULAR.User,
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Profile_Information_Row)
                val intent = Intent(context, AccountProfileActivity::class.java)
                context.startActivity(intent)
                clearUserCache()
            }
        )
        Divider(
            color = colorResource(id = R.color.coaching_divider_color)
        )
        ActionRow(
            rowText = stringResource(id = R.string.account_communication_title),
            regularIcon = FA_ICON_REGULAR.MessageLines,
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Communication_Preferences_Row)
                val intent = Intent(context, CommunicationPreferencesActivity::class.java)
                context.startActivity(intent)
            }
        )
    }
}
