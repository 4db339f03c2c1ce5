/*
 * Renders a leaderboard header, passing LeaderboardHeader a metric label, isYesNo and false.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TeamLeaderboardHeaderItem(
    private val uiState: UIState,
    private val isYesNo: Boolean
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Null details or null units fall back to a two-line label.
        val metricName = uiState.leaderboardDetails?.units ?: "Days\nCompleted"

        LeaderboardHeader(metricName, isYesNo, false)
    }
}
