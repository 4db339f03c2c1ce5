package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Request object for joining or switching group
 */
data class JoinSwitchGroupRequest(val UserId: String,
               @SerializedName("GroupId") val groupId: String,
               @SerializedName("ChallengeId") val challengeId: String,
               @SerializedName("ChallengeOwnerId") val challengeOwnerId: String)
