package com.cylarix.cylarix.network3

/**
 * The user payload sits under Data, which is never null.
 */
data class UserInfo(val Data: UserInfoData)
