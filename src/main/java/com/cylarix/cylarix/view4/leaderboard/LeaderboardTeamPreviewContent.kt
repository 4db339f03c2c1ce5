/*
 * Adds two items to a lazy list, header content then entry content; the call order sets their
 * order, so the header comes before the entry.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class LeaderboardTeamPreviewContent(
    private val headerContent: @Composable LazyItemScope.() -> Unit,
    private val entryContent: @Composable LazyItemScope.() -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = headerContent)
        lazyColumn.item(content = entryContent)
    }
}
