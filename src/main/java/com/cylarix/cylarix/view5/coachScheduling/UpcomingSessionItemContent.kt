package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData

// Content of one list item: a divider above the session's row.
internal fun UpcomingSessionItemContent(
    items: List<UpcomingCoachingSessionsResponseData>,
    viewModel: SessionsViewModel,
    setShowSnackBar: (Boolean) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val sessionData = items[index]

    Divider(thickness = 1.dp)

    UpcomingSessionsRow(sessionData, viewModel, setShowSnackBar)
}
