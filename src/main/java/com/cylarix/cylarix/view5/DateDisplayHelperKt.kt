/*
 * Compose functions that show sample labels from DateDisplayHelper in a Text. They use the current
 * clock, a fixed date, or dates offset from now.
 */
@file:JvmName("DateDisplayHelperKt")

package com.cylarix.cylarix.view5

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network3.ActivityStatusEnum
import java.time.LocalDateTime

@Composable
fun getDisplayDate_Simple_Date() {
    val now = LocalDateTime.now()
    val endDate = LocalDateTime.of(2024, 11, 25, 12, 1)

    Text(DateDisplayHelper.getDisplayDate(DateFormats.Simple_Date, endDate, now))
}

@Composable
fun getDisplayDate_Starts() {
    val now = LocalDateTime.now()
    val endDate = now.plusDays(10)

    Text(DateDisplayHelper.getDisplayDate(DateFormats.Starts_in_X_days, endDate, now))
}

@Composable
fun getDisplayDate_DaysLeft() {


    var now = LocalDateTime.now()
    var endDate = now.plusDays(10)
    // This result is discarded; only the status-based label below is displayed.
    DateDisplayHelper.getDisplayDate(DateFormats.X_Days_Left, endDate, now)
    // Active status with a fixed end date: once that moment has passed, the day count is zero or
    // less and the label takes the days-left format.
    Text(
        DateDisplayHelper.getDisplayDate(
            ActivityStatusEnum.active,
            "2024-12-18T06:00:00Z",
            "2024-12-18T06:00:00Z",
            null,
            StartDateLocation.ChallengeTile
        )
    )

}
