/*
 * A group member's name and rank value, mapped by Gson.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class GroupUser (
    @SerializedName("Name") val name: String,
    @SerializedName("RankValue") val rankValue: Float
)
