/*
 * Draws a right-arrow Material icon labelled NEX with no explicit tint, so Material3 falls back to
 * the surrounding content color.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val CalendarAppLambda4 : @Composable() () -> Unit = {
    Icon(
        contentDescription = "NEX",
        imageVector = Icons.Filled.KeyboardArrowRight
    )
}
