/*
 * Draws one row of a lazy coach list: it takes the coach at index and shows it with CoachRow,
 * marked as selected when it matches the selected coach.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class Screen2SelectCoachItemContent(
    private val items: List<CoachData>,
    private val selectedCoach: CoachData?,
    private val selectCoach: (newValue: CoachData) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val coach = items[index]
        // Coaches are compared by name only, so every coach sharing the selected name shows as
        // selected; a null selection marks no row.
        val selected = selectedCoach != null && selectedCoach.name == coach.name
        CoachRow(
            selectedCoach = coach,
            selected = selected,
            selectCoach = selectCoach
        )
    }
}
