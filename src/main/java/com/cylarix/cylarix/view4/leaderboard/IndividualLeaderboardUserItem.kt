/*
 * Renders one user row: looks up the entry at the given index and passes it with isYesNo to
 * LeaderboardUser.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.UserLeaderboardEntry

class IndividualLeaderboardUserItem(
    private val items: kotlin.collections.List<UserLeaderboardEntry>,
    private val isYesNo: Boolean
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        LeaderboardUser(item, isYesNo)
    }
}
