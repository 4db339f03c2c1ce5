package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * items are not sorted here, and sortOrder is not applied to them.
 */
data class Category(@SerializedName("Name") val name: String, @SerializedName("DisplayName") val displayName: String, @SerializedName("SortOrder") val sortOrder: Int, @SerializedName("Items") val items: ArrayList<SubCategory>)
