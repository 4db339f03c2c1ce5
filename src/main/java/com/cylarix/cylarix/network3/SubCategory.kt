/*
 * Gson-mapped subcategory, with capitalized JSON keys feeding its category, name and list of
 * template ids.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SubCategory(
    @SerializedName("Category") val category: String,
    @SerializedName("Name") val name: String,
    @SerializedName("TemplateIds") val templateIds: ArrayList<String>
)
