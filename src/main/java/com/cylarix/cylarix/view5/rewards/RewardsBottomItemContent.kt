package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Only the balance reaches RewardsBottom; the item scope is unused.
 */
class RewardsBottomItemContent(private val balance: Int) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        RewardsBottom(balance)
    }
}
