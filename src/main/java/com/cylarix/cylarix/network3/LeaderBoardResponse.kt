package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

//-----------------------------LEADER BOARD SCREEN-------------------------------------//

data class LeaderBoardResponse(
    @SerializedName("Data") val data: LeaderBoardResponseData
)
