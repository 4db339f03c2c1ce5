package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

import java.util.ArrayList

/**
 * Lazy-list item content for the program sections. sectionPrograms is held by reference, not
 * copied, so later changes to that list reach Sections on the next call.
 */
internal class ActivitiesScreenItemSections(
    private val sectionPrograms: ArrayList<SectionProgramHolder>,
    private val onProgramClick: (StubProgram) -> Unit,
    private val rewardSystem: RewardSystem2?,
    private val onClickSection: (StubSection) -> Unit,
    private val personalRewardTotal: PersonalRewardTotal?
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C274@10882L92:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -654137960,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:274)"
            )
            // The inputs are forwarded unchanged. Both click callbacks fire from inside Sections,
            // never from this item.
            Sections(
                sectionPrograms,
                onProgramClick, rewardSystem, onClickSection,
                personalRewardTotal, composer,
                33336
            )
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
