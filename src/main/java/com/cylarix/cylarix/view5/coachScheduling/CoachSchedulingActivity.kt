/*
 * Activity whose whole content is the Compose tree from CommonComponentsPreview, set once each
 * time the activity is created.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class CoachSchedulingActivity : ComponentActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			CommonComponentsPreview()
		}
	}
}
