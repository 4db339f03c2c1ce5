/*
 * Hosts a Compose screen that shows authorization state from a Koin-provided view model, passes
 * its authorize action to that view model, and finishes the activity on hardware back.
 */
package com.cylarix.cylarix.view5.devices

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationScreen
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationViewModel
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesAuthorizationActivity : ComponentActivity() {

    /**
     * Koin's viewModel delegate resolves this lazily on first access and keeps it for the
     * activity's lifetime, so it survives configuration changes.
     */
    val viewModel: DevicesAuthorizationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WRMaterialTheme {
                // The authorized value is read from uiState during composition.
                DevicesAuthorizationScreen(
                    onHardwareBackClick = this::finish,
                    authorizeBelnovel = viewModel::enableBelnovel,
                    authorized = viewModel.uiState.authorized,
                )
            }
        }
    }
}
