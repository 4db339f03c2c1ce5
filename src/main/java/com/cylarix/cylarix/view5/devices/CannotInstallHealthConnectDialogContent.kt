/*
 * Renders the body of a dialog telling the user that Health Connect cannot be installed: a bold
 * headline, an explanatory paragraph, and an OK button aligned to the right. The constructor takes
 * one onDialogDismiss callback. Both the OK button and the row that holds it call that callback.
 * Callers render the content from inside a Column, because invoke is declared as an extension on
 * ColumnScope.
 */
package com.cylarix.cylarix.view5.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

class CannotInstallHealthConnectDialogContent(
    private val onDialogDismiss: () -> Unit
) {
    /**
     * Because this is an operator extension on ColumnScope, a caller holding an instance can write
     * instance() inside a Column's content lambda to emit this layout.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // fillMaxSize with Arrangement.Center centres the whole block vertically in the space the
        // dialog gives it. Alignment.Start keeps each child flush left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The padding order is start, top, end, bottom. The larger 20.dp bottom value leaves
            // extra space between the headline and the body text.
            Text(
                text = stringResource(R.string.devices_health_connect_app_unavailable),
                modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 20.dp),
                fontWeight = FontWeight.Bold,
                style = WRTheme.WRTypography.headlineSmall
            )

            // The body text has 20.dp on three sides but only 10.dp at the bottom, so it sits
            // closer to the button row below.
            Text(
                text = stringResource(R.string.devices_health_connect_cant_install),
                modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 10.dp),
                style = WRTheme.WRTypography.bodyLarge
            )

            // Tapping anywhere in the button row dismisses the dialog as well
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 16.dp
                    )
                    .clickable(onClick = onDialogDismiss),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // okButton is a RowScope extension, so it can only be called inside a Row's
                // content, as here.
                okButton()
            }
        }
    }

    /**
     * The button uses the text style and the primary colour. Its action is the same callback that
     * the row's clickable calls.
     */
    @Composable
    private fun RowScope.okButton() {
        WRButton(
            label = stringResource(R.string.general_ok),
            color = WRColor.primary,
            action = onDialogDismiss,
            style = WRButtonStyle.Text,
            state = WRButtonState.Normal
        )
    }
}
