package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

/**
 * Lazy-list item content for the program completion row. rewardSystem and
 * programCompletionResponse may be null and are passed on unchanged, so
 * ProgramCompletionInformationRow handles the null cases.
 */
internal class ActivitiesScreenItemProgramCompletion(
    private val rewardSystem: RewardSystem2?,
    private val entityDescription: String,
    private val programCompletionResponse: UserProgramCompletionResponse?
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C243@9671L91:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -773829291,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:243)"
            )
            ProgramCompletionInformationRow(
                rewardSystem,
                entityDescription, programCompletionResponse,
                composer,
                520
            )
            // Closes the trace opened above. Keep both calls behind the same isTraceInProgress
            // check so a start is never left without its end.
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
