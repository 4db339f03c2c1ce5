/*
 * Picks the level display for the activities list. When completion is enabled it shows the program
 * completion progress bar; otherwise it shows the reward levels, which report a tapped level
 * through the callback.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

@Composable
internal fun ActivitiesScreenRewardLevels(
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?,
    rewardSystem: RewardSystem2?,
    onLevelClick: (Int) -> Unit
) {
    if (isProgramCompletionEnabled) {
        // Nothing is drawn when the response is null or not published.
        if (programCompletionResponse?.isProgramCompletionPublished == true) {
            ProgramCompletionProgressBar(programCompletionResponse.levels)
        }
    } else {
        // onLevelClick is used only in this branch; the completion branch never calls it.
        RewardsLevels(rewardSystem, onLevelClick)
    }
}
