/*
 * Wraps ProgramCompletionInformationRow as a list item, passing the reward system, entity
 * description and completion response through unchanged.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

/**
 * The program completion row shown when program completion is enabled.
 */
@Composable
internal fun ActivitiesScreenProgramCompletion(
    rewardSystem: RewardSystem2?,
    entityDescription: String?,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    // This item checks nothing for null, so all three nullable values reach the row as given.
    ProgramCompletionInformationRow(rewardSystem, entityDescription, programCompletionResponse)
}
