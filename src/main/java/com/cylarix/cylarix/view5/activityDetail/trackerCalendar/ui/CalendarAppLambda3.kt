/*
 * Draws a light-gray right-arrow Material icon with the accessibility description NEX. It is held
 * in a composable lambda so it can fill an icon slot.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val CalendarAppLambda3 : @Composable() () -> Unit = {
    Icon(
        tint = androidx.compose.ui.graphics.Color.LightGray,
        contentDescription = "NEX",
        imageVector = Icons.Filled.KeyboardArrowRight
    )
}
