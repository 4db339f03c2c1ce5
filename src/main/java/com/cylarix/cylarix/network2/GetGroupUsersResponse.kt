package com.cylarix.cylarix.network2

/**
 * Wraps ProgramGroupData. It is not Parcelable, unlike most responses here.
 */
data class GetGroupUsersResponse(
    val Data: ProgramGroupData,
)
