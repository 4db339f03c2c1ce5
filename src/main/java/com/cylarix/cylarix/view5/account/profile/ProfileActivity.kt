/*
 * Hosts the profile screen in Compose and keeps its view model's data current. It registers on the
 * default EventBus in onCreate and unregisters in onDestroy, so onMessageEvent gets BasicEvent
 * posts for the activity's lifetime. A foreground-app event calls refreshData, while onResume
 * calls getInitialData.
 */
package com.cylarix.cylarix.view5.account.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.time.LocalDateTime

class ProfileActivity : ComponentActivity() {

    val viewModel: ProfileActivityViewModel by viewModel()
    /**
     * Passed to ProfileScreen as its back handler; it just closes this activity.
     */
    val onHardwareBackClick: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        setContent {
            WRMaterialTheme {
                ProfileScreen(viewModel, onHardwareBackClick)
            }
        }

        LoggingHelper.addEvent(
            Event(
                LoggingEventType.UI,
                LocalDateTime.now(),
                "SettingsActivity",
                "Went here"
            )
        )
    }

    /**
     * Runs on the main thread; any exception from the refresh is caught and only logged, so it
     * never propagates to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {
                EventType.EVENT_FOREGROUND_APP -> {
                    viewModel.refreshData()
                }

                else -> { /* no-op */
                }
            }
        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only after onCreate.
        viewModel.getInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

}
