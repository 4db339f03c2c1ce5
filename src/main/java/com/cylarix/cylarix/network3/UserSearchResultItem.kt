package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * A single match: a userId paired with a name, both non-null.
 */
data class UserSearchResultItem(@SerializedName("UserId") val userId: String, @SerializedName("Name") val name: String)
