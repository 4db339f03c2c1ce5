/*
 * This activity hosts the buttons sample screen and passes finish() as the one callback, so both
 * the header back action and the hardware back press close it.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignComposeButtonsActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RedesignComposeButtonsComponent({
                finish()
            })
        }
    }
}
