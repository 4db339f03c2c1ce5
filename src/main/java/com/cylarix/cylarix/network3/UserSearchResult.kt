package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Matches sit under data; the list is non-null but may be empty.
 */
data class UserSearchResult(@SerializedName("Data") val data: ArrayList<UserSearchResultItem>)
