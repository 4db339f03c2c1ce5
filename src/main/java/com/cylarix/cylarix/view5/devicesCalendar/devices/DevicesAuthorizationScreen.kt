/*
 * Shows a prompt that asks the user to authorize the Belnovel provider for devices, with an
 * authorize button and a decline button. The public screen and the preview both delegate to one
 * component. The caller owns the authorized flag and both callbacks. Pressing authorize only calls
 * authorizeBelnovel. Navigation to DevicesCalendarActivity happens only after the caller passes
 * authorized = true.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.devicesCalendar.DevicesCalendarActivity
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor

@Composable
fun DevicesAuthorizationScreen(onHardwareBackClick: () -> Unit, authorizeBelnovel:  () -> Unit,  authorized: Boolean) {
    DevicesAuthorizationScreenComponent(onHardwareBackClick, authorizeBelnovel, authorized)
}

@Preview
@Composable
fun DevicesAuthorizationScreenPreview() {
    // Passing authorized = false keeps the navigation effect from running in the preview.
    DevicesAuthorizationScreenComponent(onHardwareBackClick = { }, authorizeBelnovel = { }, authorized = false)
}

@Composable
fun DevicesAuthorizationScreenComponent(onHardwareBackClick: () -> Unit, authorizeBelnovel:  () -> Unit, authorized: Boolean) {

    // Once authorized, leave this screen and open the devices calendar
    if (authorized) {
        // LocalContext is a CompositionLocal, so it is read here during composition and captured
        // for use inside the coroutine.
        val currentContext = LocalContext.current
        // With Unit as the key, the effect runs once each time this branch enters composition.
        // Recompositions while authorized stays true do not relaunch it.
        LaunchedEffect(Unit) {
            // The back callback runs first, then the calendar activity is started from the
            // captured context.
            onHardwareBackClick()
            val intent = Intent(currentContext, DevicesCalendarActivity::class.java)
            currentContext.startActivity(intent)
        }
    }

    // The prompt is still drawn when authorized is true, until the caller removes this screen.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        GenericHeader(
            stringResource(R.string.devices_screen_title)
        )
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The provider name is filled into the devices_authorize format string from the
            // Belnovel SDK's own app_name resource.
            Text(text = stringResource(R.string.devices_authorize, stringResource(com.belnovel.mobile.R.string.app_name)))
            Spacer(Modifier.height(24.dp))
            WRButton(
                label = stringResource(R.string.general_authorize),
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                action = { authorizeBelnovel() }
            )
            Spacer(Modifier.height(24.dp))
            // Declining reuses the hardware-back callback and never starts the calendar activity.
            WRButton(
                label = stringResource(R.string.general_no_thanks),
                color = WRColor.error,
                style = WRButtonStyle.Outlined,
                state = WRButtonState.Normal,
                action = { onHardwareBackClick() }
            )
        }
    }
}
