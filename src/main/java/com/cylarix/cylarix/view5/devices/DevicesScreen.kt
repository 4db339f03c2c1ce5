/*
 * Shows a list of linkable devices, each with an on/off switch, and routes each switch change to
 * the right connect or disconnect action. DevicesScreen reads the view model's uiState and shows a
 * spinner until a non-empty device list arrives. DevicesScreenComponent holds whether each of the
 * two Health Connect dialogs is shown, and passes toggles for them down to every Device row. A
 * switch change goes through handleDeviceEnabled or handleDeviceDisabled. For Health Connect these
 * check platform status and open a dialog or call the Health Connect callbacks. For any other
 * device they notify the API, then open the device's URL in a browser.
 */
package com.cylarix.cylarix.view5.devices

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.healthConnect.HealthConnectPlatformStatus
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/**
 * Renders the dialog with a no-op dismiss.
 */
@Composable
fun CannotInstallHealthConnectDialogPreview() {
	CannotInstallHealthConnectDialog({})
}

/**
 * Shown when the platform reports Health Connect unavailable. Dismissing runs onDialogDismiss,
 * which in DevicesScreenComponent is the same toggle that opened it, so it flips the flag back to
 * false.
 */
@Composable
fun CannotInstallHealthConnectDialog(onDialogDismiss:  () -> Unit) {
	// Turning off the platform default width lets the card span the window width, less its 32dp
	// padding. IntrinsicSize.Min keeps the card only as tall as its content needs.
	Dialog(onDismissRequest = { onDialogDismiss() },
		properties = DialogProperties(usePlatformDefaultWidth = false)
	) {
		Card(
			modifier = Modifier
				.fillMaxWidth()
				.height(IntrinsicSize.Min)
				.padding(32.dp),
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors().copy(containerColor = Color.White),
		) {
			// The value built from the dismiss callback is taken as receiver, and its invoke()
			// draws the card body.
			with(CannotInstallHealthConnectDialogContent(onDialogDismiss)) { invoke() }
		}
	}
}

@Composable
fun HealthConnectDialogPreview() {
	HealthConnectDialog(null,{})
}

/**
 * Same card frame as the dialog above, for the install-or-update case. The context may be null, as
 * in the preview, and is passed with the dismiss callback to HealthConnectDialogContent.
 */
@Composable
fun HealthConnectDialog(context: Context?, onDialogDismiss:  () -> Unit) {
	Dialog(onDismissRequest = { onDialogDismiss() },
		properties = DialogProperties(usePlatformDefaultWidth = false)
	) {
		Card(
			modifier = Modifier
				.fillMaxWidth()
				.height(IntrinsicSize.Min)
				.padding(32.dp),
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors().copy(containerColor = Color.White),
		) {
			HealthConnectDialogContent(onDialogDismiss, context)
		}
	}
}

/**
 * Reads devices, canReadHealthData and errorMessage from uiState on each composition, and hands
 * the four callbacks down unchanged to every row.
 */
@Composable fun DevicesScreen(viewModel: DevicesViewModel, enableHealthConnect:() -> Unit,
							  disableHealthConnect:() -> Unit,
							  disableDevice:(String) -> Unit,
							  enableDevice:(String) -> Unit,
							  ) {
	Column(
		modifier = Modifier.background(Color.White),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		val devices = viewModel.uiState.devices
		// A null list and an empty list both show the spinner, so a list that loads with no
		// devices keeps spinning.
		if (devices != null && devices.isNotEmpty()) {
			DevicesScreenComponent(
				devices,
				viewModel.uiState.canReadHealthData,
				enableHealthConnect,
				disableHealthConnect,
				disableDevice,
				enableDevice,
				viewModel.uiState.errorMessage
			)

		} else {
			SpinningProgressBar2()
		}


	}
}

@Composable
fun DeviceScreenPreview() {
	val devices = ArrayList<SimpleBelnovelDevice>()
	devices.add(SimpleBelnovelDevice("FitBit", "Fitbit", "https://cdn.example/fitbit.png", true,"",""))

	DevicesScreenComponent(devices, false, {}, {}, {}, {}, null)
}

/**
 * Dialog visibility is remembered state, so it survives recomposition. Rows can change it only
 * through the two toggles passed down.
 */
