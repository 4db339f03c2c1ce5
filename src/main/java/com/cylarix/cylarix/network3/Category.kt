package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Items are not sorted here, and SortOrder is not applied to them.
 */
data class Category(val Name: String, val DisplayName: String, val SortOrder: Int, val Items: ArrayList<SubCategory>)
