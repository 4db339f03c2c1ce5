/*
 * Fills a lazy list with one row per team, in the order given, then one final slot for the
 * create-team option. Each row gets the current group and the pick callback, so the row can mark
 * and select its team.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3Program

internal class TeamPickerItems(
    private val sortedTeams: List<ProgramGroup>,
    private val currentGroup: ProgramGroup?,
    private val pickTeam: (ProgramGroup) -> Unit,
    private val showCreateTeamOption: Boolean,
    private val showCreateTeamScreen: () -> Unit,
    private val program: V3Program
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Keying rows by team id keeps each row's state tied to its team when the list changes,
        // and Compose requires these ids to be unique.
        listScope.items(sortedTeams, key = { it.id }) { team: ProgramGroup ->
            TeamRow(team, currentGroup, pickTeam)
        }
        // This trailing item is added even when showCreateTeamOption is false, and in that case it
        // shows nothing.
        listScope.item { if (showCreateTeamOption) CreateGroupOption(showCreateTeamScreen, program.typeEnum) }
    }
}
