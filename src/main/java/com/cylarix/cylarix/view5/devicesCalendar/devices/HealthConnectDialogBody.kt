/*
 * Renders the body of a dialog saying Health Connect is required and offering to install it. A
 * column stacks a bold headline and an explanation above a right-aligned row of two text buttons.
 * Close, and any tap on the button row, call onDialogDismiss. Install first tries to open the
 * Health Connect store listing through the supplied context, then calls onDialogDismiss whether or
 * not an activity was found.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * The dialog does not track whether it is shown; its only outputs are the store intent and the
 * onDialogDismiss callback.
 */
@Composable
internal fun HealthConnectDialogBody(
    onDialogDismiss: () -> Unit,
    context: Context
) {
    // fillMaxSize makes the column take all the space its dialog container offers, and
    // Arrangement.Center centres the content vertically within it.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(WRTheme.WRSpacing.margin16)
    ) {
        Text(
            text = stringResource(id = R.string.devices_health_connect_required),
            style = WRTheme.WRTypography.headlineSmall,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(top = WRTheme.WRSpacing.margin12, bottom = WRTheme.WRSpacing.margin20)
                .padding(horizontal = WRTheme.WRSpacing.margin12)
        )

        Text(
            text = stringResource(id = R.string.devices_health_connect_please_install),
            style = WRTheme.WRTypography.bodyLarge,
            modifier = Modifier
                .padding(top = WRTheme.WRSpacing.margin20, bottom = WRTheme.WRSpacing.margin10)
                .padding(horizontal = WRTheme.WRSpacing.margin20)
        )

        // The clickable modifier covers the whole row, so a tap in the padding or the space beside
        // the buttons also dismisses the dialog.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier
                .fillMaxWidth()
                .padding(WRTheme.WRSpacing.margin16)
                .clickable(onClick = remember(onDialogDismiss) { { onDialogDismiss() } })
        ) {
            // Keying remember on onDialogDismiss keeps one lambda instance across recompositions
            // and makes a new one only when the caller passes a different callback.
            WRButton(
                label = stringResource(id = R.string.general_close),
                color = WRColor.primary,
                style = WRButtonStyle.Text,
                state = WRButtonState.Normal,
                action = remember(onDialogDismiss) { { onDialogDismiss() } }
            )

            // This lambda is not remembered, so it is rebuilt on each recomposition and captures
            // the current context.
            WRButton(
                label = stringResource(id = R.string.general_install),
                color = WRColor.primary,
                style = WRButtonStyle.Text,
                state = WRButtonState.Normal,
                action = {
                    // Open the Health Connect store listing, then close the dialog
                    try {
                        // The market scheme asks the system for an installed store app; if none
                        // can handle it, startActivity throws ActivityNotFoundException.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.apps.healthdata")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No app can open the store listing; the dialog still closes.
                    }
                    onDialogDismiss()
                }
            )
        }
    }
}
