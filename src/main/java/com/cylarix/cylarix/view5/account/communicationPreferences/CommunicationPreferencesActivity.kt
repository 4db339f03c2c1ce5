/*
 * Shows the communication preferences Compose screen inside the app theme, passing it a view model
 * and a back callback that closes the activity. The activity listens on the default EventBus from
 * onCreate until onDestroy. The view model reloads its initial data on every resume and again
 * whenever a foreground-app event arrives on the main thread. One UI logging event is recorded
 * each time the activity is created.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CommunicationPreferencesActivity : ComponentActivity() {
    //region Fields

    val viewModel: CommunicationPreferencesViewModel by viewModel()

    //endregion

    //region Properties

    val onHardwareBackClick: () -> Unit = {
        finish()
    }

    //endregion

    //region Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscription is paired with the unregister in onDestroy, so it covers the whole
        // lifetime of the activity and not just while it is visible.
        EventBus.getDefault()
            .register(this)

        setContent {
            WRMaterialTheme {
                CommunicationPreferencesScreen(
                    viewModel,
                    onHardwareBackClick
                )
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

    override fun onResume() {
        super.onResume()

        // onResume also runs right after onCreate, so this call does the first data load as well
        // as each later refresh.
        viewModel
            .getInitialData()
    }

    //endregion

    //region Subscriptions

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            // Only EVENT_FOREGROUND_APP starts a reload, and every other event type is ignored.
            when (basicEvent.eventType) {
                EventType.EVENT_FOREGROUND_APP -> {
                    viewModel
                        .getInitialData()
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            // A failing reload is logged at debug level and swallowed, so the exception never
            // leaves the subscriber.
            Timber.d("Exception in Home.onMessageEvent: ${ex.message}")
        }
    }

    //endregion

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }
}
