/*
 * Hosts the announcements Compose screen with a Koin-provided view model and opens the HRA flow in
 * response to EventBus events. onResume asks the view model to load its data each time the screen
 * comes to the foreground. When an HRA-check-success or biometrics-confirmation event arrives, the
 * view model's stored HRA action picks either the questionnaire activity or its results activity.
 * Registering in onCreate and unregistering in onDestroy tie the subscription to the activity's
 * lifetime.
 */
package com.cylarix.cylarix.view5.announcements

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import com.cylarix.cylarix.view5.hra.hra.HraV3Helper2
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AnnouncementsActivity : ComponentActivity() {

    /**
     * Resolved lazily by Koin and scoped to this activity, so its state outlives configuration
     * changes.
     */
    val viewModel by viewModel<AnnouncementsViewModel>()
    /**
     * Handed to the screen so that its back control closes this activity.
     */
    val onHardwareBackClick: () -> Unit = {
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the HRA check result reaches onMessageEvent.
        EventBus.getDefault().register(this)

        setContent {
            WRMaterialTheme {
                AnnouncementsScreen(
                    viewModel,
                    onHardwareBackClick
                )
            }
        }

    }
    /**
     * MAIN thread mode delivers the event on the UI thread, so startActivity below runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {

        try {
            if (basicEvent.eventType === EventType.OnHraCheckSuccess
                || basicEvent.eventType === EventType.EnableBiometricsConfirmation
            ) {
                // With no stored action the event is ignored and nothing is launched.
                if( viewModel.hraAction !== null){

                    // The stored action is converted and matched against the two actions handled
                    // here; any other result is only logged.
                    when(AccountActivity.convertHraAction(viewModel.hraAction!!)) {
                        HraV3Helper2.BurgerButtonAction.ShowHRA -> {
                            Timber.d("Show HRA")
                            val intent = Intent(this, HraV3Activity::class.java)
                            startActivity(intent)
                        }
                        HraV3Helper2.BurgerButtonAction.ShowResults -> {
                            Timber.d("Show Results")
                            val intent = Intent(this, HraResultActivityV3::class.java)
                            startActivity(intent)
                        }
                        else -> {
                            Timber.d("Unexpected State")
                        }
                    }
                }


            }

        } catch (e: Exception) {
            // Any exception is logged at debug level and swallowed, so it does not propagate back
            // to the event bus.
            Timber.d("Exception in AccountActivity.onMessageEvent: ${e.message}")
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a launched HRA activity reloads the data.
        viewModel.getInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
