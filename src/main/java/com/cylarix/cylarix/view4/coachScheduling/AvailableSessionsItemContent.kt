/*
 * Renders one grid cell: looks up the CoachingSession at index and passes it, the selection
 * callback and the selected date to AvailableDateComponent; items must cover every requested
 * index.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class AvailableSessionsItemContent(
    private val items: List<CoachingSession>,
    private val selectSession: (String) -> Unit,
    private val selectedSessionDate: String
) {
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int) {
        val item = items[index]
        AvailableDateComponent(
            item,
            selectSession,
            selectedSessionDate
        )
    }
}
