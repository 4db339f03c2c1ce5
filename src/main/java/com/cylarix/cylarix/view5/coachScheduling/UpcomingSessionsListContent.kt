/*
 * Fills a LazyColumn with one item per upcoming session, each drawn as a divider above a session
 * row, all sharing one null content type.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.lazy.LazyListScope
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData

// Display the list of upcoming sessions.
internal class UpcomingSessionsListContent(
    private val listOfSessions: List<UpcomingCoachingSessionsResponseData>,
    private val viewModel: SessionsViewModel,
    private val setShowSnackBar: (Boolean) -> Unit

) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With key = null, Compose keys items by position, so removing a session shifts the
        // identity of every later row.
        lazyColumn.items(
            count = listOfSessions.size,
            key = null,
            contentType = ItemContentTypeLambda(
                contentType = NullContentTypeLambda,
                items = listOfSessions
            ),
            itemContent = UpcomingSessionItemContent(
                items = listOfSessions,
                viewModel = viewModel,
                setShowSnackBar = setShowSnackBar
            )
        )
    }
}