@Composable
fun DevicesScreenComponent(devices: ArrayList<SimpleBelnovelDevice>,
						   canReadHealthData: Boolean,
						   enableHealthConnect: () -> Unit,
						   disableHealthConnect: () -> Unit,
						   disableDevice: (String) -> Unit,
						   enableDevice: (String) -> Unit,
						   errorMessage: String?) {

	var showHealthConnectInstallDialog by remember { mutableStateOf(false) }
	// The lambda is remembered, so every row gets one stable instance. Because it flips the flag
	// rather than setting it, one call opens the dialog from a switch and the same call closes it
	// on dismiss.
	var toggleHealthConnectInstallDialog = remember { { showHealthConnectInstallDialog = !showHealthConnectInstallDialog } }
	var showCannotInstallHealthConnectDialog by remember { mutableStateOf(false) }
	var toggleshowCannotInstallHealthConnectDialog = remember { { showCannotInstallHealthConnectDialog = !showCannotInstallHealthConnectDialog } }
	Column(modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start

	) {
		if(showHealthConnectInstallDialog) {
			HealthConnectDialog(LocalContext.current, toggleHealthConnectInstallDialog)
		}
		if(showCannotInstallHealthConnectDialog) {
			CannotInstallHealthConnectDialog(toggleshowCannotInstallHealthConnectDialog)
		}
		GenericHeader(stringResource(id = R.string.devices_screen_title))
		// The error line appears above the list only while uiState carries a message.
		if (errorMessage != null) {
			Text(text = errorMessage,
				modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp),
				color = Color(0xFF8F4A4E),
				style = WRTheme.wRTypography.bodyMedium
			)
		}
		Text(text = stringResource(id = R.string.devices_health_connect_connect_your_device),
			modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 10.dp),

			style = WRTheme.wRTypography.bodyMedium
		)
	LazyColumn( modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp), ) {
			items(
				devices,
				key = { device -> device.type }
			) { device ->
				Device(
					device,
					enableHealthConnect,
					disableHealthConnect,
					toggleHealthConnectInstallDialog,
					toggleshowCannotInstallHealthConnectDialog,
					disableDevice,
					enableDevice,
					canReadHealthData
				)
			}
		}

	}


}

@Composable
fun DevicePreview() {
	val device = SimpleBelnovelDevice("FitBit", "Fitbit", "https://cdn.example/fitbit.png", true,"","")
	Device(device, {}, {}, {}, {}, {}, {},false)
}

/**
 * One row: logo, name and switch, plus a Health Connect status line under the row while that
 * switch is on.
 */
@Composable
fun Device(device: SimpleBelnovelDevice,
		   enableHealthConnect: () -> Unit,
		   disableHealthConnect: () -> Unit,
		   toggleHealthConnectInstallDialog: () -> Unit,
		   toggleshowCannotInstallHealthConnectDialog: () -> Unit,
		   disableDevice: (String) -> Unit,
		   enableDevice: (String) -> Unit,
		   canReadHealthData: Boolean

) {
	val painter = rememberAsyncImagePainter(device.logoUrl)

	// The switch is seeded once from linkedToUser and then kept locally, so for most devices later
	// model changes do not move it. For example, turning on a device with a connect URL sets it to
	// true at once from handleDeviceEnabled's result, before any API reply.
	var checked = remember {
		mutableStateOf(device.linkedToUser)
	}

	val context = LocalContext.current // Grab context from Composable

	// For the row whose type is "healthconnect", every recomposition overwrites the local state
	// with linkedToUser, so that switch follows the model. Since handleDeviceEnabled returns false
	// for Health Connect, the switch shows on only once uiState reports the device linked.
	if(device.type == "healthconnect") {
		checked.value = device.linkedToUser
	}


	Column(modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start

	) {
		// Leaves a 24dp gap above each row.
		Spacer(modifier = Modifier
			.height(24.dp)
			.background(color = Color.Red)
		)
		Column(
			modifier = Modifier.fillMaxWidth()
		) {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Image(
					painter = painter,
					contentDescription = "Profile Image",
					modifier = Modifier
						.size(48.dp)
						.clip(CircleShape),
					contentScale = ContentScale.Crop
				)

				Spacer(modifier = Modifier.width(16.dp))
				Text(
					text = device.name,
					style = WRTheme.wRTypography.titleMedium
				)
				// Switch is pushed to the right
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.weight(1f) // Takes the remaining width
						.padding(end = 12.dp),
					horizontalArrangement = Arrangement.End, // Pushes the switch to the right
					verticalAlignment = Alignment.Top
				) {
					Switch(checked = checked.value,
						onCheckedChange = { isChecked ->
							if (isChecked) {

								// Call handleDeviceEnabled and update the state variable
								val enabledResult = handleDeviceEnabled(
									device,
									context,
									enableHealthConnect,
									toggleHealthConnectInstallDialog,
									toggleshowCannotInstallHealthConnectDialog,
									enableDevice
								)
								Timber.d("Switching Checked to $enabledResult for ${device.type}")
								// Health Connect always yields false here; any other device yields
								// true.
								checked.value = enabledResult
							} else {
								// Disabled case: a non Health Connect device with no disconnect URL
								// sends nothing, so its switch stays on.
								checked.value = device.name != "Health Connect" && device.disConnectUrl == null
								// The switch is set before the handler runs. So a device with a
								// disconnect URL stays off even if no app can open that URL.
								handleDeviceDisabled(
									device,
									context,
									disableHealthConnect,
									disableDevice
								)
							}
						},
						colors = SwitchDefaults.colors(
							checkedTrackColor = WRTheme.colors.primary,
						)
					)
				}
			}
		}

		// The name is matched ignoring case here, while both handlers compare exactly against
		// "Health Connect".
		if(device.name.equals("Health Connect", ignoreCase = true) && checked.value) {


			// With read access the row shows helper text. Without it, a tappable notice calls
			// enableHealthConnect directly.
			if(canReadHealthData) {

				Row(
					modifier = Modifier
						.padding(horizontal = 24.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {

					Text(
						text = stringResource(id = R.string.helpful_gfit_text_meritain),
						style = WRTheme.wRTypography.labelSmall,
					)
				}

			} else {
				Text(
					text = stringResource(id = R.string.devices_health_connect_disconnected),
					modifier = Modifier
						.clickable {
							Timber.d("Clicked: enableHealthConnect()")
							enableHealthConnect()
						},
					color = Color(0xFF8F4A4E),
					style = WRTheme.wRTypography.labelLarge
				)
			}
		}
	}
}

