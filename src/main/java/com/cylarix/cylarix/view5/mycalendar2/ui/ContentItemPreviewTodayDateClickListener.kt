/*
 * Shows one ContentItem in the Compose preview as today's cell, in the Normal state. It has no
 * entry and a click handler that ignores its arguments.
 */
package com.cylarix.cylarix.view5.mycalendar2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cylarix.cylarix.network3.SimpleTrackerEntry
import com.cylarix.cylarix.view5.mycalendar2.data.CalendarUiState
import com.cylarix.cylarix.view5.mycalendar2.data.DateDisplayEnum
import java.time.LocalDate

@Suppress(
    "NOTHING_TO_INLINE",
    "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE",
    "NON_APPLICABLE_CALL_FOR_BUILDER_INFERENCE",
    "CANDIDATES_FOR_BUILDER_INFERENCE", "ACTUAL_WITHOUT_EXPECT", "UNUSED_PARAMETER"
)
@Composable
@Preview(showBackground = true)
internal fun ContentItemPreviewToday() {

    val date = CalendarUiState.Date(
        LocalDate.now(),
        LocalDate.now().dayOfMonth.toString(),
        isToday = true,
        entry = null,
        display = DateDisplayEnum.Normal,
    )

    // Clicks are ignored in the preview
    val onDateClickListener2 = { date: CalendarUiState.Date, entry: SimpleTrackerEntry? -> }

    ContentItem(
        date,
        onDateClickListener2
    )

}
