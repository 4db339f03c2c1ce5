package com.cylarix.cylarix.network3

/**
 * ProfileImage is the only field that may be null.
 */
data class P2PUser(
    val FirstName: String,
    val LastName: String,
    val ProfileImage: String?,
    val IsCaptain: Boolean,
    val UserId: String
)
