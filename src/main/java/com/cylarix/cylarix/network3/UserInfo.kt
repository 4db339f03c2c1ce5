package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The user payload sits under data, which is never null.
 */
data class UserInfo(@SerializedName("Data") val data: UserInfoData)
