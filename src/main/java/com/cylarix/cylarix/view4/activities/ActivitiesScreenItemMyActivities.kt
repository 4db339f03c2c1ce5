package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Lazy-list item content that renders MyActivites for firstName. Only the name is captured, so it
 * is the sole input that can differ between calls.
 */
internal class ActivitiesScreenItemMyActivities(private val firstName: String) :
    (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C238@9528L22:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -1616126512,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:238)"
            )
            MyActivites(firstName, composer, 0)
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
