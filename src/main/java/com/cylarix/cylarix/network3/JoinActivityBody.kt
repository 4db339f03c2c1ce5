package com.cylarix.cylarix.network3

//-------------------------------JOIN AN ACTIVITY-------------------------//

data class JoinActivityBody(
    val activityId: String
)
