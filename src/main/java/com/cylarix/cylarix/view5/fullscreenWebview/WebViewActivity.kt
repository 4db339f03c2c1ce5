/*
 * Shows a full-screen Compose web screen built from HTML passed in the launching intent. onCreate
 * reads the content, source and one extra parameter from intent extras, using defaults for any
 * that are absent. It strips some inline colour styles and non-breaking spaces from the HTML, then
 * hands it to WebViewActivityScreen with the view model's UI state. Each resume reloads view model
 * data, and each creation records a UI logging event.
 */
package com.cylarix.cylarix.view5.fullscreenWebview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDateTime

class WebViewActivity : ComponentActivity() {

    val viewModel: WebScreenViewModel by viewModel<WebScreenViewModel>()
    val onHardwareBackClick:() -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackClick:() -> Unit = {
            finish()
        }
        // These defaults are used when an extra is missing; an extra that is present but holds a
        // null string fails the non-null assertion instead.
        var content = "MISSING DATA"
        var source: WebScreenHelper.WebViewSource = WebScreenHelper.WebViewSource.Unknown
        var parameter1: String = ""

        if(intent.hasExtra(EXTRA_CONTENT)) {
            content = getIntent().extras!!.getString(EXTRA_CONTENT)!!
        }
        if(intent.hasExtra(EXTRA_SOURCE)) {
            source = WebScreenHelper.getEnum(getIntent().extras!!.getString(EXTRA_SOURCE)!!)
        }
        if(intent.hasExtra(EXTRA_PARAMETER_1)) {
            parameter1 = getIntent().extras!!.getString(EXTRA_PARAMETER_1)!!
        }
        val cleanedContent = cleanContent(content)
        setContent {
            WRMaterialTheme {
                WebViewActivityScreen(viewModel.uiState, source ,cleanedContent, onBackClick, parameter1, viewModel::acceptProgramNotification)
            }
        }
        val now = LocalDateTime.now()
        LoggingHelper.addEvent(Event(LoggingEventType.UI, now, "WebViewActivity", "Went here"))
    }
    companion object {
        /**
         * Intent extra keys that callers must use when launching this activity.
         */
        val EXTRA_CONTENT = "EXTRA_CONTENT"
        val EXTRA_SOURCE = "EXTRA_SOURCE"
        val EXTRA_PARAMETER_1 = "EXTRA_PARAMETER_1"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first creation, so data is fetched again when the
        // user returns to this screen.
        viewModel.getInitialData()
    }
    /**
     * Removes exact substrings only, so spacing must match: "<p style=\"color:
     * #000000;\">a&nbsp;b</p>" becomes "<p style=\"\">ab</p>".
     */
    fun cleanContent(original: String): String {
        var cleaned = ""
        try {
            cleaned = original.replace("background-color: #ffffff;","")
                .replace("&nbsp;","")
                .replace("color: #000000;", "")
                .replace("background-color: transparent;", "")
                .replace("color: #333333;", "")
                .replace("background-color: transparent;", "")
        } catch (ex: Exception) {
            // This message is then shown as the page content in place of the HTML.
            cleaned = "Error cleaning HTML"
        }
        return cleaned
    }
}
