package com.cylarix.cylarix.view5.mycalendar2.ui.theme

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

/**
 * The tracker calendar uses the app's Material colours.
 */
@Composable
fun MyCalendarTheme(content: @Composable () -> Unit) {
    WRMaterialTheme(content = content)
}
