/*
 * Shows a full-width image screen: it reads an image URI string from the launching intent, passes
 * it with a finish callback to LandscapeImageScreen inside a Material theme, then logs a UI event
 * for the visit.
 */
package com.cylarix.cylarix.view5

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime

class LandscapeImageActivity : ComponentActivity() {

    companion object{
        val EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI"
    }

    val onHardwareBackClick = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onBackClick = {
            finish()
        }

        // A missing extra gives an empty string, for which LandscapeImageScreen returns without
        // drawing anything.
        val uri = if (intent.hasExtra(EXTRA_IMAGE_URI)) intent.extras!!.getString(EXTRA_IMAGE_URI)!! else ""

        setContent {
            MaterialTheme{
                LandscapeImageScreen(onBackClick, uri)
            }
        }

        LoggingHelper.addEvent(Event(LoggingEventType.UI, LocalDateTime.now(),
            LandscapeImageActivity::class.java.simpleName, "Went here"))
    }
}
