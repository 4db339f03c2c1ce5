package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType

/**
 * Item content for the required-activities warning of the given notification type.
 */
internal class ActivitiesScreenItemRequiredWarning(
    private val requiredNotificationType: RequiredNotificationType,
    private val rewardSystem: RewardSystem2?
):  (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C265@10591L180:ActivitiesScreen.kt#raecx3")
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                9323331,
                changed,
                -1,
                "com.cylarix.cylarix.view4.activities.ActivitiesScreenComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivitiesScreen.kt:265)"
            )
            // rewardSystem must be non-null whenever this item is composed, because a null value
            // throws NullPointerException here. A null currency name becomes an empty string.
            val currencyName = rewardSystem!!.getCurrencyName()
            RequiredActivitiesWarning(requiredNotificationType, currencyName ?: "", composer, 0)
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
