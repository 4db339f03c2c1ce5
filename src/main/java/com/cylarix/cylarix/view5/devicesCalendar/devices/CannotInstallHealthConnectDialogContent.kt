/*
 * Builds the dialog body as a column: a bold headline, a body message, then a right-aligned OK
 * button. Tapping the button or its surrounding row calls onDialogDismiss through small wrapper
 * objects. Each wrapper is remembered per callback, so a new wrapper is made only when a different
 * onDialogDismiss is passed in.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.meritain.CylaRix.R

// Card content of the dialog shown when Health Connect cannot be installed.
@Composable
internal fun ColumnScope.CannotInstallHealthConnectDialogContent(
    onDialogDismiss: () -> Unit
) {
    // Fills the space it is given, insets everything by margin16, centres the children vertically
    // and aligns them to the start edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WRTheme.wRSpacing.margin16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The two padding calls stack, so the headline gets margin12 on top, margin20 below and
        // margin12 on each side.
        Text(
            modifier = Modifier
                .padding(top = WRTheme.wRSpacing.margin12, bottom = WRTheme.wRSpacing.margin20)
                .padding(horizontal = WRTheme.wRSpacing.margin12),
            text = stringResource(id = R.string.devices_health_connect_app_unavailable),
            style = WRTheme.wRTypography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        // The gap between headline and body is the headline's bottom margin20 plus this text's top
        // margin20. The wider horizontal margin20 indents the body further than the headline's
        // margin12.
        Text(
            modifier = Modifier
                .padding(top = WRTheme.wRSpacing.margin20, bottom = WRTheme.wRSpacing.margin10)
                .padding(horizontal = WRTheme.wRSpacing.margin20),
            text = stringResource(id = R.string.devices_health_connect_cant_install),
            style = WRTheme.wRTypography.bodyLarge,
        )

        // clickable comes after padding, so the tappable area is the row inside its margin16
        // inset. Keying remember on onDialogDismiss keeps the same wrapper across recompositions
        // and rebuilds it only when the callback changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(WRTheme.wRSpacing.margin16)
                .clickable(onClick = remember(onDialogDismiss) { CannotInstallDismissClick(onDialogDismiss) }),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arrangement.End pushes this text-style OK button to the row's end. Its action
            // wrapper is keyed on the same callback as the row's click wrapper.
            WRButton(
                label = stringResource(id = R.string.general_ok),
                color = WRColor.primary,
                style = WRButtonStyle.Text,
                state = WRButtonState.Normal,
                action = remember(onDialogDismiss) { CannotInstallDismissButton(onDialogDismiss) }
            )
        }
    }
}
