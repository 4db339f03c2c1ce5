/*
 * Hosts the upcoming-sessions Compose screen and, when it is destroyed, posts a program-detail
 * refresh event on the default EventBus.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus

class ManageUpcomingSessionsActivity : ComponentActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ManageUpcomingSessions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on each destroy of this activity, so EventBus subscribers can reload program
        // details once this screen goes away.
        EventBus.getDefault().post(
            BasicEvent(
                eventType = EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL
            )
        )
        EventBus.getDefault().unregister(this)
    }
}
