/*
 * Item content that renders RewardLevels with a currency name, achievement levels and total
 * earned, all fixed when the instance is built.
 */
package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.AcheivementLevel

import java.util.ArrayList

class RewardLevelsItemContent(
    private val currencyName: String,
    private val rewardLevels: ArrayList<AcheivementLevel>,
    private val totalEarned: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        RewardLevels(currencyName, rewardLevels, totalEarned)
    }
}
