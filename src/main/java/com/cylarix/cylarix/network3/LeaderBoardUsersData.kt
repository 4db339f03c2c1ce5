package com.cylarix.cylarix.network3

/**
 * Every field is nullable, including Place and the tracked counts, which are held as strings.
 */
data class LeaderBoardUsersData (
       val Place: String?,
       val Name: String?,
       val ProfileImage: String?,
       val DaysTracked: String?,
       val UnitTracked: String?
)
