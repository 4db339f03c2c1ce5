/*
 * Shows a single announcement image in a Compose activity. onCreate reads an image URI string from
 * the launching intent's extras and passes it to AnnouncementsPopup inside the app theme.
 */
package com.cylarix.cylarix.view5.announcements

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view5.LandscapeImageActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

class AnnouncementPopupActivity : ComponentActivity() {

    companion object {
        val EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI"
    }
    val onHardwareBackClick: () -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var imageUri: String = ""
        // The lookup uses LandscapeImageActivity's key, so callers must put the URI under that
        // key, and once the key is present a null value makes the !! throw.
        if (intent.hasExtra(LandscapeImageActivity.EXTRA_IMAGE_URI)) {
            val bundle = intent.extras!!
            imageUri = bundle.getString(LandscapeImageActivity.EXTRA_IMAGE_URI)!!
        }

        setContent {

            WRMaterialTheme {
                AnnouncementsPopup(imageUri)
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }



}
