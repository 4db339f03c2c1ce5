package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignComposeColorsActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Whenever the component calls this lambda, the activity finishes.
            RedesignComposeColorsComponent({
                finish()
            })
        }
    }
}
