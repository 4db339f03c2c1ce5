/*
 * Wraps the team rows in a vertically scrolling column, and passes every argument unchanged to
 * TeamPickerItems, which builds the rows.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3Program

// Scrollable list of teams shown in the team picker bottom sheet.
@Composable
internal fun TeamPickerListContent(
    sortedTeams: List<ProgramGroup>,
    currentGroup: ProgramGroup?,
    pickTeam: (ProgramGroup) -> Unit,
    showCreateTeamOption: Boolean,
    showCreateTeamScreen: () -> Unit,
    program: V3Program,
) {
    // The result of TeamPickerItems is used as the list's content block, so the rows are emitted
    // inside the lazy list scope. heightIn caps the column at 200dp, so longer lists scroll within
    // that height. Because padding comes after heightIn, the 8dp padding sits inside the 200dp
    // bound.
    LazyColumn(
        modifier = 
    Modifier
            .verticalScroll(rememberScrollState())
            .heightIn(min = 0.dp, max = 200.dp)
            .padding(8.dp),
        content = TeamPickerItems(
            sortedTeams,
            currentGroup,
            pickTeam,
            showCreateTeamOption,
            showCreateTeamScreen,
            program,
        )
    )
}
