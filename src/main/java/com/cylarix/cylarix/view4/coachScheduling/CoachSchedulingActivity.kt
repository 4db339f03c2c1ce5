/*
 * Hosts the coach scheduling flow by setting the activity's Compose content to
 * CoachScheduling.CoachScheduling() after the superclass onCreate.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class CoachSchedulingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CoachScheduling.CoachScheduling()
        }
    }
}
