/*
 * Draws a dialog body in a column that tells the user Health Connect is required and offers Close
 * and Install buttons. Both buttons end by calling onDialogDismiss, so the dialog closes whether
 * or not a store screen opened. Install builds a view intent aimed at the store app for the Health
 * Connect package and starts it from the given context. With a null context, nothing is launched.
 */
package com.cylarix.cylarix.view5.devices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun ColumnScope.HealthConnectDialogContent(
    onDialogDismiss: () -> Unit,
    context: Context?
) {
    // fillMaxSize together with Arrangement.Center places the text and buttons in the vertical
    // middle of whatever space the dialog gives this column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        // The title has 12dp of padding above it and 20dp below, and the body then adds 20dp on
        // top, which leaves a wide gap between the two texts.
        Text(
            stringResource(com.meritain.CylaRix.R.string.devices_health_connect_required),
            fontWeight = FontWeight.Bold,
            style = WRTheme.WRTypography.headlineSmall,
            modifier = Modifier.padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 20.dp
            )
        )
        Text(
            stringResource(com.meritain.CylaRix.R.string.devices_health_connect_please_install),
            style = WRTheme.WRTypography.bodyLarge,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 10.dp,
            ),
        )

        // The Row itself is clickable and calls onDialogDismiss as well, so a tap anywhere on its
        // area, including its padding, can close the dialog.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .clickable(onClick = { onDialogDismiss() }),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WRButton(
                label = stringResource(com.meritain.CylaRix.R.string.general_close),
                color = WRColor.primary,
                style = WRButtonStyle.Text,
                state = WRButtonState.Normal
            ) {
                onDialogDismiss()
            }
            WRButton(
                label = stringResource(com.meritain.CylaRix.R.string.general_install),
                color = WRColor.primary,
                style = WRButtonStyle.Text,
                state = WRButtonState.Normal
            ) {
                if (context != null) {
                    // Opens the Play Store listing so the user can install Health Connect.
                    val healthConnectIntent = Intent(Intent.ACTION_VIEW).apply {
                        // setPackage limits the intent to the store app package, so no other app
                        // that handles market links is offered.
                        setPackage("com.android.vending")
                        data =
                            Uri.parse("market://details?id=com.google.android.apps.healthdata")
                        // The extras sent to the store app are overlay set to true and callerId
                        // set to this app's own package name.
                        putExtra("overlay", true)
                        putExtra("callerId", context.packageName)
                    }

                    try {
                        context.startActivity(healthConnectIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No store app can open the listing; the dialog still closes.
                    }
                }
                // This runs after the launch attempt whether it started, threw and was caught, or
                // was skipped because context was null.
                onDialogDismiss()
            }
        }
    }


}
