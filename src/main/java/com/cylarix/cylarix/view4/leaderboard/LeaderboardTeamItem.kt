/*
 * Renders one row of a lazy leaderboard list: the team entry at the given index, then, when that
 * entry is the team selected in the UI state, a spinner until its member list arrives and
 * afterwards one row per member.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.GroupLeaderboardEntry
import com.cylarix.cylarix.view4.SpinningProgressBar2

/**
 * Built with the whole list and a UI state snapshot, so each call needs only an index, which must
 * lie within items.
 */
class LeaderboardTeamItem(private val items: List<GroupLeaderboardEntry>, private val uiState: UIState, private val onTeamClick : (groupId : String) -> Unit, private val isYesNo: Boolean) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item  = items[index]

        LeaderboardTeam(item, uiState.groupId, onTeamClick, isYesNo)


        // If selected, then add the team-members to the leaderboard
        if (item.userId == uiState.groupId)
        {
            // Show a spinner while the team members are loading
            if (uiState.leaderboardGroupDetails == null) {
                SpinningProgressBar2(18.dp)
            } else {
                Column(modifier = Modifier
                    .padding(bottom = 0.dp)

                    ,
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // Members render in the order the details list holds them; an empty list
                    // leaves the column empty.
                    uiState.leaderboardGroupDetails?.let {groupDetails ->
                        for (groupMember in groupDetails) {
                            LeaderboardTeamMember(groupMember)
                        }
                    }
                }


            }
        }


    }

}
