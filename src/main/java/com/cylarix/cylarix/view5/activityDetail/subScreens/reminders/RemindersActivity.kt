/*
 * Shows the reminders screen for one activity and tracker, passing the injected view model and two
 * ids from the intent into Compose. The view model reloads on every resume and on each
 * foreground-app EventBus event. The bus subscription runs from onCreate to onDestroy, so events
 * can arrive while the activity is stopped.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.reminders

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RemindersActivity : AppCompatActivity() {

    val viewModel: RemindersViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register with the EventBus
        EventBus.getDefault().register(this)

        // A missing extra becomes a non-null default, so the screen never receives null ids.
        val activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID) ?: ""
        val trackerId = intent.getStringExtra(EXTRA_TRACKER_ID) ?: ""
        setContent {
            WRMaterialTheme {
                RemindersScreen(viewModel, activityId, trackerId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
    }

    /**
     * Runs on the main thread; any exception from the refresh is only logged, never rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {
                EventType.EVENT_FOREGROUND_APP -> viewModel.refreshData()
                else -> {}
            }
        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister from the EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Keys callers must use when putting the ids into the launching intent.
     */
    companion object {
        const val EXTRA_ACTIVITY_ID = "EXTRA_ACTIVITY_ID"
        const val EXTRA_TRACKER_ID = "EXTRA_TRACKER_ID"
    }
}
