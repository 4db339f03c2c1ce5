/*
 * Shows the FAQ list handed over in the launching intent, rendering it with
 * ActivityDetailFAQScreen inside WRMaterialTheme.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.network3.UserActivityFaq
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

class ActivityDetailFAQActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val faqQuestions: ArrayList<UserActivityFaq>? =
            intent.getParcelableArrayListExtra(EXTRA_ACTIVITY_FAQS_DATA)

        setContent {
            WRMaterialTheme {
                // If the intent has no list under this key, the extra is null and only the empty
                // theme is shown.
                faqQuestions?.let {
                    ActivityDetailFAQScreen(it)
                }
            }
        }
    }

    companion object {
        /**
         * Callers must put an ArrayList of parcelable UserActivityFaq under this key.
         */
        val EXTRA_ACTIVITY_FAQS_DATA = "EXTRA_ACTIVITY_FAQS_DATA"
    }
}
