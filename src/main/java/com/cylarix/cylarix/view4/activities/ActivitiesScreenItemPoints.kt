package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.RewardSystem2

/**
 * The points row shown when program completion is not enabled.
 */
@Composable
internal fun ActivitiesScreenNoCompletion(
    rewardSystem: RewardSystem2?,
    entityDescription: String?
) {
    Points(rewardSystem, entityDescription)
}
