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
 * Shows either the program completion progress bar or the reward levels, chosen by
 * isProgramCompletionEnabled. The two never appear together in one item.
 */
internal class ActivitiesScreenItemLevels(
    private val isProgramCompletionEnabled: Boolean,
    private val programCompletionResponse: UserProgramCompletionResponse?,
    private val rewardSystem: RewardSystem2?,
    private val onLevelClick: (Int) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                1268732153,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:248)"
            )
            if (isProgramCompletionEnabled) {
                // Each branch opens its own replace group with a distinct key, and each start must
                // be matched by endReplaceGroup before the branch exits, or the group structure
                // becomes unbalanced.
                composer.startReplaceGroup(133366922)
                sourceInformation(composer, "251@10093L63")
                // Nothing is drawn when the response is null or not published. The group is still
                // opened and closed, so the branch stays balanced.
                if (programCompletionResponse?.getIsProgramCompletionPublished() == true) ProgramCompletionProgressBar(
                    programCompletionResponse.getLevels(), composer,
                    8
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(133367249)
                sourceInformation(composer, "254@10236L41")
                RewardsLevels(rewardSystem, onLevelClick, composer, 8)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
