/*
 * Draws a light-gray left-arrow Material icon with the accessibility description PREV. It is held
 * in a composable lambda so callers can pass it wherever an icon slot is expected.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable

val CalendarAppLambda1 : @Composable() () -> Unit = {
    androidx.compose.material3.Icon(
        tint = androidx.compose.ui.graphics.Color.LightGray,
        contentDescription = "PREV",
        imageVector = Icons.Filled.KeyboardArrowLeft
    )
}
