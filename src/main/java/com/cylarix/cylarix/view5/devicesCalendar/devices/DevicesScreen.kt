/*
 * Renders the device-linking screen with Jetpack Compose and turns switch taps into enable or
 * disable requests. DevicesScreen shows a spinner until the state is initialized and not loading,
 * then DevicesScreenComponent splits the devices into connected and other sections and draws one
 * Device row per entry. Each row's Switch calls handleDeviceEnabled or handleDeviceDisabled. For
 * Health Connect these either call the Health Connect callbacks or flip the install and
 * cannot-install dialog flags that DevicesScreenComponent owns. For any other device they call the
 * device callback and then open a connect or disconnect URL.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.healthConnect.HealthConnectPlatformStatus
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTextButton
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/**
 * Preview only; dismissing does nothing, so the dialog stays in the preview.
 */
@Preview
@Composable
fun CannotInstallHealthConnectDialogPreview() {
    CannotInstallHealthConnectDialog(onDialogDismiss = {})
}

/**
 * Modal shown when the platform status is SDK_UNAVAILABLE; onDialogDismiss serves both the
 * outside-tap dismissal and the content's own close action.
 */
@Composable
fun CannotInstallHealthConnectDialog(
    onDialogDismiss: () -> Unit,
) {
    // With usePlatformDefaultWidth off, the window gives the dialog its full width, so the card's
    // width comes from fillMaxWidth minus the 32 margin below.
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // Card applies its shape and colour after this modifier, so the trailing padding acts as
        // an outer margin around the white card rather than inner spacing; IntrinsicSize.Min
        // shrinks the card to its content's height.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(WRTheme.WRSpacing.margin32),
            shape = RoundedCornerShape(WRTheme.WRSpacing.margin16),
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
            )
        ) {
            CannotInstallHealthConnectDialogContent(onDialogDismiss)
        }
    }
}

/**
 * A null context here exercises the LocalContext fallback inside HealthConnectDialog.
 */
@Preview
@Composable
fun HealthConnectDialogPreview() {
    HealthConnectDialog(context = null, onDialogDismiss = {})
}

/**
 * Modal shown when Health Connect needs a provider update; it shares its layout with
 * CannotInstallHealthConnectDialog and differs only in the body and the context it passes on.
 */
@Composable
fun HealthConnectDialog(
    context: Context?,
    onDialogDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(WRTheme.WRSpacing.margin32),
            shape = RoundedCornerShape(WRTheme.WRSpacing.margin16),
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
            )
        ) {
            // The preview passes no context; the composition's own one opens the store listing there.
            HealthConnectDialogBody(onDialogDismiss, context ?: LocalContext.current)
        }
    }
}

/**
 * Padding comes before clip and background, so the outer margin23 stays transparent and only the
 * inset area gets the rounded accent fill; reordering would paint the margin too.
 */
@Composable
fun NoDeviceRegisteredCard(
    onAuthorizeClick: () -> Unit,
    onNoThanksClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(WRTheme.WRSpacing.margin23)
            .clip(RoundedCornerShape(WRTheme.WRSpacing.margin24))
            .background(WRTheme.colors.surfaceAccent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin64))
        Text(
            text = stringResource(R.string.no_device_registered_title),
            style = WRTheme.WRTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin16))
        Text(
            text = stringResource(R.string.no_device_registered_body),
            modifier = Modifier.padding(horizontal = WRTheme.WRSpacing.margin40),
            color = WRTheme.colors.surfaceVariant,
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.bodyMedium
        )
        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin16))
        WRButton(
            label = stringResource(R.string.general_authorize),
            color = WRColor.primary,
            style = WRButtonStyle.Filled,
            state = WRButtonState.Normal,
            width = WRButtonWidth.Normal,
            action = onAuthorizeClick
        )
        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin16))
        WRTextButton(
            label = stringResource(R.string.general_no_thanks),
            state = WRButtonState.Normal,
            color = WRColor.primary,
            action = onNoThanksClick
        )
        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin55))
    }
}

/**
 * Any state where initialized is false or isLoading is true replaces the list with the spinner,
 * which removes DevicesScreenComponent from composition and drops its remembered dialog flags and
 * each row's switch state.
 */
