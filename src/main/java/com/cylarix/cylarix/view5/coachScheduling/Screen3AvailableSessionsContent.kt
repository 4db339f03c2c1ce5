/*
 * Draws one cell of the available-sessions grid by passing the session at index, the
 * session-selection callback and the selected session date to AvailableDateComponent.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * selectedSessionDate is fixed when this object is built, so every cell receives the same value.
 */
class Screen3AvailableSessionsContent(
    private val items: List<CoachingSession>,
    private val selectSession: (newValue: String) -> Unit,
    private val selectedSessionDate: String
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        AvailableDateComponent(
            date = items[index],
            selectSession = selectSession,
            selectedSessionDate = selectedSessionDate
        )
    }
}
