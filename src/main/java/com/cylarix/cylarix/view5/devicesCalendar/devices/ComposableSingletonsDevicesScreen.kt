/*
 * Holds three fixed composable lambdas, each typed as an extension on LazyItemScope so it can be
 * passed as the content of an item in a lazy list. They take no parameters and read only string
 * resources and WRTheme spacing and typography, so a single shared instance of each can be reused
 * wherever it is needed.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRTheme

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDevicesScreen {
    // Header shown above the list of connected devices
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.connected),
                modifier = Modifier.padding(bottom = WRTheme.WRSpacing.margin8),
                style = WRTheme.WRTypography.titleSmall,
            )
        }

    /**
     * Draws nothing but a vertical gap of WRTheme.WRSpacing.margin24, which can separate one block
     * of list items from the next.
     */
    internal var `lambda-2`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(modifier = Modifier.height(WRTheme.WRSpacing.margin24))
        }

    // Header and description shown above the list of supported apps and devices
    internal var `lambda-3`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.supported_app_and_devices),
                modifier = Modifier.padding(bottom = WRTheme.WRSpacing.margin8),
                style = WRTheme.WRTypography.titleSmall,
            )
            // The description gets margin10 of bottom padding rather than the title's margin8,
            // leaving a slightly larger gap before the items that follow.
            Text(
                text = stringResource(R.string.devices_health_connect_connect_your_device),
                modifier = Modifier.padding(bottom = WRTheme.WRSpacing.margin10),
                style = WRTheme.WRTypography.bodyMedium,
            )
        }
}
