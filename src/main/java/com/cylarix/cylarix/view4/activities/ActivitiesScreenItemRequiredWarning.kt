/*
 * Shows the required activities warning, worded with the reward system's currency name.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType

/**
 * The required activities warning.
 */
@Composable
internal fun ActivitiesScreenRequiredNotification(
    requiredNotificationType: RequiredNotificationType,
    rewardSystem: RewardSystem2?
) {
    // The caller must pass a non-null reward system; otherwise !! throws here.
    val currencyName = rewardSystem!!.currencyName
    // A null currency name is passed as an empty string.
    RequiredActivitiesWarning(requiredNotificationType, currencyName ?: "")
}