/**
 * Starts the connect flow and returns the value the switch adopts. Every Health Connect branch
 * returns false and leaves the visible state to the model. Any other device returns true.
 */
fun handleDeviceEnabled(device: SimpleBelnovelDevice, context: Context,
	enableHealthConnect: () -> Unit, toggleHealthConnectInstallDialog: () -> Unit,
	toggleshowCannotInstallHealthConnectDialog: () -> Unit, enableDevice: (String) -> Unit): Boolean {
	Timber.d( "Enable: " + device.name )
	if (device.name == ("Health Connect")) {
		PendoHelper.trackEvent(PendoEvent.HealthConnect_TOGGLE_ON)
		// The platform status alone chooses between the two dialogs and enabling.
		val healthConnectPlatformStatusEnum = BelnovelHelper2.getHealthConnectPlatformStatusEnum( context )
		when( healthConnectPlatformStatusEnum ) {
			// If Health Connect is not available on the platform, inform the user.
			HealthConnectPlatformStatus.SDK_UNAVAILABLE -> {
				toggleshowCannotInstallHealthConnectDialog()
				return false
			}
			// If Health Connect needs to be installed or updated, show the install dialog.
			HealthConnectPlatformStatus.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
				toggleHealthConnectInstallDialog()
				return false
			}
			else -> {
				enableHealthConnect()
				return false
			}
		}
	} else {
		if (device.connectUrl != null) {
			// The API is told first, so it is notified even when no app can open the link. That
			// exception is only logged, and the switch still turns on.
			enableDevice(device.type) // tell the api that we will be enabling this device
			// Create an intent to open the URL in a browser
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(device.connectUrl))
			try {
				context.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				Timber.e(e, "No activity can open the connect link for ${device.type}")
			}
		}
	}
	// Every non-Health Connect device reaches this line. That includes one with no connectUrl,
	// where nothing is called yet the switch turns on.
	return true
}

/**
 * Disconnect counterpart of handleDeviceEnabled. It returns nothing because the caller has already
 * set the switch.
 */
fun handleDeviceDisabled(device: SimpleBelnovelDevice, context: Context,
								 disableHealthConnect: () -> Unit,
								 disableDevice: (String) -> Unit) {
	Timber.d( "Disable: " + device.name )
	if(device.name == ("Health Connect")) {
		disableHealthConnect() // Call the lambda to handle Health Connect permissions revoke
	} else {
		// With no disconnect URL, neither the API nor the browser is called, and the caller
		// leaves the switch on.
		if (device.disConnectUrl != null) {
			// Same order as enabling: the API hears of the change before the browser opens.
			disableDevice(device.type) // notify the api that we are disabling this device
			// Create an intent to open the URL in a browser
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(device.disConnectUrl))
			try {
				context.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				Timber.e(e, "No activity can open the disconnect link for ${device.type}")
			}
		}
	}
}
