/*
 * Immutable holder of a leaderboard response and a user name, both defaulting to null.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import com.cylarix.cylarix.network3.LeaderBoardResponse

data class UIState(
    val leaderBoardResponse: LeaderBoardResponse? = null,
    val userName: String? = null,
)
