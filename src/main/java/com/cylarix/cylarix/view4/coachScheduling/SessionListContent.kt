/*
 * Fills a lazy list with upcoming coaching sessions, placing a 1dp divider above each session row.
 * It acts as a LazyListScope content lambda, handing every row the shared view model and snackbar
 * toggle.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData

internal class SessionListContent(
    private val listOfSessions: List<UpcomingCoachingSessionsResponseData>,
    private val viewModel: SessionsViewModel,
    private val setShowSnackBar: (Boolean) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(LazyColumn: LazyListScope) {
        // Null keys make items positional, and the content-type lookup returns null for every
        // index.
        LazyColumn.items(
            count = listOfSessions.size,
            key = null,
            contentType = ItemContentTypeLookup(
                NullItemKey,
                listOfSessions
            )
        ) { index: Int ->
            val session = listOfSessions[index]
            Divider(
                thickness = 1.dp
            )
            UpcomingSessionsRow(session, viewModel, setShowSnackBar)
        }
    }
}
