package com.cylarix.cylarix.network3

//-----------------------------LEADER BOARD SCREEN-------------------------------------//

data class LeaderBoardResponse(
    val Data: LeaderBoardResponseData
)
