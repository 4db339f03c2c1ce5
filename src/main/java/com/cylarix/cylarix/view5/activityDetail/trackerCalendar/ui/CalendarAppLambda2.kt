/*
 * Draws a left-arrow Material icon labelled PREV with no explicit tint, so Material3 uses the
 * surrounding content color instead.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val CalendarAppLambda2 : @Composable() () -> Unit = {
    Icon(
        contentDescription = "PREV",
        imageVector = Icons.Filled.KeyboardArrowLeft
    )
}
