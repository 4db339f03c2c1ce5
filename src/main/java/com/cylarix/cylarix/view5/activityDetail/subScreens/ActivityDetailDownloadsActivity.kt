package com.cylarix.cylarix.view5.activityDetail.subScreens

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import com.cylarix.cylarix.network3.Downloads
import com.cylarix.cylarix.view5.activityDetail.openLink
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

class ActivityDetailDownloadsActivity : ComponentActivity() {

    companion object {
        val EXTRA_ACTIVITY_DOWNLOADS_DATA = "EXTRA_ACTIVITY_DOWNLOADS_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Callers put a Downloads parcelable under this key; without it the screen stays blank.
        val downloads: Downloads? = intent.getParcelableExtra(EXTRA_ACTIVITY_DOWNLOADS_DATA)

        setContent {
            WRMaterialTheme {
                // The activity's own documents; each row opens its url in the browser.
                downloads?.let {
                    ActivityDetailDownloadsScreen(it.text, it.activity, ::openLink)
                }
            }
        }
    }
}
