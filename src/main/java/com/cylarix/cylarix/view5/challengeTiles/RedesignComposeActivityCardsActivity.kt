/*
 * Hosts the redesigned activity-cards screen in Compose: onCreate builds a back callback and hands
 * it to the root composable given to setContent.
 */
package com.cylarix.cylarix.view5.challengeTiles

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class RedesignComposeActivityCardsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this finishes the activity, so the composable can close the screen.
        val backFunction : () -> Unit = {
            finish()
        }
        setContent {
            RedesignActivityCardsActivityComponent(backFunction)
        }

    }

}
