/*
 * Hosts the flow for adding or editing a fitness entry. onCreate reads the tracker IDs, date,
 * challenge ID, program subtype and an optional entry from the intent, and passes them with a
 * finish callback to FitnessNavigation inside a Compose theme. It registers on the default
 * EventBus after setting content and unregisters in onDestroy, so a CloseAddFitnessEntry event
 * posted elsewhere closes the screen on the main thread.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AddFitnessEntryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one and missing strings become empty, so
        // FitnessNavigation never receives null for these values.
        val trackerList = intent.getStringArrayListExtra("EXTRA_TRACKER_IDS") ?: ArrayList<String>()
        val trackDate = intent.getStringExtra("EXTRA_TRACKER_DATE") ?: ""
        val challengeId = intent.getStringExtra("EXTRA_CHALLENGE_ID") ?: ""
        val programSubType = intent.getStringExtra("EXTRA_PROGRAM_SUB_TYPE") ?: ""
        val entryToEdit = intent.getParcelableExtra<GetTrackerEntriesResponseData>("EXTRA_TRACKER_ENTRY")

        setContent {
            WRPreRedesignMaterialTheme {
                FitnessNavigation(
                    trackerList,
                    trackDate,
                    challengeId,
                    programSubType,
                    entryToEdit,
                    { finish() }
                )
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {

            // Check the type of the event
            when (basicEvent.eventType) {
                EventType.CloseAddFitnessEntry -> {
                    finish()
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            // Any exception while handling an event is logged at debug level and swallowed, so the
            // activity stays open.
            Timber.d("Exception in Home.onMessageEvent: " + e.message)
        }
    }
}
