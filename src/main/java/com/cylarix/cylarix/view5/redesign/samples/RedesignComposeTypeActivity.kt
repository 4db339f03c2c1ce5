package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignComposeTypeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish() is passed as the component's callback, so invoking it closes this activity.
            RedesignComposeTypeComponent { finish() }
        }
    }
}
