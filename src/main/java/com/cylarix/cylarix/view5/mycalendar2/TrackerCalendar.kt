/*
 * An activity whose onCreate attaches Compose content that wraps CalendarApp in MyCalendarTheme,
 * so the calendar renders under that theme.
 */
package com.cylarix.cylarix.view5.mycalendar2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.view5.mycalendar2.ui.CalendarApp
import com.cylarix.cylarix.view5.mycalendar2.ui.theme.MyCalendarTheme

private val calendarAppContent: @Composable () -> Unit = {
    CalendarApp()
}

private val calendarThemeContent: @Composable () -> Unit = {
    MyCalendarTheme(content = calendarAppContent)
}

class  TrackerCalendar : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the prebuilt top-level lambda, so each onCreate reuses the same content instance.
        setContent(content = calendarThemeContent)
    }
}