@Composable
fun DevicesScreen(
    uiState: DevicesUiState,
    enableHealthConnect: () -> Unit,
    disableHealthConnect: () -> Unit,
    disableDevice: (String) -> Unit,
    enableDevice: (String) -> Unit,
) {
    Column(modifier = Modifier.background(color = Color.White), horizontalAlignment = Alignment.Start) {
        if (uiState.initialized && !uiState.isLoading) {
            DevicesScreenComponent(
                devices = uiState.devices,
                canReadHealthData = uiState.canReadHealthData,
                enableHealthConnect = enableHealthConnect,
                disableHealthConnect = disableHealthConnect,
                disableDevice = disableDevice,
                enableDevice = enableDevice,
                errorMessage = uiState.errorMessage,
            )
        } else {
            SpinningProgressBar2()
        }
    }
}

/**
 * Shows one device with canReadHealthData false, no error and no-op callbacks, bypassing the
 * loading gate in DevicesScreen.
 */
@Preview
@Composable
fun DeviceScreenPreview() {
    val devices = ArrayList<SimpleBelnovelDevice>()
    devices.add(SimpleBelnovelDevice("FitBit", "Fitbit", "https://images.example/fitbit.png", true, "", ""))
    DevicesScreenComponent(devices, false,{}, {}, {}, {}, null)
}

/**
 * Both dialog flags live here and only flip through the toggle lambdas, so the same lambda opens a
 * dialog from a Device row and closes it again on dismissal.
 */
@Composable
fun DevicesScreenComponent(
    devices: ArrayList<SimpleBelnovelDevice>,
    canReadHealthData: Boolean,
    enableHealthConnect: () -> Unit,
    disableHealthConnect: () -> Unit,
    disableDevice: (String) -> Unit,
    enableDevice: (String) -> Unit,
    errorMessage: String?,
) {

    // Starts false on each entry into composition; a tap from handleDeviceEnabled sets it true,
    // and the dialog's dismiss sets it back.
    var showHealthConnectInstallDialog by remember { mutableStateOf(false) }
    val toggleHealthConnectInstallDialog = { showHealthConnectInstallDialog = !showHealthConnectInstallDialog }

    var showCannotInstallHealthConnectDialog by remember { mutableStateOf(false) }
    val toggleshowCannotInstallHealthConnectDialog = { showCannotInstallHealthConnectDialog = !showCannotInstallHealthConnectDialog }

    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        if (showHealthConnectInstallDialog) {
            // LocalContext is passed explicitly here, so the null fallback inside
            // HealthConnectDialog is only reached from the preview.
            HealthConnectDialog(LocalContext.current, toggleHealthConnectInstallDialog)
        }

        if (showCannotInstallHealthConnectDialog) {
            CannotInstallHealthConnectDialog(toggleshowCannotInstallHealthConnectDialog)
        }

        // Rebuilt on every recomposition from the current devices and canReadHealthData, so a
        // change to either moves devices between sections without extra state.
        val connectedDevices = ArrayList<SimpleBelnovelDevice>()
        val otherDevices = ArrayList<SimpleBelnovelDevice>()

        // Example: a linked Fitbit goes to connected; a linked "health connect" with
        // canReadHealthData false gets isHealthConnect true and goes to other devices; any
        // unlinked device goes to other devices.
        for(device in devices) {
            // Health Connect only counts as connected when its data can be read
            val isHealthConnect = (device.name.equals("Health Connect", ignoreCase = true) && !canReadHealthData)

            when {
                (device.linkedToUser && !isHealthConnect) ->
                    connectedDevices.add(device)
                else ->
                    otherDevices.add(device)
            }
        }

        // Connected and other rows share one LazyColumn, so each device type must be unique across
        // both lists, because duplicate lazy keys make Compose throw.
        LazyColumn(modifier = Modifier
            .padding(top = WRTheme.WRSpacing.margin10)
            .padding(horizontal = WRTheme.WRSpacing.margin20)
        ) {

            // The error sits above both sections and does not hide the device list.
            if (errorMessage != null) {
                item {
                    Text(text = errorMessage, color = Color(0xFF8F4A4E), style = WRTheme.WRTypography.bodyMedium)
                }
            }

            // The connected header and its trailing spacer appear only when at least one device
            // qualifies. The "Other Devices" header below is always shown, even when that list is
            // empty.
            if(connectedDevices.isNotEmpty()) {
                item {
                    Text(text = "Connected Devices", style = WRTheme.WRTypography.titleMedium)
                }
                // Keying by type lets a row keep its remembered switch state when the device moves
                // position or section.
                items(connectedDevices, key = { it.type }) { device ->
                    Device(device = device, enableHealthConnect, disableHealthConnect, toggleHealthConnectInstallDialog, toggleshowCannotInstallHealthConnectDialog, disableDevice, enableDevice, canReadHealthData = canReadHealthData)
                }
                item {
                    Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin24))
                }
            }

            // Added unconditionally, so a user with every device connected still sees this header
            // with no rows under it.
            item {
                Text(text = "Other Devices", style = WRTheme.WRTypography.titleMedium)
            }
            items(otherDevices, key = { it.type }) { device ->
                Device(device = device, enableHealthConnect, disableHealthConnect, toggleHealthConnectInstallDialog, toggleshowCannotInstallHealthConnectDialog, disableDevice, enableDevice, canReadHealthData = canReadHealthData)
            }
        }
    }
}

