package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylarix.cylarix.network2.RewardSystem2

/**
 * Lazy-list item content for the points summary. rewardSystem may be null and is handed to Points
 * as is.
 */
internal class ActivitiesScreenItemPoints(
    private val rewardSystem: RewardSystem2?,
    private val entityDescription: String
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C260@10421L39:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -1032457410,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:260)"
            )
            Points(rewardSystem, entityDescription, composer, 8)
            // Ends the trace only when one is in progress, matching the conditional start above.
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
