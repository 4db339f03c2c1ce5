package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Individual and Group are both nullable, so either board may be absent.
 */
data class LeaderBoardResponseData(
    val Flags: ArrayList<String>,
    val Individual: LeaderBoardData?,
    val Group: LeaderBoardData?
)
