package com.cylarix.cylarix.view4.logging

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The screen comes only from LoggingView; no saved state is read here.
 */
class LoggingActivity : ComponentActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			LoggingView()
		}
	}
}
