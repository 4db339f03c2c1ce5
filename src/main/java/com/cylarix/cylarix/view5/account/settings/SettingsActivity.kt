/*
 * Hosts the settings Compose screen inside the app theme and hands it the view model, a back
 * handler that finishes the activity, and a language-change callback. That callback shows a
 * dialog. Its OK button relaunches the app's launch intent with the current task cleared. Each
 * resume asks the view model to reload its data, and creation records a UI logging event.
 */
package com.cylarix.cylarix.view5.account.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import java.time.LocalDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : ComponentActivity() {

    /**
     * Resolved lazily through Koin on first access, so it is only touched once the content or
     * onResume needs it.
     */
    val viewModel: SettingsActivityViewModel by viewModel()

    val onHardwareBackClick: () -> Unit = {
        finish()
    }

    private fun showLanguageChangeDialog(language: MultiLingualHelper.Language) {
        // Only the English value gets the English message; every other language value falls
        // through to the Spanish text.
        val languageChangeMessage = if (language == MultiLingualHelper.Language.English) {
            "Restarting the app in English"
        } else {
            "Reiniciando la aplicaci\u00f3n en espa\u00f1ol"
        }

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(languageChangeMessage)
        alertDialogBuilder.setPositiveButton("OK") { dialog, which ->
            restartAppWithNewLanguage()
        }
        alertDialogBuilder.show()
    }

    private fun restartAppWithNewLanguage() {
        val packageManager: PackageManager = baseContext.packageManager
        // The !! throws if the package has no launchable activity, so the restart relies on the
        // manifest declaring one.
        val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)!!

        // Flags to clear the current activity stack
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        this.startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContent {
            WRMaterialTheme {
                SettingsScreen(
                    viewModel,
                    onHardwareBackClick,
                    this::showLanguageChangeDialog
                )
            }
        }

        LoggingHelper.addEvent(Event(LoggingEventType.UI, LocalDateTime.now(), "SettingsActivity", "Went here"))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just creation, so the data is fetched again when the user
        // returns from another screen.
        viewModel.getInitialData()
    }
}
