/*
 * Shows PasswordSettingsScreen inside WRMaterialTheme, with a view model supplied by Koin, and
 * finishes the activity when the screen invokes its callback.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordSettingsActivity: AppCompatActivity() {
    val viewModel: PasswordSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WRMaterialTheme {
                PasswordSettingsScreen(viewModel) {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so the data is requested again whenever
        // the activity returns to the foreground.
        viewModel.getInitialData()
    }
}
