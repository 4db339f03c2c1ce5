/*
 * Puts the support-info column into the given ComposeView, then makes that view visible.
 */
package com.cylarix.cylarix.view4.you

import android.view.View
import androidx.compose.ui.platform.ComposeView

object SettingsComponents {

    fun initUniversityCourseHeaderHelper(
        view: ComposeView,
        supportEmail: String?,
        supportPhone: String?,
        buildInfo: String?
    ) {
        view.setContent {
            SettingsSupportInfo(
                supportEmail,
                supportPhone,
                buildInfo
            )
        }
        // The view is made visible only after its content is set.
        view.visibility = View.VISIBLE
    }
}
