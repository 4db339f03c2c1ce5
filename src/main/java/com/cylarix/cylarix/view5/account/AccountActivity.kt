/*
 * Shows the account screen in Compose and turns HRA events from the event bus into navigation. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy. It
 * reloads view-model data on every resume and logs a UI visit event at creation. When an
 * HRA-check-success or biometrics-confirmation event arrives while the view model holds an HRA
 * action, that legacy action is mapped to its view5 form, which picks whether the HRA or the
 * results activity starts.
 */
package com.cylarix.cylarix.view5.account

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

import java.time.LocalDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class AccountActivity : AppCompatActivity() {
    /**
     * Supplied by Koin's viewModel delegate, so it is shared with the screen and survives
     * configuration changes.
     */
    val viewModel: AccountActivityViewModel by viewModel()

    /**
     * Given to the screen as its back handler; it simply finishes the activity.
     */
    val onHardwareBackClick: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with unregister in onDestroy, so events are received for the activity's whole
        // lifetime, even while it is in the background.
        EventBus.getDefault().register(this)
        setContent {
            WRMaterialTheme {
                AccountScreen(viewModel, onHardwareBackClick)
            }
        }
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.UI,
                LocalDateTime.now(),
                "AccountActivity",
                "Went here"
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than only on creation, so the data is refreshed on return
        // from the activities started below.
        viewModel.getInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            // Both event types are handled the same way, and the null check guards the non-null
            // assertion on the next line.
            if ((basicEvent.eventType == EventType.OnHraCheckSuccess || basicEvent.eventType == EventType.EnableBiometricsConfirmation) && viewModel.hraAction != null) {
                when (convertHraAction(viewModel.hraAction!!)) {
                    com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction.ShowHRA -> {
                        Timber.d("Show HRA")
                        startActivity(Intent(this, HraV3Activity::class.java))
                        return
                    }

                    com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction.ShowResults -> {
                        Timber.d("Show Results")
                        startActivity(Intent(this, HraResultActivityV3::class.java))
                        return
                    }

                    else -> Timber.d("Unexpected State")
                }
            }
        } catch (e: Exception) {
            Timber.d("Exception in AccountActivity.onMessageEvent: ${e.message}")
        }
    }

    companion object {
        // Maps the legacy HRA burger button action to its view5 counterpart
        fun convertHraAction(action: HraV3Helper2.BurgerButtonAction): com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction {
            // As an expression with no else, this when must cover every legacy value, so adding a
            // value to the legacy enum breaks compilation until it is mapped here.
            return when (action) {
                HraV3Helper2.BurgerButtonAction.Hide -> com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction.Hide
                HraV3Helper2.BurgerButtonAction.ShowHRA -> com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction.ShowHRA
                HraV3Helper2.BurgerButtonAction.ShowResults -> com.cylarix.cylarix.view5.hra.hra.HraV3Helper2.BurgerButtonAction.ShowResults
            }
        }
    }
}
