/*
 * Shows one ContentItem in the Compose preview as a Normal cell dated today. isToday is false, no
 * entry is attached and the click handler ignores its arguments.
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
internal fun ContentItemPreviewStart() {

    val date = CalendarUiState.Date(
        LocalDate.now(),
        (5..28).random().toString(),
        isToday = false,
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
