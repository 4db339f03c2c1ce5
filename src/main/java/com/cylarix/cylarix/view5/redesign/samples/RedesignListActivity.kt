package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignListActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any back action passed down finishes this activity.
        val onHardwareBackClick = { finish() }
        setContent {
            RedesignListComponent(onHardwareBackClick)
        }
    }
}
