/*
 * Hosts the Font Awesome sample screen as an activity, passing finish() as the only back callback
 * the screen uses.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignComposeFAActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RedesignComposeFAComponent { finish() }
        }
    }
}
