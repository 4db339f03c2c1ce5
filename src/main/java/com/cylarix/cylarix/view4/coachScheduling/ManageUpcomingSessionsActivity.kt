/*
 * Hosts the ManageUpcomingSessions composable and, when destroyed, posts a program-detail refresh
 * event on the default EventBus.
 */
package com.cylarix.cylarix.view4.coachScheduling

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
        // Fires on every destroy, so subscribers refresh program details each time this screen
        // goes away.
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL))
        EventBus.getDefault().unregister(this)
    }
}
