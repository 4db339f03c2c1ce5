package com.cylarix.cylarix.network3

/**
 * Matches sit under Data; the list is non-null but may be empty.
 */
data class UserSearchResult(val Data: ArrayList<UserSearchResultItem>)
