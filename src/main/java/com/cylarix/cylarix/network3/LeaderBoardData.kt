package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Unit and User may be null, while Users is declared as a non-null list.
 */
data class LeaderBoardData(
    val Unit: String?,
    val Users: ArrayList<LeaderBoardUsersData>,
    val User: LeaderBoardUsersData?
)
