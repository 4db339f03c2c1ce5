/*
 * Fills a lazy list with exactly two items, header content first and entry content second, so the
 * header always appears before the entry.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class LeaderboardPreviewContent(
    private val headerContent: @Composable LazyItemScope.() -> Unit,
    private val entryContent: @Composable LazyItemScope.() -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = headerContent)
        lazyColumn.item(content = entryContent)
    }
}
