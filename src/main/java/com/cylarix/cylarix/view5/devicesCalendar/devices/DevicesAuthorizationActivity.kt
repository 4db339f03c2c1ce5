/*
 * Shows the device authorization screen inside WRMaterialTheme. It gives the screen a back
 * callback that closes the activity, plus the view model's enable action and its authorized flag.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the device authorization screen, from which the user can enable Belnovel.
 */
class DevicesAuthorizationActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily on first access and scopes it to this activity, so the same
     * instance survives configuration changes.
     */
    val viewModel: DevicesAuthorizationViewModel by viewModel()

    @Suppress("ktlint:standard:function-naming")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware back finishes the activity, so the screen does not handle navigation itself.
        val backHandlerCallback =
            {
                this@DevicesAuthorizationActivity.finish()
            }
        setContent {
            WRMaterialTheme {
                // The method reference lets the screen trigger enableBelnovel without holding the
                // view model.
                DevicesAuthorizationScreen(
                    onHardwareBackClick = backHandlerCallback,
                    authorizeBelnovel = viewModel::enableBelnovel,
                    authorized = viewModel.uiState.authorized,
                )
            }
        }
    }
}
