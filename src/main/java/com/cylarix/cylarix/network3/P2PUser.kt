package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * profileImage is the only field that may be null.
 */
data class P2PUser(
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("ProfileImage") val profileImage: String?,
    @SerializedName("IsCaptain") val isCaptain: Boolean,
    @SerializedName("UserId") val userId: String
)
