/*
 * Item content that renders RewardsBottom with the balance captured at construction.
 */
package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RewardsBottomItemContent(private val balance: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        RewardsBottom(balance)
    }
}
