package com.cylarix.cylarix.network2

/**
 * Request object for joining or switching group
 */
data class JoinSwitchGroupRequest(val UserId: String,
               val GroupId: String,
               val ChallengeId: String,
               val ChallengeOwnerId: String)
