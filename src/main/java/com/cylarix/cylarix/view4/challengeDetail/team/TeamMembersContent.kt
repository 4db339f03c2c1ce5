/*
 * Holds a group so the team-members composable can be invoked later without passing that group
 * again.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.ProgramGroupData

private class TeamMembersContent(
    private val group: ProgramGroupData
) {
    @Composable
    operator fun invoke() {
        TeamMembers(group = group)
    }
}
