/*
 * Shows the CoachData at index through CoachRow, flagging it only when selectedCoach is non-null
 * and has an equal name, so same-named coaches all get flagged.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SelectACoachContentItemContent(
    private val items: List<CoachData>,
    private val selectedCoach: CoachData?,
    private val selectCoach: (CoachData) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val coach = items[index]
        CoachRow(coach, selectedCoach != null && selectedCoach.name == coach.name, selectCoach)
    }
}
