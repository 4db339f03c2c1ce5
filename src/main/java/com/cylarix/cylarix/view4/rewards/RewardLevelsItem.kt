/*
 * Holds the currency name, achievement levels and total earned amount, and renders them with
 * RewardLevels as one lazy list item.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.AcheivementLevel

internal class RewardLevelsItem(private val currencyName: String, private val rewardLevels: ArrayList<AcheivementLevel>, private val totalEarned: Int) {
    @Composable
    fun LazyItemScope.invoke() = RewardLevels(currencyName, rewardLevels, totalEarned)
}
