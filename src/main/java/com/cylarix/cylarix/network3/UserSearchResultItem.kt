package com.cylarix.cylarix.network3

/**
 * A single match: a UserId paired with a Name, both non-null.
 */
data class UserSearchResultItem(val UserId: String, val Name: String)
