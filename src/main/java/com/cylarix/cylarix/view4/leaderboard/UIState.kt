/*
 * Holds leaderboard screen state: an initialized flag, the leaderboard details, a group id and
 * that group's users, each defaulting to false or null.
 */
package com.cylarix.cylarix.view4.leaderboard

import com.cylarix.cylarix.network2.GroupUser
import com.cylarix.cylarix.network2.LeaderboardDetails

data class UIState(
    val initialized : Boolean = false,
    val leaderboardDetails : LeaderboardDetails? = null,
    val groupId : String? = null,
    val leaderboardGroupDetails : ArrayList<GroupUser>? = null,
)