@Preview
@Composable
fun DevicePreview() {
    // Uses a non-Health Connect device with canReadHealthData false, so only the logo, name and
    // switch render.
    Device(
        device = SimpleBelnovelDevice("FitBit", "Fitbit", "https://images.example/fitbit.png", true, "", ""),
        enableHealthConnect = {},
        disableHealthConnect = {},
        toggleHealthConnectInstallDialog = {},
        toggleshowCannotInstallHealthConnectDialog = {},
        disableDevice = {},
        enableDevice = {},
        canReadHealthData = false,
    )
}

/**
 * One row: logo, name and switch, plus a Health Connect detail block when the switch is on; every
 * action goes up through the callbacks or the handle functions below.
 */
@Composable
fun Device(
    device: SimpleBelnovelDevice,
    enableHealthConnect: () -> Unit,
    disableHealthConnect: () -> Unit,
    toggleHealthConnectInstallDialog: () -> Unit,
    toggleshowCannotInstallHealthConnectDialog: () -> Unit,
    disableDevice: (String) -> Unit,
    enableDevice: (String) -> Unit,
    canReadHealthData: Boolean,
) {
    // Loads the logo from logoUrl asynchronously and keeps the painter across recompositions.
    val painter: Painter = rememberAsyncImagePainter(device.logoUrl)

    // Seeded from linkedToUser only on first composition. The remember has no key, so later
    // changes to linkedToUser do not reach other devices' switches while the row stays composed.
    var checked by remember { mutableStateOf(device.linkedToUser) }

    val context = LocalContext.current

    // Health Connect's switch always follows the linked state
    if (device.type == "healthconnect") {
        // Runs on every recomposition and overrides any value set in onCheckedChange. This
        // override matches on type, while the enable and disable handlers match on the name
        // "Health Connect".
        checked = device.linkedToUser
    }

    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        Spacer(
            modifier = Modifier
                .height(WRTheme.WRSpacing.margin24)
                .background(Color.Red)
        )
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painter,
                    contentDescription = "Profile Image",
                    modifier = Modifier
                        .size(WRTheme.WRSpacing.margin48)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(WRTheme.WRSpacing.margin16))
                Text(
                    text = device.name,
                    style = WRTheme.WRTypography.titleMedium
                )
                // weight(1f) gives this row the remaining width after logo and name, and End
                // arrangement pins the switch to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(
                            end = WRTheme.WRSpacing.margin12,
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    Switch(
                        checked = checked,
                        onCheckedChange = {
                            if(it) {
                                // handleDeviceEnabled returns false on every path, so the switch
                                // shows off right after the tap. For the "healthconnect" type it
                                // then follows linkedToUser on the next recomposition.
                                val newChecked = handleDeviceEnabled(device, context, enableHealthConnect, toggleHealthConnectInstallDialog, toggleshowCannotInstallHealthConnectDialog, enableDevice)
                                Timber.d("Switching Checked to $newChecked for ${device.type}")
                                checked = newChecked
                            } else {
                                // Turning off shows at once, before the disable call runs. For non
                                // Health Connect devices with no disConnectUrl nothing is sent, so
                                // the switch stays on.
                                checked = device.name != "Health Connect" && device.disConnectUrl == null
                                // For a device whose type is "healthconnect", the false set just
                                // above holds only until the next recomposition, when the
                                // linked-state override applies again.
                                handleDeviceDisabled(device, context, disableHealthConnect, disableDevice)
                            }
                        },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = WRTheme.colors.primary,
                        )
                    )
                }
            }
            // The name test ignores case here, as in the section split, while handleDeviceEnabled
            // and handleDeviceDisabled compare the exact name "Health Connect".
            if (device.name.equals("Health Connect", ignoreCase = true) && checked) {
                // When data is readable, the block is informational only; the else branch gives a
                // tappable line that calls enableHealthConnect again without going through the
                // platform status check.
                if (canReadHealthData) {
                    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                        val viewPhysicalActivityText = stringResource(R.string.view_physical_activity_data)
                        val googleFitText = stringResource(R.string.helpful_gfit_text_meritain)
                        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin8))
                        Text(
                            text = viewPhysicalActivityText,
                            style = WRTheme.WRTypography.labelMedium
                        )
                        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin8))
                        Text(
                            text = googleFitText,
                            style = WRTheme.WRTypography.bodySmall
                        )
                    }
                } else {
                    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                        val viewPhysicalActivityText = stringResource(R.string.view_physical_activity_data)
                        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin8))
                        Text(
                            text = stringResource(R.string.devices_health_connect_disconnected),
                            modifier = Modifier.clickable {
                                Timber.d("Clicked: enableHealthConnect()")
                                enableHealthConnect()
                            },
                            color = Color(0xFF8F4A4E),
                            style = WRTheme.WRTypography.labelLarge
                        )
                        Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin8))
                        Text(
                            text = viewPhysicalActivityText,
                            style = WRTheme.WRTypography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Result is false on every path; the Health Connect branch returns early after
 * enableHealthConnect, and every other path falls through to the final return. A non-Health
 * Connect device with a null connectUrl produces no call and no navigation.
 */
fun handleDeviceEnabled(device: SimpleBelnovelDevice, context: Context, enableHealthConnect: () -> Unit, toggleHealthConnectInstallDialog: () -> Unit, toggleshowCannotInstallHealthConnectDialog: () -> Unit, enableDevice: (String) -> Unit): Boolean {
    Timber.d("Enable: " + device.name)
    when (device.name) {
        "Health Connect" -> {
            // Tracked on every Health Connect toggle-on, before the platform status is known,
            // including cases that end in a dialog.
            PendoHelper.trackEvent(PendoEvent.HealthConnect_TOGGLE_ON)
            // Status routing: SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED opens the install dialog,
            // SDK_UNAVAILABLE opens the cannot-install dialog, and any other status requests
            // access through enableHealthConnect.
            when (BelnovelHelper2.getHealthConnectPlatformStatusEnum(context)) {
                HealthConnectPlatformStatus.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                    // Flips the flag rather than setting it, so this assumes the dialog is
                    // currently closed.
                    toggleHealthConnectInstallDialog()
                }
                HealthConnectPlatformStatus.SDK_UNAVAILABLE -> {
                    toggleshowCannotInstallHealthConnectDialog()
                }
                else -> {
                    enableHealthConnect()
                    return false
                }
            }
        }
        else -> {
            if(device.connectUrl != null) {
                // enableDevice runs before the browser launch. If no app handles the URL, the
                // enable request has already gone out.
                enableDevice(device.type)
                // ACTION_VIEW on the parsed connect URL lets the system choose the app, usually a
                // browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(device.connectUrl))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No activity can open the connect link for ${device.type}")
                }
            }
        }
    }
    return false
}

/**
 * No return value; the caller sets the switch state itself. Health Connect disabling skips any
 * platform status check, and a non-Health Connect device with a null disConnectUrl produces no
 * call and no navigation.
 */
fun handleDeviceDisabled(device: SimpleBelnovelDevice, context: Context, disableHealthConnect: () -> Unit, disableDevice: (String) -> Unit) {
    Timber.d("Disable: " + device.name)
    when (device.name) {
        "Health Connect" -> {
            disableHealthConnect()
        }
        else -> {
            if(device.disConnectUrl != null) {
                // As in handleDeviceEnabled, the disable callback runs before the browser launch,
                // so it has already gone out even when no app can open the link.
                disableDevice(device.type)
                // The disconnect URL opens the same way as the connect URL, with
                // ActivityNotFoundException only logged.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(device.disConnectUrl))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No activity can open the disconnect link for ${device.type}")
                }
            }
        }
    }
}
