/*
 * Renders RewardsBottom for a fixed balance as one item of a lazy list.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RewardsBottomItem(private val balance: Int) {
    @Composable
    fun LazyItemScope.invoke() = RewardsBottom(balance)
}
